package app.vcs.sync;

import app.model8.CleanupTask;

/**
 * Stores one number; it is set through setIndex and read through getTotalCount.
 */
public class IndexedItem extends CleanupTask {
    private int index;

    public void setIndex( int newIndex) {
        this.index = newIndex;
    }

    public int getTotalCount() {
        return this.index;
    }
}
