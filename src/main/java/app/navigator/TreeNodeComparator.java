package app.navigator;

import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import explorer.nodes.NodeItem;

abstract class TreeNodeComparator implements Comparator {

    public final int compareNodes(final TreeNode thisNode, final TreeNode testNode) {
        NodeItem userObject = null;
        NodeItem testObject = null;
        if (thisNode instanceof DefaultMutableTreeNode) {
            Object temp = ((DefaultMutableTreeNode) thisNode).getUserObject();
            if (temp instanceof NodeItem)
                userObject = (NodeItem) temp;
        }
        if (testNode instanceof DefaultMutableTreeNode) {
            Object temp = ((DefaultMutableTreeNode) testNode).getUserObject();
            if (temp instanceof NodeItem)
                testObject = (NodeItem) temp;
        }
        // Nodes without a NodeItem sort after others; when both lack one they compare as equal.
        if (testObject == null) return userObject == null ? 0 : -1;
        if (userObject == null) return 1;
        return compareUserObjects(userObject, testObject);
    }
    
    protected abstract int compareUserObjects(final NodeItem object, final NodeItem testobject);
    /**
     * Compares two tree nodes
     * @param a test item 1
     * @param b test item 2
     * @return <0 ... 0 ...>0 to determine rank of tree node object
     */
    public int compare(Object a, Object b) {
        return compareNodes((TreeNode) a, (TreeNode) b);
    }
}
