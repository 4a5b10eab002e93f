/*
 * Callback taking an integer id together with a value of generic type.
 */
package app.callback;

public interface ValueSetter {

	<T>void setValue(int id, T value);

}
