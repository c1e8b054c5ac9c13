/*
 * Holds an ordered list of FileSource output locations and the rules for adding, removing and
 * reordering them. Dirty state is split in two. The list keeps its own flag, set on each
 * structural change, while getDirty also reports true when any node's isSaved() is true; setDirty
 * pushes its value down to every node. Nodes are unique by instance and, through addNode, by path.
 * When a node leaves, its GenerateItem resources go to a Folder, or in removeNode, when no Folder
 * remains, their owners are notified.
 */
package app.talmeza;

import java.util.Vector;

public class SourceList {
    private final Vector nodes;
    /**
     * Starts true, so a new list counts as changed until setDirty(false) is called.
     */
    private boolean dirty = true;

    public void setDirty(boolean newDirty) {
        // Passing false clears both this flag and each node's saved flag, which is what lets
        // getDirty report false afterwards.
        dirty = newDirty;
        java.util.Iterator iterator = nodeIterator();
        while (iterator.hasNext()) {
            FileSource fileSource = (FileSource) iterator.next();
            fileSource.setSaved(dirty);
        }
    }

    public boolean getDirty() {

        if (dirty) return dirty;

        java.util.Iterator iterator = nodeIterator();
        while (iterator.hasNext()) {
            FileSource fileSource = (FileSource) iterator.next();
            if (fileSource.isSaved()) return true;
        }
        return false;
    }

    public SourceList() {
        super();
        nodes = new Vector();
    }

    private Vector getNodes() {
        return nodes;
    }

    public Folder findFirstFolder() {
        Folder result = null;
        java.util.Iterator iterator = nodeIterator();
        // Stops at the first Folder in list order; removeNode relies on this to pick where
        // orphaned resources go.
        while (iterator.hasNext() && result == null) {
            Object object = iterator.next();
            if (object instanceof Folder) {
                result = (Folder) object;
            }
        }
        return result;
    }

    public java.util.Iterator nodeIterator() {
        return getNodes().iterator();
    }

    public FileSource[] toNodeArray() {
        return
                ((FileSource[]) getNodes().toArray(new FileSource[nodeCount()]));
    }

    public int nodeCount() {
        return getNodes().size();
    }

    public int indexOfNode(FileSource node) {
        return getNodes().indexOf(node);
    }

    public FileSource getNode(int index) {
        // Follows the same bounds rule as ItemList.getItem: an index past the end gives null, and
        // a negative index throws.
        if (index < nodeCount()) {
            return (FileSource) getNodes().get(index);
        }
        return null;
    }

    public FileSource findNodeByPath(String path) {
        java.util.Iterator iterator = nodeIterator();
        while (iterator.hasNext()) {
            FileSource fileSource = (FileSource) iterator.next();
            // Compares against each node's getPath, so a project-backed node is found by its
            // project name.
            if (fileSource.getPath().equals(path)) {
                return fileSource;
            }
        }
        return null;
    }

    public boolean containsNode(FileSource searchNode) {
        // Any index from 0 up means the node is contained.
        return indexOfNode(searchNode) >= 0;
    }

    /**
     * removeNode also moves the node's resources to the first folder or notifies their owners, so
     * moving a node does not go through it and keeps its resources.
     */
    public void moveNodeUp(FileSource node) {
        int index = indexOfNode(node);
        // Index 0 and an absent node (-1) both fail this test, so those calls do nothing.
        if (index > 0) {
            getNodes().remove(node);
            dirty = true;
            getNodes().insertElementAt(node, index - 1);
        }
    }

    public boolean canMoveDown(FileSource node) {
        return indexOfNode(node) < nodeCount() - 1;
    }

    public void moveNodeDown(FileSource node) {
        int index = indexOfNode(node);
        // Example with three nodes: the node at index 2 is already last and stays put; the node at
        // index 1 is removed and reinserted at 2, ending up last.
        if (index > -1 && index < nodeCount() - 1) {
            getNodes().remove(node);
            dirty = true;
            getNodes().insertElementAt(node, index + 1);
        }
    }

    public boolean addNode(FileSource newNode) {
        if (getNodes().contains(newNode)) {
            return false;
        } else {
            // An existing node with the same path blocks a plain FileSource, which gets false, but
            // a Folder takes that node's place.
            FileSource oldNode = findNodeByPath(newNode.getPath());
            if (oldNode != null) {
                if (newNode instanceof Folder) {
                    // a folder replaces a node with the same path and takes over its resources
                    GenerateItem[] resources = oldNode.getResources();
                    int length = resources != null ? resources.length : 0;
                    for (int i = 0; i < length; i++) {
                        // Each resource is re-pointed with setSourcePath so it names its new node;
                        // the old node is then emptied and dropped from the list.
                        newNode.addResource(resources[i]);
                        resources[i].setSourcePath(newNode);
                    }
                    oldNode.clearResources();
                    getNodes().remove(oldNode);
                } else {
                    return false;
                }
            }
            boolean added = getNodes().add(newNode);
            if (added) {
                dirty = true;
            }
            return added;
        }
    }

    public boolean removeNode(FileSource oldNode) {
        if (!getNodes().contains(oldNode)) {
            return false;
        } else {
            boolean removed = getNodes().remove(oldNode);
            if (removed) {
                dirty = true;
                GenerateItem[] resources = oldNode.getResources();
                int length = resources.length;
                // Looked up after the removal, so the removed node is never chosen, even if it was
                // a Folder.
                Folder folder = findFirstFolder();
                // Walking backwards moves the resources onto the folder in reverse order;
                // addResource skips any the folder already holds.
                for (int i = length - 1; i >= 0; i--) {
                    GenerateItem resource = resources[i];
                    if (folder == null) {
                        resource.notifyOwner();
                    } else {
                        folder.addResource(resource);
                        resource.setSourcePath(folder);
                    }
                }
                oldNode.clearResources();
            }
            return removed;
        }
    }

    public FileSource addNodeByPath(String newPath) {
        return createNode(newPath, true);
    }

    public FileSource createNode(String newPath, boolean addToList) {
        FileSource newNode = new FileSource(newPath);
        if (addToList) {
            // The node is returned even when addNode refuses it for a duplicate path, so callers
            // cannot tell from the result whether it was listed.
            addNode(newNode);
        }
        return newNode;
    }

    public boolean moveNodeTo(FileSource node, int newIndex) {
        int oldIndex = indexOfNode(node);
        // newIndex counts positions after the node is taken out, so it must be at most
        // nodeCount()-1. With three nodes, moving index 0 to 2 puts the node last, while 3 makes
        // insertElementAt throw.
        if (oldIndex >= 0 && newIndex >= 0 && oldIndex != newIndex) {
            getNodes().remove(node);
            dirty = true;
            getNodes().insertElementAt(node, newIndex);
            return true;
        }
        return false;
    }

    public int countFilesWithExtension(String ext) {
        int count = 0;
        java.util.Iterator iterator = nodeIterator();
        while (iterator.hasNext()) {
            FileSource fileSource = (FileSource) iterator.next();
            // Sums each node's own count, so files under two nodes with overlapping folders are
            // counted once per node.
            count += fileSource.countFilesWithExtension(ext);
        }
        return count;
    }
}
