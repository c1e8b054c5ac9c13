/*
 * Context menu for a tree row whose hooks hand each menu command to the owner's context, reading
 * the project, open permission and selection through the owner. The constructor looks at the
 * clicked path's last component. A FileNode2 makes isSelectionEnabled true, a RootNode makes
 * isReadOnly true, and a null path or any other node leaves both false. Both flags are set before
 * populateMenu receives the context's file source.
 */
package app.filebrowser;

import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import app.bug.FileNode;
import app.project.Project2;

class NodeTransferSupport extends FileContextMenu {

    private boolean fileSelected = false;
    private boolean folderSelected = false;
    final FileTree2 owner;

    public NodeTransferSupport(FileTree2 owner, TreePath path) {
        super();
        this.owner = owner;
        if (path != null) {
            Object last = path.getLastPathComponent();
            if (last instanceof FileNode2)
                fileSelected = true;
            else if (last instanceof RootNode)
                folderSelected = true;
        }

        populateMenu(owner.context.getFileSource());
    }

    @Override
    protected boolean isSelectionEnabled() {
        return fileSelected;
    }

    @Override
    protected boolean isReadOnly() {
        return folderSelected;
    }

    @Override
    protected Project2 getProject() {
        return owner.context.getProject();
    }

    @Override
    protected boolean canCommit() {
        return owner.context.canOpen();
    }

    @Override
    protected void deleteSelected() {
        owner.context.copyAction();
    }

    /**
     * Reads the tree's current selection, which may differ from the path the menu was built for.
     */
    @Override
    protected FileNode[] getSelection() {
        return owner.getSelectedItems();
    }

    @Override
    protected void createFolder() {
        owner.context.newFolderAction();
    }

    @Override
    protected void addFiles() {
        owner.context.addFilesAction();
    }

    @Override
    protected void rename() {
        owner.context.showFolderAction();
    }

    @Override
    protected void commitChanges() {
        owner.context.refreshAction();
    }
    
    @Override
    protected void showInFolder() {
        owner.context.showInFolder();
    }

    @Override
    protected void revertChanges() {
        owner.context.revertChanges();
    }

    /**
     * Hands back the tree's own handler rather than creating a new one.
     */
    @Override
    protected TransferHandler createTransferHandler() {
        return owner.getTransferHandler();
    }
}
