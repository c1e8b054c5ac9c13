package app.filebrowser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import app.bug.FileNode;

/**
 * The Class ChildAddedListener listens for changes to the children of a node and inserts
 * new child nodes in the tree model.
 */
class ChildAddedListener implements PropertyChangeListener {

    final AbstractNode node;

    ChildAddedListener(AbstractNode node) {
        this.node = node;
    }

    /**
     * Events for nodes not yet loaded are ignored, since their children will be fetched when they
     * load; tree changes always run on the event thread.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (node.isLoaded()) {
            FileNode child = (FileNode)evt.getNewValue();
            Runnable task = new ChildInsertTask(this, child);
            if (SwingUtilities.isEventDispatchThread())
                task.run();
            else
                SwingUtilities.invokeLater(task);
        }
    }
}
