package app.feature;

import java.util.Vector;

import app.message.LogDispatcher;
import app.model.ModelElement3;
import app.task.BackgroundTask;

/**
 * The base of a code reverse task: a background task that counts the classes it reverses, can
 * be interrupted while it runs, and keeps the cap on the classes to reverse that its starter sets.
 */
public abstract class ReversibleClassList extends BackgroundTask {

    /** Where the reverse publishes its messages. */
    protected final LogDispatcher logger = LogDispatcher.getInstance();

    private final Vector results = new Vector();
    private volatile boolean interrupted;
    private int maxReverse = Integer.MAX_VALUE;

    /** Counts a reversed class, whether the reverse made its model element (isNew) or found it. */
    public void addResult(ModelElement3 element, boolean isNew) {
        results.add(element);
    }

    /** The number of classes reversed. */
    public int getProcessedCount() {
        return results.size();
    }

    public int getClassCount() {
        return getProcessedCount();
    }

    /** A reverse that failed is aborted: it stops and keeps nothing of what it counted. */
    public boolean isAborted() {
        return isFailed();
    }

    /** Drops the classes counted by an aborted reverse. */
    public void abortCleanup() {
        results.clear();
    }

    /** Goes on to the next class; the reverse stops once it has counted its cap of classes. */
    public void skip() {
        if (getProcessedCount() >= maxReverse)
            interrupt();
    }

    /** Asks the running reverse to stop before its next class. */
    public void interrupt() {
        interrupted = true;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    /** A cancelled reverse stops as an interrupted one does. */
    public void notifyCancel() {
        interrupt();
        super.notifyCancel();
    }

    public boolean isStopped() {
        return interrupted || isCancelled();
    }

    /** A reverse task does its work in run, on the caller's thread, and calls start there to mark itself begun. */
    @Override
    public void start() {
        begin();
    }

    /** Shows the listeners the progress as it stands. */
    public void notifyProgress() {
        update();
    }

    public void setMaxReverse(int value) {
        maxReverse = value;
    }

    public int getMaxReverse() {
        return maxReverse;
    }
}
