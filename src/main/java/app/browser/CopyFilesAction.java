/*
 * Binds the inherited DeleteAction to a FileListBase: the action acts on the list's single
 * selected file, uses the list's current folder as location and the list as parent component.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.DeleteAction;

class CopyFilesAction extends DeleteAction {
    final FileListBase owner;

    CopyFilesAction(FileListBase owner) {
        this.owner = owner;
    }

    @Override
    protected FileNode[] getSelectedItems() {
        // Null when no file row is selected, because FileListBase.getSelectedItems never returns
        // an empty array.
        return owner.getSelectedItems();
    }

    @Override
    protected FileRepository getLocation() {
        return owner.getCurrentFolder();
    }

    @Override
    protected Component getComponent() {
        return owner;
    }
}
