/*
 * Runnable that asks the listener's LoginPanel to refresh its own layout and the dialog's.
 */
package app.connection;

class LayoutRefreshTask implements Runnable {
    final LayoutToggleListener owner;

    LayoutRefreshTask(LayoutToggleListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.refreshLayout();
    }
}
