package app.workspace;

/**
 * The workspace of a code engine, as its reverse and sync tasks hold it: they lock it while they
 * rebuild the model and unlock it at the end when it was not locked before. Locks nest.
 */
public class ModelSupport {

    private int locks;

    public synchronized boolean isLocked() {
        return locks > 0;
    }

    public synchronized void lock() {
        locks++;
    }

    public synchronized void unlock() {
        if (locks > 0)
            locks--;
    }

    /** Whether the workspace runs: it is not locked. */
    public synchronized boolean isRunning() {
        return !isLocked();
    }

    /** Stops the workspace for an update: one more lock. */
    public void suspend() {
        lock();
    }

    /** Lets the workspace run again after suspend. */
    public void resume() {
        unlock();
    }
}
