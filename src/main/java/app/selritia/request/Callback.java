package app.selritia.request;

/**
 * Receives the outcome of an asynchronous request.
 */
public interface Callback<T> {

	/**
	 * Called at most once per request, on the thread chosen when the request was queued.
	 */
	void onSuccess(T result);

	void onFailure(Throwable error);
}
