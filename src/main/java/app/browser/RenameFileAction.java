/*
 * Binds the inherited RenameAction to a FileListBase, renaming its selected file in the current
 * folder with the list as parent component; with no FolderNode row selected the item is null.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.RenameAction;

class RenameFileAction extends RenameAction {
    final FileListBase owner;

    RenameFileAction(FileListBase owner) {
        this.owner = owner;
    }

    @Override
    protected FileNode getItem() {
        return owner.getSelectedFileIcon();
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
