/*
 * Runs one queued task on the pool thread and hands the result or the thrown error to the
 * callback. It calls the callback directly, or posts it with SwingUtilities.invokeLater when the
 * request was enqueued from the Swing event thread.
 */
package app.selritia.request;

import app.util.Logger;

import javax.swing.SwingUtilities;

/**
 * Single queued task plus its completion callback.
 */
public class AsyncRequest<T> {

	private Task<T> task;
	Callback<T> callback;
	private boolean onEdt;

	public AsyncRequest(Task<T> task, Callback<T> callback, boolean onEdt) {
		this.task = task;
		this.callback = callback;
		this.onEdt = onEdt;
	}

	public void execute() {
		try {
			T result = task.call();
			if (onEdt) {
				SwingUtilities.invokeLater(new SuccessDelivery(this, result));
			} else {
				try {
					callback.onSuccess(result);
				} catch (Throwable throwable) {
					// A success callback that throws is only logged here, so it never falls into
					// the outer catch and onFailure.
					Logger.logError(throwable);
				}
			}
		} catch (Throwable t) {
			if (onEdt) {
				SwingUtilities.invokeLater(new FailureDelivery(this, t));
			} else {
				callback.onFailure(t);
			}
		}
	}

}
