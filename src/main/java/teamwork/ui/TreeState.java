package teamwork.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Mutable record of a node, its value and whether it was expanded; starts collapsed and empty.
 */
class TreeState {
    public boolean expanded;
    public Object value;
    public DefaultMutableTreeNode node;
    final ChangeTreePanel owner;

    TreeState(ChangeTreePanel owner) {
        this.owner = owner;
        this.expanded = false;
        this.value = null;
        this.node = null;
    }
}
