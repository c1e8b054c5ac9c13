/*
 * Mirrors selection and expansion from the tree that fires an event onto a peer PathTree. It
 * converts paths to user-object arrays and looks them up in the peer. Matching uses equals on user
 * objects, so it works only where both trees hold equal objects at each level.
 */
package app.tree3;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

class TreeSyncListener implements TreeExpansionListener, TreeSelectionListener {
    private final PathTree peer;
    private boolean syncing;
    final ImportSelectionDialog host;

    public TreeSyncListener(ImportSelectionDialog host, PathTree peer) {
        this.host = host;
        this.peer = peer;
    }

    public void valueChanged(TreeSelectionEvent evt) {
        // syncing blocks the echo when this listener is also notified of the changes it makes on
        // the peer.
        if (syncing)
            return;
        syncing = true;
        PathTree tree = (PathTree) evt.getSource();
        TreePath[] paths = tree.getSelectionPaths();
        // An empty selection is mirrored by clearing the peer's selection.
        if (paths == null || paths.length < 1)
            peer.clearSelection();
        else {
            Object[][] nodePatterns = tree.toUserObjectArrays(paths);
            peer.selectPaths(nodePatterns);
        }
        syncing = false;
    }

    public void treeExpanded(TreeExpansionEvent evt) {
        if (syncing)
            return;
        syncing = true;
        TreePath path = evt.getPath();
        Object[] patterns = ((PathTree) evt.getSource()).toUserObjects(path);
        // The peer is left unchanged when the path has no match there.
        peer.expandNodes(patterns);
        syncing = false;
    }

    public void treeCollapsed(TreeExpansionEvent evt) {
        if (syncing)
            return;
        syncing = true;
        TreePath path = evt.getPath();
        Object[] patterns = ((PathTree) evt.getSource()).toUserObjects(path);
        peer.collapseNodes(patterns);
        syncing = false;

    }
}
