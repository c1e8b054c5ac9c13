/*
 * Holds a project's versioned items in two separate structures: a keyed map of every registered
 * file, filled by addFile and read by getFiles, getFile and resolveParent, and an ordered list of
 * direct children managed through the ProjectItemModel methods. The constructor loads the stored
 * repository through ProjectRepository, which calls addFile for each saved item, and save writes
 * the map back out. Additions and real removals fire a property change under a fixed name.
 */
package app.filetree2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class Project2 extends ChangeNotifier implements ProjectItemModel {

    public static final String FILE_ADDED = "fileAdded";
    public static final String FILE_REMOVED = "fileRemoved";

    private final String name;
    private Vector children;


    /**
     * Keyed by each item's getDescription value, and a LinkedHashMap, so getFiles comes out in
     * insertion order. It stays null until the first addFile, which is why every reader checks for
     * null.
     */
    private Map<String, VersionedItem> filesByKey;

    public Project2(final String name) {
        this.name = name;
        // The name has to be assigned first, because the repository file is found through getPath;
        // the project comes back already filled with the stored files.
        new ProjectRepository().load(this);
    }

    public void save() {
        new ProjectRepository().save(this);
    }

    public String getPath() {
        return name;
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Version Files
    //
    ///////////////////////////////////////////////////////////////////////////
    public void addFile(final VersionedItem file) {
        if (filesByKey == null) {
            filesByKey = new LinkedHashMap<String, VersionedItem>();
        }
        // A second item with the same description replaces the first, and the key keeps its
        // original position in the order.
        final String key = file.getDescription();
        filesByKey.put(key, file);

        firePropertyChange(FILE_ADDED, null, file);
    }


    public void removeFile(final VersionedItem file) {
        // The removed item's children are given the project as their parent rather than being left
        // under the removed item.
        final VersionedItem[] children = file.getChildren();
        if (children != null) {
            for (VersionedItem child : children) {
                child.setParent(this);
            }
        }

        file.setParent((ProjectItemModel)null);

        if (filesByKey != null) {
            final String key = file.getDescription();
            // The reparenting above runs even when the key is unknown, but FILE_REMOVED fires only
            // when an entry was actually removed.
            if (filesByKey.containsKey(key)) {
                filesByKey.remove(key);

                firePropertyChange(FILE_REMOVED, file, null);
            }
        }
    }

    public VersionedItem[] getFiles() {
        if (filesByKey != null) {
            // A new array is built on each call. Null means no file was ever added, while a map
            // that has been emptied gives a zero-length array.
            return filesByKey.values().toArray(new VersionedItem[filesByKey.size()]);
        }
        return null;
    }


    public VersionedItem getFile(final String key) {
        if (filesByKey != null) {
            return filesByKey.get(key);
        }
        return null;
    }


    /**
     * Resolves a version file's parent.
     *
     * @param key The parent file's key.
     * @return The parent file, otherwise this project.
     */
    public ProjectItemModel resolveParent(final String key) {
        // Both a null key and an unknown key fall back to this project, so the result is never
        // null. For example, the key of an item dropped by removeFile resolves to the project.
        ProjectItemModel parent = null;
        if (key != null) {
            parent = getFile(key);
        }
        if (parent == null) {
            parent = this;
        }
        return parent;
    }
    ///////////////////////////////////////////////////////////////////////////
    //
    // ProjectItem
    //
    ///////////////////////////////////////////////////////////////////////////

    public String getName() {
        return name;
    }

    public void addChild(final VersionedItem child) {
        if (children == null) {
            children = new Vector();
        }
        children.add(child);

        firePropertyChange("childAdded", null, child);
    }

    public void removeChild(final VersionedItem child) {
        // Returns without an event when the child was never added. Vector.remove drops only the
        // first matching entry.
        if (children == null || !children.remove(child)) {
            return;
        }
        firePropertyChange("childRemoved", child, null);
    }

    public int indexOfChild(final VersionedItem child) {
        if (children != null) {
            return children.indexOf(child);
        }
        return -1;
    }

    public int childCount() {
        return children != null ? children.size() : 0;
    }

    public VersionedItem getChild(final int index) {
        // No check is made here: index must lie in 0..childCount()-1, and at least one child must
        // have been added.
        return (VersionedItem)children.get(index);
    }

    public VersionedItem[] getChildren() {
        return getFilteredChildren(false);
    }

    public VersionedItem[] getFilteredChildren(final boolean showDeleted) {
        // Returns null, not an empty array, when there are no children.
        if (children == null || children.isEmpty()) {
            return null;
        }
        ArrayList deleted = null;
        // Children whose hasAction('D') is true are left out unless showDeleted is set. For
        // children [a, b, c] with only b marked 'D', the result is [a, c]; with none marked, the
        // whole list is copied unchanged.
        if (!showDeleted) {
            for (int i = 0, ii = children.size(); i < ii; i++) {
                VersionedItem child = (VersionedItem)children.get(i);
                if (child.hasAction('D')) {
                    if (deleted == null) {
                        deleted = new ArrayList();
                    }
                    deleted.add(child);
                }
            }
            if (deleted != null && !deleted.isEmpty()) {
                ArrayList list = new ArrayList(children);
                list.removeAll(deleted);
                return (VersionedItem[])list.toArray(new VersionedItem[list.size()]);
            }
        }
        return (VersionedItem[])children.toArray(new VersionedItem[children.size()]);
    }

    public boolean containsChild(final VersionedItem file) {
        return children == null ? false : children.contains(file);
    }

    /**
     * The project is not itself an entry in filesByKey and has no key, so this returns null.
     */
    public String getDescription() {
        return null;
    }

}
