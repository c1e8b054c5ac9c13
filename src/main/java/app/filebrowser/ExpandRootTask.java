/*
 * Expands the listener's root node in the owning tree; it is queued to the event thread when a
 * child-added change arrives on another thread.
 */
package app.filebrowser;

import javax.swing.tree.TreePath;

class ExpandRootTask implements Runnable {

    final RootChildAddedListener listener;

    ExpandRootTask(RootChildAddedListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.node.owner.expandPath(
            new TreePath(listener.node.getPath()));
    }
}
