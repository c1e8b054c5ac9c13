/*
 * Reacts to a property change on a file's data by detaching that file's tree node, but only when
 * the data reports action 'D'. The removal runs on the Swing event thread: at once if the change
 * arrives there, and queued with invokeLater otherwise.
 */
package app.filebrowser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class ActionAddedListener implements PropertyChangeListener {

    final FileTree2 owner;
    final FileNode2 node;

    ActionAddedListener(FileNode2 node, FileTree2 owner) {
        this.node = node;
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (node.data.hasAction('D')) {
            Runnable task = new RemoveNodeTask(this);
            if (SwingUtilities.isEventDispatchThread())
                task.run();
            else
                SwingUtilities.invokeLater(task);
        }
    }
}
