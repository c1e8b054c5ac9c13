package app.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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
	private volatile boolean silent;

	private final Map<EventKey, Object> values = new ConcurrentHashMap<EventKey, Object>();
	private final Map<EventKey, List<BusListener>> keyListeners = new ConcurrentHashMap<EventKey, List<BusListener>>();

	public static EventBus getInstance() {
		return INSTANCE;
	}

	public static EventBus get() {
		return INSTANCE;
	}

	/** Adds a listener to the changes of the value published under key. */
	public void addListener(EventKey key, BusListener listener) {
		List<BusListener> list = keyListeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<BusListener>());
		if (listener != null && !list.contains(listener)) {
			list.add(listener);
		}
	}

	/** Removes the listener from the changes of every value it listens to. */
	public void removeListener(EventKind kind, BusListener listener) {
		for (List<BusListener> list : keyListeners.values()) {
			list.remove(listener);
		}
	}

	/** Whether a value was published under key. */
	public boolean isAvailable(EventKey key) {
		return values.containsKey(key);
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(EventKey key) {
		return (T) values.get(key);
	}

	/** Publishes the value under key (null withdraws it) and tells the key's listeners. */
	public void setValue(EventKey key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
		List<BusListener> list = keyListeners.get(key);
		if (list != null && enabled && !silent) {
			for (BusListener listener : list) {
				listener.onChange();
			}
		}
	}

	public void addListener(Object listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(Object listener) {
		listeners.remove(listener);
	}

	/** Tells each listener that takes changes of use case entries of the batch. */
	public void post(app.core.EventSource source, app.checkout.UseCaseChangeEvent event) {
		if (!enabled) {
			return;
		}
		for (Object listener : listeners) {
			if (listener instanceof app.changes.UseCaseChangeListener) {
				((app.changes.UseCaseChangeListener) listener).onChanges(source, event);
			}
		}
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

	/** A paused bus holds its events back: it is not enabled. */
	public boolean isPaused() {
		return !isEnabled();
	}

	public void setPaused(boolean paused) {
		setEnabled(!paused);
	}

	/** A silent bus tells no one of the changes recorded while it is so. */
	public boolean isSilent() {
		return silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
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
