package app.midavex;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

/**
 * Asks the tree's controller for a row's folders just before the row expands.
 */
class NodeLoader implements TreeWillExpandListener {

    final MidaVex tree;

    NodeLoader(MidaVex tree) {
        this.tree = tree;
    }

    public void treeWillExpand(TreeExpansionEvent event) {
        Object last = event.getPath().getLastPathComponent();
        if (last instanceof RepositoryTreeNode) {
            tree.loadChildren((RepositoryTreeNode) last);
        }
    }

    public void treeWillCollapse(TreeExpansionEvent event) {
    }
}
