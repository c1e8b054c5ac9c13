package app.sync7;

import app.sync5.SyncCoordinator;

/**
 * The coordinator type passed to package synchronization.
 */
public class SyncBase extends SyncCoordinator {

    /** Runs the items still queued once a package sync is done. */
    public void flush() {
        cancelPending();
    }

    public void clearCaches() {
        flush();
    }
}
