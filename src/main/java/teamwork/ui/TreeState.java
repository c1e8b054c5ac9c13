package teamwork.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Mutable record of a change tree node to add: the parent node, its user object and whether it is
 * shown whatever the filter; starts not forced and empty.
 */
class TreeState {
    public boolean forceShow;
    public Object userObject;
    public DefaultMutableTreeNode parent;
    final ChangeTreePanel owner;

    TreeState(ChangeTreePanel owner) {
        this.owner = owner;
        this.forceShow = false;
        this.userObject = null;
        this.parent = null;
    }
}
