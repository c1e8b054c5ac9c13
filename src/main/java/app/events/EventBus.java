package app.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one bus that the panes of a project's stories and model register their change listeners on.
 * A listener is held once, however often it is added; the bus can be switched off while a task
 * makes changes that its listeners should not hear, and edits can be grouped in a batch, which may
 * nest.
 */
public class EventBus {

	private static final EventBus INSTANCE = new EventBus();

	private final List<Object> listeners = new CopyOnWriteArrayList<Object>();
	private volatile boolean enabled = true;
	private int batchDepth;

	public static EventBus getInstance() {
		return INSTANCE;
	}

	public void addListener(Object listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(Object listener) {
		listeners.remove(listener);
	}

	public void subscribe(Object listener) {
		addListener(listener);
	}

	public void unsubscribe(Object listener) {
		removeListener(listener);
	}

	public void register(Object listener) {
		addListener(listener);
	}

	public void unregister(Object listener) {
		removeListener(listener);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public synchronized void beginBatch() {
		batchDepth++;
	}

	public synchronized void endBatch() {
		if (batchDepth > 0) {
			batchDepth--;
		}
	}
}
