/*
 * Callback answering a yes-or-no test each time check is called.
 */
package app.callback;

public interface Condition {

	boolean check();

}
