package app.navigator;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import explorer.nodes.NodeItem;

/**
 * A node of a model tree that stands for a diagram or a package: it finds its children by the
 * keys a saved tree state keeps, and is let go of, with all below it, when the tree is built again.
 */
class TreeNodeDisposer extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    ModelTree tree;

    TreeNodeDisposer(NodeItem item, ModelTree tree) {
        super(item);
        this.tree = tree;
    }

    /** The child whose item has the key, or null. */
    DefaultMutableTreeNode findChild(String key, ContextFactory visitor) {
        for (Enumeration<?> e = children(); e.hasMoreElements(); ) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
            Object item = child.getUserObject();
            if (item instanceof NodeItem && key.equals(((NodeItem) item).getKey())) {
                return child;
            }
        }
        return null;
    }

    /** Lets go of the node and of everything below it. */
    static void disposeNode(DefaultMutableTreeNode node) {
        for (Enumeration<?> e = node.children(); e.hasMoreElements(); ) {
            disposeNode((DefaultMutableTreeNode) e.nextElement());
        }
        node.removeAllChildren();
        if (node instanceof TreeNodeDisposer) {
            ((TreeNodeDisposer) node).tree = null;
        }
    }
}
