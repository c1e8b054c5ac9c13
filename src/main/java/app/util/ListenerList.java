package app.util;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a source, each once, in the order they were added. Iterating goes over the
 * listeners as they were when it began, so a listener may add or remove listeners while it is
 * told of an event.
 */
public class ListenerList<T> implements Iterable<T> {

	private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<T>();

	/** Adds the listener unless it is null or already there. */
	public void add(T listener) {
		if (listener != null) {
			listeners.addIfAbsent(listener);
		}
	}

	public void remove(T listener) {
		listeners.remove(listener);
	}

	public Iterator<T> iterator() {
		return listeners.iterator();
	}
}
