/*
 * Lazy tree node for a path inside a repository; at construction the filter's checkPaths decides
 * whether the entry exists as a folder and may rewrite its name. A folder lists its children
 * through LazyNode using getFullPath, and each child is another CvsFolderNode one level deeper. A
 * non-folder is a leaf and has no folder path.
 */
package ui.midavex;

import app.checkin.serial.NamedItem;

public class CvsFolderNode extends LazyNode {

    private final NamedItem repository;
    private final String parentPath;
    /**
     * Result of checkPaths; it drives isDirectory, isLeaf and getFolderPath.
     */
    private boolean exists;

    private final String fileName;

    public CvsFolderNode(NamedItem repository,
                         String parentPath,
                         String baseFileName,
                         RepositoryContext filter) {

        super(baseFileName, filter);

        this.repository = repository;
        this.parentPath = parentPath;

        // the filter may rewrite the name in place
        String[] names = new String[] { baseFileName };
        exists = filter.checkPaths(names);
        fileName = names[0];

        setUserObject(fileName);
    }

    public boolean isDirectory() {
        return exists;
    }

    /** True for a folder, whose entries the node loads; a file entry (a project) has none. */
    public boolean ensureLoaded() {
        return isDirectory();
    }

    public boolean isLeaf() {
        if ( !isDirectory() ) {
            return true;
        }
        return super.isLeaf();
    }

    public String getFolderPath() {
        if (exists) {
            return getFullPath();
        }

        return null;
    }


    /**
     * Joins parent and name with a slash, e.g. "src" and "Main.java" give "src/Main.java"; a null
     * or blank parent gives the name alone.
     */
    public String getFullPath() {
        return parentPath != null && !parentPath.trim().equals("")
            ? parentPath + "/" + fileName : fileName;
    }

    public NamedItem getLocation() {
        return repository;
    }

    protected BaseNode createChild(String nodeName) {
        return new CvsFolderNode(repository, getFullPath(), nodeName, getFilter());
    }

    public String getParentPath() {
        return parentPath;
    }

    public String getFileName() {
        return fileName;
    }
}
