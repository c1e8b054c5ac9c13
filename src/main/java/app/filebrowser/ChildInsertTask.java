/*
 * Adds a tree node for a newly added data child under the listener's node and notifies the model.
 * If an existing child's FileNode has the same id as the new one, the item is already shown and a
 * repeated event adds nothing. Otherwise the new node goes before the first existing child that
 * the comparator sorts after it.
 */
package app.filebrowser;

import javax.swing.tree.DefaultMutableTreeNode;

import app.bug.DirectoryFirstComparator;
import app.bug.FileNode;

class ChildInsertTask implements Runnable {

    final FileNode value;
    final ChildAddedListener listener;

    ChildInsertTask(ChildAddedListener listener, FileNode value) {
        this.listener = listener;
        this.value = value;
    }

    public void run() {
        int count = listener.node.getChildCount();
        for (int i = 0; i < count; i++) {
            AbstractNode node = (AbstractNode)listener.node.getChildAt(i);
            Object object = node.getUserObject();
            if ((object instanceof FileNode) &&
                ((FileNode)object).getId().equals(value.getId())) {
                // already in tree model
                return;
            }
        }

        // Appending is the default. For example, with three children where the new item sorts
        // before the second, the index becomes 1; if it sorts after all three, it stays 3.
        int index = count;
        if (count > 0) {
            // insert before the first child that sorts after the new item
            DirectoryFirstComparator comparator = new DirectoryFirstComparator();
            for (int i = 0; i < count; i++) {
                AbstractNode node = (AbstractNode)listener.node.getChildAt(i);
                Object object = node.getUserObject();
                if (object instanceof FileNode) {
                    if (comparator.compareFiles(value, (FileNode)object) < 0) {
                        index = i;
                        break;
                    }
                }
            }
        }

        DefaultMutableTreeNode child =
            listener.node.createChildNode(value);
        listener.node.insert(child, index);

        // notify any view components
        listener.node.owner.model.fireInserted(listener.node, child, index);
    }
}
