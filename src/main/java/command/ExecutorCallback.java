/*
 * Callback base that can be given an Executor; NullCallback extends it.
 */
package command;

public abstract class ExecutorCallback implements Callback {
	
	private Executor executor;

	protected void setExecutor(Executor executor) {
		this.executor = executor;
	}
		
}
