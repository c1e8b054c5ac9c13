package app.diagram.tree;

import javax.swing.tree.TreePath;

/**
 * A Runnable that reapplies a saved selection to the tree: the selected paths first, then the
 * anchor and lead paths.
 */
class SelectionRestorer implements Runnable {
    final TreePath[] selectedPaths;
    final TreePath anchorPath;
    final TreePath leadPath;

    final EvneRen tree;

    SelectionRestorer(EvneRen t, TreePath[] selectedPaths, TreePath anchorPath, TreePath leadPath) {
        this.tree = t;
        this.selectedPaths = selectedPaths;
        this.anchorPath = anchorPath;
        this.leadPath = leadPath;
    }

    public void run() {
        this.tree.setSelectionPaths(selectedPaths);
        // Anchor and lead are set after setSelectionPaths, which can move the lead itself, so the
        // saved values win.
        this.tree.setAnchorSelectionPath(anchorPath);
        this.tree.setLeadSelectionPath(leadPath);
    }
}
