/*
 * Binds the inherited CheckOutAction to a FileListBase, which supplies the workspace, the selected
 * file, the root node's state as revision, the project and the current folder.
 * FileListBase.cutSelected creates and runs it.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.CheckOutAction;
import app.sync2.TeamworkManager;
import app.project.Project2;
import teamwork.ui.ProjectItem;

class PasteFilesAction extends CheckOutAction {
    final FileListBase owner;

    PasteFilesAction(FileListBase owner) {
        this.owner = owner;
    }

    @Override
    protected TeamworkManager getWorkspace() {
        return owner.fileListModel;
    }

    @Override
    protected FileNode[] getItems() {
        return owner.getSelectedItems();
    }

    @Override
    protected ProjectItem getRevision() {
        return owner.listModel.getState();
    }

    @Override
    protected Project2 getPath() {
        return owner.owner;
    }

    @Override
    protected Component getComponent() {
        // Uses the list's top-level root component as parent, unlike the other adapters, which
        // pass the list itself.
        return owner.getRootComponent();
    }

    @Override
    protected FileRepository getLocation() {
        return owner.getCurrentFolder();
    }
}
