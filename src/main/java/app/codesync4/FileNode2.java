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

    public FolderNode getParentFolder() {
        return getParent();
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

    public String getPath() {
        return file.getPath();
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }

    /** The source entry the node belongs to, which links it to its model element. */
    public SourceEntry getLink() {
        return getEntry();
    }

    /** 2 for a jar, 1 for a folder, 0 for a file. */
    public int getResourceType() {
        return file.getName().toLowerCase().endsWith(".jar") ? 2 : file.isDirectory() ? 1 : 0;
    }

    /** "Java Source", "Java Class" or "C++ Source" by what the node holds; "File" for other files. */
    public String getKind() {
        String name = file.getName();
        if (file.isDirectory()) {
            return getEntry().getLanguage() == 2 ? "C++ Source" : "Java Source";
        } else if (name.endsWith(".java")) {
            return "Java Source";
        } else if (name.endsWith(".class")) {
            return "Java Class";
        } else if (parent != null && getEntry().getLanguage() == 2) {
            return "C++ Source";
        }
        return "File";
    }
}
