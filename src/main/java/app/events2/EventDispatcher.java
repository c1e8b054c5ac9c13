/*
 * Routes diagram events from callers to one DiagramEventListener delegate and, for the two change
 * notifications, also to a list of ModelListeners. A single instance is created lazily by begin or
 * getInstance and shared from then on. Each public method fetches the delegate and calls it only
 * when one is set, so calls made before setDelegate are dropped and the boolean ones return false.
 * Many methods call a delegate method with a different name, and each such case is noted where it
 * occurs.
 */
package app.events2;

import java.util.ArrayList;
import java.util.Date;

import app.config.ViewMode;

public class EventDispatcher {

    private static EventDispatcher instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards; this begin is
     * the accessor, not the delegate's begin.
     */
    public static EventDispatcher begin() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    /**
     * Same as begin.
     */
    public static EventDispatcher getInstance() {
        return begin();
    }
    /**
     * Only one delegate is held; setDelegate replaces it, and setting null turns forwarding off.
     */
    private DiagramEventListener delegate;
    /**
     * Duplicates are kept, so a listener added twice is notified twice; removeListener drops one
     * occurrence per call.
     */
    private ArrayList<ModelListener> listeners =
            new ArrayList<ModelListener>();

    private EventDispatcher() {
    }

    public void setDelegate(DiagramEventListener delegate) {
        this.delegate = delegate;
    }

    private DiagramEventListener getDelegate() {
        return delegate;
    }

    public void addListener(ModelListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ModelListener listener) {
        listeners.remove(listener);
    }

    /**
     * Notifications loop over this array copy, so a listener that adds or removes listeners during
     * a notification affects only later rounds, not the loop in progress.
     */
    private ModelListener[] getListeners() {
        // Create a snapshot of the current listeners
        ModelListener[] result = new ModelListener[listeners.size()];
        return listeners.toArray(result);
    }

    /**
     * Calls the delegate's begin.
     */
    public void finish() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.begin();
        }
    }

    /**
     * Calls the delegate's finish.
     */
    public void cancel() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.finish();
        }
    }

    /**
     * Returns nothing; calls the delegate's cancel.
     */
    public void isReady() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.cancel();
        }
    }

    private boolean enabled = true;

    /** Whether events are passed on: the state the last setEnabled gave, on at first. */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The flag is stored before forwarding, so isEnabled reflects it even when no delegate is set.
     */
    public void setEnabled(boolean value) {
        enabled = value;
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.setEnabled(value);
        }
    }

    /**
     * Returns the delegate's isReady answer, or false with no delegate.
     */
    public boolean reset() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            return delegate.isReady();
        }
        return false;
    }

    /**
     * Calls the delegate's reset.
     */
    public void refresh() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.reset();
        }
    }

    /** Tells the delegate to refresh, as the status bar asks when its counts change. */
    public void refreshSelection() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.refresh();
        }
    }

    /**
     * Calls the delegate's refresh, the same as refreshSelection.
     */
    public void clearSelection() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.refresh();
        }
    }

    /**
     * Calls the delegate's clearSelection.
     */
    public void selectAll() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.clearSelection();
        }
    }

    /**
     * Calls the delegate's selectAll.
     */
    public void undo() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.selectAll();
        }
    }

    /**
     * Calls the delegate's undo.
     */
    public void redo() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.undo();
        }
    }

    /**
     * Calls the delegate's redo.
     */
    public void copy() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.redo();
        }
    }

    /**
     * Calls the delegate's copy.
     */
    public void paste() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.copy();
        }
    }

    /**
     * Calls the delegate's paste.
     */
    public void deleteSelection() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.paste();
        }
    }

    /**
     * The delegate is told first, then each ModelListener in the order it was added.
     */
    public void notifyChanged(ViewMode mode, Object object) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.notifyChanged(mode, object);
        }

        for (ModelListener listener : getListeners()) {
            listener.notifyChanged(mode, object);
        }
    }

    /**
     * Same order as notifyChanged, with the flag passed unchanged to both.
     */
    public void notifyChangedWithFlag(ViewMode mode, Object object, boolean add) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.notifyChangedWithFlag(mode, object, add);
        }

        for (ModelListener listener : getListeners()) {
            listener.notifyChangedWithFlag(mode, object, add);
        }
    }

    /**
     * Goes to the delegate only; ModelListeners receive just the two change notifications.
     */
    public void notifyAction(LifetimeKind factor, Token delta, String message,
            boolean enabled) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.notifyAction(factor, delta, message, enabled);
        }
    }

    /**
     * Calls the delegate's deleteSelection.
     */
    public void lock() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.deleteSelection();
        }
    }

    public void notifyMessage(String message) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.notifyMessage(message);
        }
    }

    public void setTimestamp(Date stamp) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.setTimestamp(stamp);
        }
    }

    public void notifyStatus(String message) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.notifyStatus(message);
        }
    }

    /**
     * Calls the delegate's lock.
     */
    public void unlock() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.lock();
        }
    }

    /**
     * Calls the delegate's unlock.
     */
    public void flush() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.unlock();
        }
    }

    /**
     * Returns nothing; calls the delegate's flush.
     */
    public void isDirty() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.flush();
        }
    }

    public void notifyMapChanged(ComponentModelMap map) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.notifyMapChanged(map);
        }
    }

    public void notifyMapRemoved(ComponentModelMap map) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.notifyMapRemoved(map);
        }
    }

    public void setEditable(boolean editable) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.setEditable(editable);
        }
    }

    /**
     * Returns the delegate's isDirty answer, or false with no delegate.
     */
    public boolean markClean() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            return delegate.isDirty();
        }
        return false;
    }

    /**
     * Calls the delegate's markClean; markDirty2 is the method that reaches the delegate's
     * markDirty.
     */
    public void markDirty() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.markClean();
        }
    }

    public void markDirty2() {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.markDirty();
        }
    }

    public void notifyState(Object object, boolean pending) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.notifyState(object, pending);
        }
    }

    public void setReadOnly(boolean readOnly) {
        DiagramEventListener delegate = getDelegate();
        if (delegate != null) {
            delegate.setReadOnly(readOnly);
        }

    }
}
