package app.tasks;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A long task (code generation, reverse engineering) that reports its title, status line and
 * progress to whoever runs it; a runner shows them and may ask it to cancel.
 *
 * The progress counts steps up to the maximum. Until the limit is raised past the maximum the
 * progress stops one step short of it, so the bar does not show done before the task's last phase
 * begins; finish always completes it.
 */
public abstract class ProgressTask {
    private String title = "";
    private String status = "";
    private String result;
    private int progress;
    private int maximum;
    private int limit;
    private boolean cancelable = true;
    private volatile boolean cancelRequested;
    private volatile boolean running;
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    private java.awt.Component component;

    /** The window that shows the task's progress, the parent of the dialogs the work opens; null while none shows it. */
    public java.awt.Component getComponent() {
        return component;
    }

    public void setComponent(java.awt.Component component) {
        this.component = component;
    }

    /** Does the task's work; the runner calls it once. */
    public abstract void generate();

    /** Asks the task to stop; a task that cannot be cancelled ignores it. */
    public void cancel() {
        requestCancel();
    }

    public void requestCancel() {
        if (cancelable) {
            cancelRequested = true;
            fireChanged();
        }
    }

    public boolean isCancelRequested() {
        return cancelRequested;
    }

    /** Marks the task running, with no cancel asked. */
    public void begin() {
        cancelRequested = false;
        running = true;
        fireChanged();
    }

    /** Marks the task ended, with its progress complete. */
    public void finish() {
        progress = maximum;
        running = false;
        fireChanged();
    }

    public boolean isRunning() {
        return running;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        fireChanged();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        fireChanged();
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
        fireChanged();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        int top = limit > maximum ? maximum : Math.max(maximum - 1, 0);
        progress = Math.max(0, Math.min(value, top));
        fireChanged();
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
        fireChanged();
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
        fireChanged();
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        fireChanged();
    }

    public void addChangeListener(ChangeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(ChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    protected void fireChanged() {
        ChangeListener[] copy;
        synchronized (listeners) {
            copy = listeners.toArray(new ChangeListener[listeners.size()]);
        }
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : copy) {
            listener.stateChanged(event);
        }
    }
}
