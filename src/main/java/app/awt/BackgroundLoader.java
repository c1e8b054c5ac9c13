package app.awt;

import javax.swing.SwingUtilities;

import app.records.ResultRecord;

/**
 * Loads result records in the background and hands them to the table.
 */
class BackgroundLoader implements Runnable {

    final UseCasePanel owner;
    /**
     * Set from other threads while run loops; the fields are not volatile.
     */
    private boolean restartRequested;
    boolean cancelRequested;

    /**
     * Creates the runnable.
     * @param owner owning panel
     */
    BackgroundLoader(UseCasePanel owner) {
        this.owner = owner;
        restartRequested = false;
        cancelRequested = false;
    }

    /**
     * Flags that a reload should occur.
     */
    public void requestRestart() {
        restartRequested = true;
    }

    /**
     * Requests cancellation.
     */
    public void requestCancel() {
        cancelRequested = true;
    }

    /**
     * Performs the loading.
     */
    public void run() {
        // if renewed request....
        for (;;) {
            // Each pass reloads from scratch; a restart raised during loading discards this
            // result.
            final ResultRecord rr[] = owner.context.loadResults(owner, false);
            // check if a restart is requested
            if (restartRequested) {
                restartRequested = false;
                continue;
            }
            // if cancelled....
            else if (cancelRequested)
                return;
            else if (rr != null) {
                // otherwise get the sub-label for each record
                for (final ResultRecord record : rr) {
                    record.setLabel(owner.context.getLabel(record, 24));
                    // Labeling stops early once a restart or cancel arrives, and the outer check
                    // decides which.
                    if (restartRequested || cancelRequested)
                        break;
                }
            }
            // Under the owner's lock, the restart or cancel check and clearing refreshTask happen
            // together.
            synchronized (owner.lock) {
                // if a renewed request in the middle, trash everything
                if (restartRequested) {
                    restartRequested = false;
                    continue;
                }
                // if an already cancelled task, don't change the row count
                else if (cancelRequested)
                    return;
                // change the row count, then repaint
                SwingUtilities.invokeLater(new LoadResultTask(this, rr));
                owner.refreshTask = null;
            }
            // The repaint is queued after population, so it shows the new rows.
            SwingUtilities.invokeLater(new RepaintTask(this));
            return;
        }
    }

}
