package app.filebrowser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import app.bug.FileNode;

/**
 * The Class ChildRemovedListener listens for changes to the children of a node and removes
 * existing child nodes from the tree model.
 */
class ChildRemovedListener implements PropertyChangeListener {

    final AbstractNode node;

    ChildRemovedListener(AbstractNode node) {
        this.node = node;
    }

    /**
     * Only loaded nodes track removals; the old value of the event is the removed child.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (node.isLoaded()) {
            FileNode child = (FileNode)evt.getOldValue();
            Runnable task = new ChildRemoveTask(this, child);
            if (SwingUtilities.isEventDispatchThread())
                task.run();
            else
                SwingUtilities.invokeLater(task);
        }
    }
}
