/*
 * Tree node that shows a file or folder under its bare name and with its system file icon.
 */
package app.filebrowser;

import java.io.File;

import javax.swing.Icon;

import app.sync2.FileOperations;

/**
 * Tree node for a file or folder.
 */
class FileTreeNode extends AbstractFileNode {
    final ProjectTreePanel panel5;
    private Icon icon;

    public FileTreeNode(ProjectTreePanel panel, File file) {
        super(panel, file);
        this.panel5 = panel;
    }

    @Override
    public String toString() {
        return file.getName();
    }

    @Override
    public Icon getIcon(boolean expanded) {
        // Looked up on the first request and cached, so later changes to the file do not alter the
        // icon.
        if (icon == null) {
            icon = FileOperations.getFileIcon(file);
        }
        return icon;
    }
}
