/*
 * Selects the first added node; onFilesAdded registers this path only for non-empty arrays.
 */
package app.browser;

class RefreshRunnable implements Runnable {
    final RefreshListener2 listener;

    RefreshRunnable(RefreshListener2 listener) {
        this.listener = listener;
    }

    public void run() {
        listener.handler.pane.selectItem(listener.nodes[0]);
    }
}
