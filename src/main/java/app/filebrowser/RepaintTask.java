/*
 * Refreshes the owning tree's look and feel through updateUI, then repaints it.
 */
package app.filebrowser;

class RepaintTask implements Runnable {

    final RootChildAddedListener listener;

    RepaintTask(RootChildAddedListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.node.owner.updateUI();
        listener.node.owner.repaint();
    }
}
