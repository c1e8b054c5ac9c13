package app.stencil.tree;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * A tree of {@link LazyNode}s; its root is the node that drops are reported to.
 */
public class EvneRen extends JTree {

    public EvneRen(LazyNode root) {
        super(new DefaultTreeModel(root));
        root.treeModel = (DefaultTreeModel) getModel();
    }

    public LazyNode getRoot() {
        return (LazyNode) getModel().getRoot();
    }
}
