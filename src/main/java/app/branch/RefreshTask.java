/*
 * Runs UrlMergePanel.refreshTarget on a worker thread, then clears refreshThread so startRefresh
 * may start another run.
 */
package app.branch;

class RefreshTask implements Runnable {
    final UrlMergePanel owner;

    RefreshTask(final UrlMergePanel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.refreshTarget();

        owner.refreshThread = null;
    }

}
