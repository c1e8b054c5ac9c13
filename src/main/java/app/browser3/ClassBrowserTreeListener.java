/*
 * Reacts only to insertions in the browser's tree model. Each inserted child that is an
 * InstantReverseNode is expanded by appending it to the event's parent path. Changed, removed and
 * structure-changed events do nothing.
 */
package app.browser3;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Monitors structural changes in the tree model.
 */
class ClassBrowserTreeListener implements TreeModelListener {
    ClassBrowserTreeListener(ClassBrowser owner) {
        this.owner = owner;
    }
    public void treeNodesChanged(TreeModelEvent evt) {
    }
    public void treeNodesInserted(TreeModelEvent evt) {
        //expand newly inserted instant reverse nodes
        TreePath eventPath = evt.getTreePath();
        Object[] objs = evt.getChildren();
        for (int i = 0; i < objs.length; i++) {
            if (objs[i] instanceof InstantReverseNode) {
                //expand this node
                TreePath additionPath = eventPath.pathByAddingChild(objs[i]);
                // expandPath honours a pending suppressExpand and then clears it, so a double
                // click made just before this insertion can skip the expansion.
                owner.expandPath(additionPath);
            }
        }
    }
    public void treeNodesRemoved(TreeModelEvent evt) {
    }
    public void treeStructureChanged(TreeModelEvent evt) {
    }

    final ClassBrowser owner;
}
