package app.navigator;

import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Orders the parents of pending inserts from the root down, so a parent gets its children before
 * they get theirs.
 */
class CollectionGenerator implements Comparator<DefaultMutableTreeNode> {

    public int compare(DefaultMutableTreeNode a, DefaultMutableTreeNode b) {
        return Integer.compare(a.getLevel(), b.getLevel());
    }
}
