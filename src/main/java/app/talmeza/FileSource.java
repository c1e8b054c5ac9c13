/*
 * Represents one place that generated sources are written to: either a plain filesystem path or,
 * once setSource is called, a Project2 whose name and source files take the path's place. It keeps
 * a vector of GenerateItem resources placed in it. When a sourceless node moves to an existing new
 * location, updatePath rewrites each resource's file from under the old path to the same relative
 * place under the new one; otherwise it notifies their owners and drops them. Artifact listing and
 * file counting walk the folder tree recursively. Changes call setSaved(true), which
 * SourceList.getDirty reads as an unsaved change.
 */
package app.talmeza;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import app.core.Project2;
import app.core.SourceFile;
import app.util.Logger;

public class FileSource extends ChangeFlag {
    private String path;
    private Project2 source;

    public FileSource(String newPath) {
        path = newPath;
    }

    public void setSource(Project2 newSource) {
        // Switching to a different project discards the path, so getPath then returns the project
        // name; setting the same project again changes nothing and leaves the flag alone.
        if (source != newSource) {
            source = newSource;
            path = null;
            setSaved(true);
        }
    }

    public Project2 getSource() {
        return source;
    }

    public boolean isContainer() {
        return false;
    }

    public boolean isSourceless() {
        return source == null;
    }

    public void setPath(String newPath) {
        updatePath(newPath, false);
    }

    public void updatePath(String newPath, boolean force) {
        // force lets a container such as Folder change its path; without it, containers return at
        // once. The rest runs only when no project is set, so setPath has no effect on a
        // project-backed node.
        if (isContainer() && !force) {
            return;
        }
        boolean isPathValid = true;
        if (newPath == null || newPath.trim().length() == 0) {
            isPathValid = false;
        }
        boolean isPathExists = true;
        // A null newPath makes new File throw here; the error is logged and isPathExists stays
        // true, but isPathValid is already false, so the move branch below is still skipped.
        try {
            isPathExists = new File(newPath).exists() ? true : false;
        } catch (Throwable ex) {
            Logger.logError(ex);
        }
        if (isSourceless()) {
            boolean inTheSameDir = false;
            File newFile = newPath != null ? new File(newPath) : null;
            if (path != null && newPath != null) {
                // Comparing absolute forms treats a relative spelling and the absolute spelling of
                // the same folder as equal, in which case nothing is moved or dropped.
                inTheSameDir = new File(path).getAbsolutePath().equals(newFile.getAbsolutePath());
            }
            if (path != null && !inTheSameDir) {
                if (isPathValid && isPathExists) {
                    // move generated sources below the old path to the new one
                    int len = path.length();
                    // Worked case: path "/a/gen" (len 6), new path "/b/out", resource file
                    // "/a/gen/pkg/X.java". The file starts with "/a/gen/", substring(7) is
                    // "pkg/X.java", and the result is "/b/out/pkg/X.java". Files outside the old
                    // path keep their path but still get a fresh LocalSourceFile.
                    for (GenerateItem resource : (Vector<GenerateItem>) childNodes) {
                        SourceFile resourceSourceFile = resource.getGeneratedSource();
                        if (resourceSourceFile == null) {
                            resource.detachSourcePath();
                            continue;
                        }
                        String fullFilePath = resourceSourceFile.getPath();
                        if (fullFilePath.startsWith(path + File.separator)) {
                            fullFilePath = newFile + File.separator
                                    + fullFilePath.substring(len + 1);
                            try {
                                // Canonicalising collapses segments such as ".." in the joined
                                // path; if it fails, the joined string is used as it is.
                                fullFilePath = new File(fullFilePath).getCanonicalPath();
                            } catch (Throwable ex) {
                                Logger.logError(ex);
                            }
                        }
                        resource.setFile(new LocalSourceFile(fullFilePath));
                    }
                } else {
                    // A blank or missing new location cannot hold the moved files, so each owner
                    // is told and the resource list is emptied.
                    for (GenerateItem resource : (Vector<GenerateItem>) childNodes) {
                        resource.notifyOwner();
                    }
                    childNodes.clear();
                }
            }
            // Stored in absolute form even when given as a relative path; a null newPath clears
            // it.
            path = newFile != null ? newFile.getAbsolutePath() : null;
            setSaved(true);
        }
    }

