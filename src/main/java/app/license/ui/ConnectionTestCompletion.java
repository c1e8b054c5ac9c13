/*
 * Runnable that calls ConnectionTestTask.finish; the task posts it to the Swing event thread after
 * testing.
 */
package app.license.ui;

class ConnectionTestCompletion implements Runnable {

	final ConnectionTestTask task;

	ConnectionTestCompletion(ConnectionTestTask connectiontesttask) {
		task = connectiontesttask;
	}

	public void run() {
		task.finish();
	}
}
