/*
 * Binds the inherited CommitAction to a FileListBase, which supplies the workspace, the selected
 * file, the root node's state as revision, the project and the current folder.
 * FileListBase.copySelected creates and runs it.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.filebrowser.CommitAction;
import app.sync2.TeamworkManager;
import app.project.Project2;
import teamwork.ui.ProjectItem;

class CutFilesAction extends CommitAction {
    final FileListBase owner;

    CutFilesAction(FileListBase owner) {
        this.owner = owner;
    }

    /**
     * Left empty, so no list-side step runs after a commit from this adapter.
     */
    @Override
    protected void onCommitted(ProjectItem item, FileRepository location) {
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
        // Read from the root FolderNode; this needs the list's root node to exist already.
        return owner.listModel.getState();
    }

    @Override
    protected Project2 getPath() {
        return owner.owner;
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
