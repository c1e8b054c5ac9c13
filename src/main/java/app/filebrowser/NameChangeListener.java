/*
 * On a name change, it refreshes the node and its ancestors through loadChildren, then fires one
 * more changed event for the node itself.
 */
package app.filebrowser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameChangeListener implements PropertyChangeListener {

    final FileTree2 owner;
    final FileNode2 node;

    NameChangeListener(FileNode2 node, FileTree2 owner) {
        this.node = node;
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        node.loadChildren();

        // repaint node
        node.owner.model.fireChanged(node);
    }
}
