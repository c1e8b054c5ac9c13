/*
 * Expands a collection of tree nodes in the owning CheckinTreePanel's tree when run. For each node
 * it builds a TreePath from the root down to that node.
 */
package app.model.editor;

import java.util.Collection;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class ExpandPathsTask implements Runnable {
    final Collection targets;
    final CheckinTreePanel owner;

    ExpandPathsTask(CheckinTreePanel owner, Collection targets) {
        this.owner = owner;
        this.targets = targets;
    }

    public void run() {
        int count = targets.size();
        DefaultMutableTreeNode[] items = new DefaultMutableTreeNode[count];

        // Every element must be a DefaultMutableTreeNode, or toArray throws ArrayStoreException;
        // the array is sized exactly, so it is filled in place.
        targets.toArray(items);

        for (int i = 0; i < count; i++) {
            DefaultMutableTreeNode item = items[i];
            owner.tree.expandPath(new TreePath(item.getPath()));
        }
    }
}
