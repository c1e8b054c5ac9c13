/*
 * Runs on the event thread after an empty or failed server query: it shows the history message for
 * the result, then reloads the comparison panel's store.
 */
package app.buy;

import app.model8.ValueItem;

class ServerLoadTask implements Runnable {
    final ValueItem loadedResult;
    final ServerHistoryPanel owner;

    ServerLoadTask(final ServerHistoryPanel serverHistoryPanel, final ValueItem result) {
        super();
        this.owner = serverHistoryPanel;
        this.loadedResult = result;
    }

    public void run() {
        RevisionUtil.showHistoryMessage(this.owner.owner, this.loadedResult);
        this.owner.owner.store.reload();
    }
}
