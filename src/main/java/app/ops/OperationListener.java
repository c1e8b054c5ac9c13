package app.ops;

/**
 * Hears of a long operation on the model: when it starts and when it completes.
 */
public abstract class OperationListener {

	public abstract void operationStarted();

	public abstract void operationCompleted();
}
