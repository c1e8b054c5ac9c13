/*
 * Passes any property change it receives to the node's loadChildren, which for a FileNode2
 * refreshes the icon and repaints the node and its ancestors.
 */
package app.filebrowser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ChildChangeListener implements PropertyChangeListener {

    final FileTree2 owner;
    final FileNode2 node;

    ChildChangeListener(FileNode2 node, FileTree2 owner) {
        this.node = node;
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        node.loadChildren();
    }
}
