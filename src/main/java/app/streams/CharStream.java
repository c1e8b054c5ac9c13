package app.streams;

/**
 * Whether the program hands its project events to the tree models from a worker thread. When it
 * does, a listener that is not on the event thread queues its tree update there instead of making
 * it at once. This program delivers each project event on the thread that makes the change, so
 * its events are never asynchronous.
 */
public class CharStream {

	private CharStream() {
	}

	public static boolean isAsync() {
		return false;
	}
}
