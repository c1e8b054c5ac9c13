package app.codesync4;

import java.io.File;

/**
 * A file node with an optional parent folder node. A node without a parent
 * is a project folder node.
 *
 */
public class FileNode2 {

    private FolderNode parent;
    private File file;

    public FileNode2(File file) {
        this.file = file;
    }

    public FolderNode getParent() {
        return parent;
    }

    void setParent(FolderNode value) {
        parent = value;
    }

    public ProjectFolderNode getRoot() {
        // A node with no parent must be a ProjectFolderNode, or this cast throws
        // ClassCastException.
        return (parent == null) ? (ProjectFolderNode) this : parent.getRoot();
    }

    public SourceEntry getEntry() {
        return getRoot().getEntry();
    }

    public String getName() {
        return file.getName();
    }

    public void setFile(File f) {
        file = f;
    }

    public File getFile() {
        return file;
    }
}
