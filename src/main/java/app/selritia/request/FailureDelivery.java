/*
 * Runnable posted to the Swing event thread that passes a task's thrown error to the request's
 * callback.
 */
package app.selritia.request;

class FailureDelivery implements Runnable {

	final AsyncRequest request;
	final Throwable error;

	FailureDelivery(AsyncRequest request, Throwable error) {
		this.request = request;
		this.error = error;
	}

	public void run() {
		request.callback.onFailure(error);
	}
}
