/*
 * Models one node of a change tree built from a local FileNode, a remote FileRecord and a FileInfo
 * source. The constructor fixes the id, directory and deleted flags and merged parent path from
 * whichever side wins, while the local name, conflict solution and parent link stay mutable and
 * fire property-change events. Setting a parent keeps both ends in step by removing the node from
 * the old parent's children and adding it to the new one's.
 */
package app.bug;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of a changed file.
 *
 */
public class TreeItem extends ChangeNotifier implements TreeView {

    public static final String NAME_KEY = "name";
    public static final String PARENT_KEY = "parent";
    public static final String DELETED_KEY = "deleted";
    public static final String CONFLICT_SOLUTION_KEY = "conflictSolution";
    public static final String ACTION_ADDED_KEY = "actonAdded";
    public static final String ACTION_REMOVED_KEY = "actionRemoved";

    private final TreeRoot root;
    private FileNode localVersion;
    private FileRecord remoteVersion;
    private final FileInfo source;
    private ConflictResolution conflictSolution;
    private final String ancestorName;
    private final boolean directory;
    private final boolean deleted;
    private String localName;
    private final String mergedPath;
    private TreeView parent;
    private List<TreeItem> children;

    public TreeItem(TreeRoot root, FileNode local,
                    FileRecord remote, FileInfo source) {
        this.root = root;
        this.localVersion = local;
        this.remoteVersion = remote;
        this.source = source;
        // the local version wins when there is no remote one or it is in conflict
        if (local != null && (remote == null || local.hasAction('C'))) {
            this.ancestorName = local.getId();
            this.directory = local.isDirectory();
            this.localName = local.getName();
            this.mergedPath = local.getParentId();
            this.deleted = local.hasAction('D');
        } else {
            this.ancestorName = remote.getTwId();
            this.directory = remote.isDirectory();
            if (local != null && local.hasAction('R')) {
                this.localName = local.getName();
            } else {
                this.localName = remote.getName();
            }
            // A local 'M' action makes the local parent id override the remote parent.
            if (local != null && local.hasAction('M')) {
                this.mergedPath = local.getParentId();
            } else {
                this.mergedPath = remote.getParentTwId();
            }
            // A local 'D' action marks the item deleted regardless of the remote flag; otherwise
            // the remote deleted flag is used.
            if (local != null && local.hasAction('D')) {
                this.deleted = local.hasAction('D');
            } else {
                this.deleted = remote.isDeleted();
            }
        }
    }

    public TreeRoot getRoot() {
        return root;
    }

    public FileNode getLocalVersion() {
        return localVersion;
    }

    public void setLocalVersion(FileNode value) {
        this.localVersion = value;
    }

    public FileRecord getRemoteVersion() {
        return remoteVersion;
    }

    public void setRemoteVersion(FileRecord value) {
        this.remoteVersion = value;
    }

    public FileInfo getSource() {
        return source;
    }

    public ConflictResolution getConflictSolution() {
        return conflictSolution;
    }

    public void setConflictSolution(ConflictResolution conflictSolution) {
        // Compared by reference, so only a different instance fires an event.
        if (conflictSolution != this.conflictSolution) {
            ConflictResolution oldValue = this.conflictSolution;
            this.conflictSolution = conflictSolution;
            firePropertyChange(CONFLICT_SOLUTION_KEY, oldValue, this.conflictSolution);
        }
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String value) {
        // The inherited valuesEqual decides equality, so setting the same name again fires no
        // NAME_KEY event.
        if (!valuesEqual(localName, value)) {
            String oldValue = this.localName;
            localName = value;
            firePropertyChange(NAME_KEY, oldValue, localName);
        }
    }

    public String getMergedPath() {
        return mergedPath;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getPath() {
        return ancestorName;
    }

    public boolean isDirectory() {
        return directory;
    }

    public int getRevision() {
        // Prefers the source revision, then the remote revision, and returns -1 when neither is
        // present.
        int revision = -1;
        if (source != null) {
            revision = source.getRevision();
        } else {
            if (remoteVersion != null) {
                revision = remoteVersion.getRevision();
            }
        }
        return revision;
    }

    public TreeItem getParentNode() {
        return parent instanceof TreeItem ? (TreeItem) parent : null;
    }

    public TreeView getParent() {
        return parent;
    }

    public void setParent(TreeView newValue) {
        // Detaches from the old parent before attaching to the new one so the node is never listed
        // under two parents; a null new value leaves it detached.
        if (parent != newValue) {
            TreeView oldValue = parent;
            if (parent != null) {
                parent.removeChild(this);
            }
            parent = newValue;
            if (parent != null) {
                parent.addChild(this);
            }
            firePropertyChange(PARENT_KEY, oldValue, parent);
        }
    }

    @Override
    public void addChild(TreeItem value) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(value);
        firePropertyChange("childAdded", null, value);
    }

    @Override
    public void removeChild(TreeItem value) {
        if (children != null) {
            children.remove(value);
        }
        // The event fires even when the list was null or did not contain the child.
        firePropertyChange("childRemoved", value, null);
    }

    @Override
    public TreeItem[] getChildren() {
        // Returns null, not an empty array, before any child was added; otherwise a fresh array
        // copy.
        return children != null ? children.toArray(new TreeItem[children.size()]) : null;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }
}
