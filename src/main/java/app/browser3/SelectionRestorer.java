/*
 * Snapshots the browser's selected paths, anchor and lead, and reapplies them in that order when
 * run. renameItem queues it with invokeLater, so the selection returns after the rename's tree
 * updates.
 */
package app.browser3;

import javax.swing.tree.TreePath;

/**
 * Deferred selection restore.
 */
class SelectionRestorer implements Runnable {
    SelectionRestorer(ClassBrowser owner, TreePath[] paths, TreePath anchor, TreePath lead) {
        this.owner = owner;
        this.paths = paths;
        this.anchorPath = anchor;
        this.leadPath = lead;
    }

    public void run() {
        owner.setSelectionPaths(paths);
        owner.setAnchorSelectionPath(anchorPath);
        owner.setLeadSelectionPath(leadPath);
    }

    final TreePath[] paths;
    final TreePath anchorPath, leadPath;
    final ClassBrowser owner;
}
