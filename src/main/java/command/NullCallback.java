/*
 * Callback that does nothing; Executor uses it as the default timeout callback.
 */
package command;

public class NullCallback extends ExecutorCallback {
	
	public void call() {

	}

}
