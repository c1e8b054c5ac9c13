/*
 * Holds an action id and a target so that ActionDispatcher.invoke can run again later, as queued
 * by SwingUtilities.invokeLater on the event thread.
 */
package app.editor2;

class DispatchRunnable implements Runnable {
	public DispatchRunnable(ActionDispatcher dispatcher, String actionId, Object targetId) {
		super();
		this.dispatcher = dispatcher;
		name = actionId;
		value = targetId;
	}
	private final ActionDispatcher dispatcher;
	private final Object value;
	private final String name;

	public void run() {
		dispatcher.invoke(name, value);
	}
}
