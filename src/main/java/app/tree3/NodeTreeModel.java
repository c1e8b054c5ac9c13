/*
 * Tree model that exposes DefaultTreeModel's protected change and removal events as public methods
 * and adds a helper for announcing a single removed node.
 */
package app.tree3;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class NodeTreeModel extends DefaultTreeModel {

    public NodeTreeModel(DefaultMutableTreeNode root) {
        super(root);
    }

    @Override
    public void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        super.fireTreeNodesChanged(source, path, childIndices, children);
    }

    /**
     * Call this while the child is still attached, because the parent and index are read from it.
     * The node itself is not removed here, and a null child does nothing.
     */
    public void fireNodeRemoved(Object source, LazyNode child) {
        if (child != null) {
            DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.getParent();
            int i = parent.getIndex(child);
            int[] childIndices = {i};
            Object[] children = {child};
            super.fireTreeNodesRemoved(source, parent.getPath(), childIndices, children);
        }
    }

    @Override
    public void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        super.fireTreeNodesRemoved(source, path, childIndices, children);
    }
}
