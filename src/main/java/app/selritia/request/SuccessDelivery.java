/*
 * Runnable posted to the Swing event thread that hands a task's result to the request's callback.
 * Anything the callback throws is logged so it does not propagate out of the event.
 */
package app.selritia.request;

import app.util.Logger;

class SuccessDelivery implements Runnable {

	final AsyncRequest request;
	final Object result;

	SuccessDelivery(AsyncRequest request, Object result) {
		this.request = request;
		this.result = result;
	}

	public void run() {
		try {
			request.callback.onSuccess(result);
		} catch (Throwable throwable) {
			Logger.logError(throwable);
		}
	}
}