    /** The folder the sources lie under, whose subfolders are their packages: getPath. */
    public String getParentFolder() {
        return getPath();
    }

    public String getPath() {
        // A set project takes precedence over the stored path, and setSource nulls the path
        // anyway, so the two never both apply.
        return source != null ? source.getName() : path;
    }

    public SourceFile[] getArtifacts() {
        SourceFile[] artifacts = null;
        // With a project, the project's own file list is returned. Otherwise every regular file
        // below the path is gathered, and a missing folder yields an empty array rather than null.
        if (source != null) {
            artifacts = source.getSourceFiles();
        } else {
            Vector artifactList = new Vector();
            File root = new File(path);
            if (root.exists()) {
                collectFiles(root, artifactList);
            }
            artifacts = new SourceFile[artifactList.size()];
            artifactList.toArray(artifacts);
        }
        return artifacts;
    }

    public Collection getArtifactList() {
        // Copies the result into a new Vector, so callers may change it without touching this
        // node.
        return new Vector(Arrays.asList(getArtifacts()));
    }

    /**
     * Works depth-first: files are added as they are found and anything else is descended into. A
     * null from listFiles, as for an unreadable folder, ends that branch quietly. A root that is
     * itself a file gives a one-element list.
     */
    private Vector collectFiles(File root, Vector artifactList) {
        if (root.isDirectory()) {
            File[] subFiles = root.listFiles();
            if (subFiles == null) {
                return artifactList;
            }
            for (File subFile : subFiles) {
                if (subFile.isFile()) {
                    artifactList.add(new LocalSourceFile(subFile));
                } else {
                    collectFiles(subFile, artifactList);
                }
            }
        } else if (root.isFile()) {
            try {
                artifactList.add(new LocalSourceFile(root));
            } catch (Throwable ex) {
                Logger.logWarning(ex);
            }
        }
        return artifactList;
    }

    public int countFilesWithExtension(String ext) {
        // Reads the field, not getPath, so a project-backed node, whose path is null, counts 0.
        // With ext "java", the filter matches names ending in ".java".
        if (path == null) {
            return 0;
        }
        File root = new File(path);
        return countMatchingFiles(root, new SuffixFileFilter(this, "." + ext));
    }

    private int countMatchingFiles(File root, FileFilter filter) {
        int count = 0;
        if (!root.exists()) {
            return count;
        }
        // A matching root counts as one and is not descended into; folders never match because the
        // filter requires a regular file.
        if (filter.accept(root)) {
            return 1;
        }
        if (root.isDirectory()) {
            File[] subFiles = root.listFiles();
            if (subFiles == null) {
                return count;
            }
            for (File subFile : subFiles) {
                count += countMatchingFiles(subFile, filter);
            }

        }
        return count;
    }

    /**
     * Holds the GenerateItem resources placed in this node; addResource keeps out equal
     * duplicates, and SourceList moves these resources between nodes.
     */
    private Vector childNodes = new Vector();

    boolean addResource(GenerateItem item) {
        if (childNodes.contains(item)) {
            return false;
        } else {
            return childNodes.add(item);
        }
    }

    boolean removeResource(GenerateItem item) {
        return childNodes.remove(item);
    }

    void clearResources() {
        childNodes.clear();
    }

    GenerateItem[] getResources() {
        // Returns a fresh array, so SourceList can clear the vector while it iterates over the
        // copy.
        return (GenerateItem[]) childNodes.toArray(new GenerateItem[childNodes.size()]);
    }
}
