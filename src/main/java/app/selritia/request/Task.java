package app.selritia.request;

/**
 * Background task to be executed from the worker thread.
 */
public interface Task<T> {

	/**
	 * Runs on the pool thread; any throwable becomes the request's failure.
	 */
	T call() throws Throwable;
}
