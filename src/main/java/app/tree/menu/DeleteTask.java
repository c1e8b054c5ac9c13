/*
 * Deferred body of DeleteListener: when run, it deletes the listener's diagrams from the
 * listener's tree through EvneRenUtils.
 */
package app.tree.menu;

class DeleteTask implements Runnable {
    final DeleteListener listener;

    DeleteTask(DeleteListener listener) {
        this.listener = listener;
    }

    public void run() {
        EvneRenUtils.deleteDiagrams(this.listener.tree, this.listener.diagrams);
    }
}
