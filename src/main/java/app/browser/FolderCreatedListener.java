/*
 * Tells the panel's file tree that a folder was added when a folderCreated event carries a
 * FileNode as its new value; other names or values are ignored, and the node itself is not passed
 * on.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.bug.FileNode;

class FolderCreatedListener implements PropertyChangeListener {
    final FileBrowserPanel panel;

    FolderCreatedListener(FileBrowserPanel panel) {
        this.panel = panel;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if ("folderCreated".equals(event.getPropertyName())) {
            Object value = event.getNewValue();
            if (value instanceof FileNode) {
                panel.fileTree.onFolderAdded();
            }
        }
    }
}
