/*
 * Passes child additions and removals on the repository root to the root node's loadChildren,
 * which only updates the root's overlay icon.
 */
package app.filebrowser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RootChangeListener implements PropertyChangeListener {

    final FileTree2 owner;
    final RootNode node;

    RootChangeListener(RootNode node, FileTree2 owner) {
        this.node = node;
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        node.loadChildren();
    }
}
