package app.streams;

import javax.swing.SwingUtilities;

/**
 * Whether the program hands its project events to the tree models from a worker thread. When it
 * does, a listener that is not on the event thread queues its tree update there instead of making
 * it at once. The program's tasks (the code syncs, the reverses) run on worker threads and tell the
 * project's listeners from there (Project2.notifyModelsChanged), so an event off the event thread
 * is asynchronous.
 */
public class AsyncEvents {

	private AsyncEvents() {
	}

	public static boolean isAsync() {
		return !SwingUtilities.isEventDispatchThread();
	}
}
