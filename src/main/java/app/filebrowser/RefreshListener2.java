/*
 * Refreshes its FileNode2 on each watched file-state change; loadChildren updates the icon and
 * repaints the node and its ancestors.
 */
package app.filebrowser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RefreshListener2 implements PropertyChangeListener {

    final FileNode2 node;

    RefreshListener2(FileNode2 node) {
        this.node = node;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        node.loadChildren();
    }
}
