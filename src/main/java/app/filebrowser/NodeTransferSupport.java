package app.filebrowser;

import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import app.bug.FileNode;
import app.project.Project2;

/**
 * Context menu for a tree path: a file node enables selection actions, while the root marks the
 * menu read-only.
 */
class NodeTransferSupport extends FileContextMenu {

    private boolean fileSelected = false;
    private boolean folderSelected = false;
    final FileTree2 owner;

    /**
     * A null path or another node type leaves both flags false.
     */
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

        // Flags are set before the menu is populated, so the overridden checks see them.
        populateMenu(owner.context.getMenuOptions());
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
        return owner.context.canCommit();
    }

    @Override
    protected void deleteSelected() {
        owner.context.deleteSelected();
    }

    @Override
    protected FileNode[] getSelection() {
        return owner.getSelectedItems();
    }

    @Override
    protected void createFolder() {
        owner.context.createFolder();
    }

    @Override
    protected void addFiles() {
        owner.context.addFiles();
    }

    @Override
    protected void rename() {
        owner.context.rename();
    }

    @Override
    protected void commitChanges() {
        owner.context.commitChanges();
    }
    
    @Override
    protected void showInFolder() {
        owner.context.showInFolder();
    }

    @Override
    protected void revertChanges() {
        owner.context.revertChanges();
    }

    @Override
    protected TransferHandler createTransferHandler() {
        return owner.getTransferHandler();
    }
}
