/*
 * Tree node base for the revert dialog. It wraps one CheckNode as its user object. Its item list
 * is that CheckNode's children, sorted with RevisionComparator, and createNode wraps each child as
 * a FileRevisionNode. Subclasses supply the icon.
 */
package teamwork.ui;

import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

abstract class BaseRevisionNode extends LazyLoadTreeNode {
    protected final CheckNode node;
    final RevertDialog owner;

    public BaseRevisionNode(RevertDialog revertDialog, CheckNode node) {
        this.owner = revertDialog;
        this.node = node;
        setUserObject(this.node);
    }

    public CheckNode getCheckNode() {
        return this.node;
    }

    @Override
    protected DefaultMutableTreeNode createNode(Object base) {
        if (base instanceof CheckNode) {
            return new FileRevisionNode(this.owner, (CheckNode) base);
        }
        return null;
    }

    @Override
    protected Object[] getItems() {
        CheckNode[] list = this.node.getChildren();
        if (list != null) {
            Arrays.sort(list, new RevisionComparator(this));
        }
        // Null when the CheckNode has no children, because getChildren returns null rather than an
        // empty array.
        return list;
    }

    public abstract Icon getIcon();
}
