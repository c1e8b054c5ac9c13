package app.stencil.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A node of an {@link EvneRen} tree that creates its children on first access. A node dragged in
 * the tree is moved with {@link #dropOn}; the tree's root holds the tree model that is told of
 * the move.
 */
public abstract class LazyNode extends DefaultMutableTreeNode {

    private boolean loaded;
    /** Set on the root by the tree that shows it. */
    DefaultTreeModel treeModel;

    protected LazyNode(Object userObject) {
        super(userObject);
    }

    /** The objects the children are created from. */
    protected abstract Object[] childObjects();

    protected abstract LazyNode createChild(Object object);

    private void loadChildren() {
        if (!loaded) {
            loaded = true;
            Object[] objects = childObjects();
            if (objects != null) {
                for (Object object : objects) {
                    LazyNode child = object == null ? null : createChild(object);
                    if (child != null) {
                        super.insert(child, super.getChildCount());
                    }
                }
            }
        }
    }

    @Override
    public int getChildCount() {
        loadChildren();
        return super.getChildCount();
    }

    @Override
    public TreeNode getChildAt(int index) {
        loadChildren();
        return super.getChildAt(index);
    }

    /** Whether this node takes the dropped node as a child; a subclass moves its object too. */
    protected boolean accept(LazyNode node) {
        return true;
    }

    /**
     * Moves this node under target, as the last child, unless the target is this node or lies
     * inside it, or refuses it. The root's tree model is told of the change at the old parent and
     * at the target.
     */
    public boolean dropOn(LazyNode target, LazyNode root) {
        if (target == null || target == this || isNodeDescendant(target) || !target.accept(this)) {
            return false;
        }
        target.loadChildren();
        TreeNode oldParent = getParent();
        if (oldParent != null) {
            removeFromParent();
        }
        target.insert(this, target.getChildCount());
        if (root != null && root.treeModel != null) {
            if (oldParent != null) {
                root.treeModel.nodeStructureChanged(oldParent);
            }
            root.treeModel.nodeStructureChanged(target);
        }
        return true;
    }
}
