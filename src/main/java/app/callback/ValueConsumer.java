/*
 * Callback receiving a value of any type under an integer id.
 */
package app.callback;

public interface ValueConsumer {

	<T>void setValue(int id, T value);

}
