/*
 * Tree node that wraps one FileNode and keeps its row current. The constructor subscribes
 * listeners for name, child, action and file-state changes, and most of them end in loadChildren.
 * That method refreshes the status icon, fires a changed event for this node and then calls
 * loadChildren on the parent when the parent is an AbstractNode. As a result, one change repaints
 * the node and each FileNode2 above it, then refreshes the root's icon. Child objects come back
 * sorted by FileSelections.sortItems, and each child is built as another FileNode2.
 */
package app.filebrowser;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import app.bug.FileNode;
import app.sync2.FileOperations;

class FileNode2 extends AbstractNode {

    final FileNode data;
    private FileStatusIcon icon;
    final FileTree2 owner;

    public FileNode2(FileTree2 owner, FileNode data) {
        super(owner);
        this.owner = owner;
        this.data = data;
        setUserObject(data);

        // listen to the basic/structural stuff
        super.addListeners(this.data);

        // listen to other expensive stuff
        this.data.addPropertyChangeListener(
            "name", new NameChangeListener(this, owner));

        ChildChangeListener childListener = new ChildChangeListener(this, owner);
        this.data.addPropertyChangeListener("childAdded", childListener);
        this.data.addPropertyChangeListener("childRemoved", childListener);

        this.data.addPropertyChangeListener(
            "actonAdded", new ActionAddedListener(this, owner));

        watchData(this.data);
    }

    /**
     * Only FileNode objects get a node; any other object yields null.
     */
    @Override
    protected DefaultMutableTreeNode createChildNode(Object child) {
        DefaultMutableTreeNode node = null;
        if (child instanceof FileNode)
            node = new FileNode2(owner, (FileNode)child);
        return node;
    }

    @Override
    protected Object[] fetchChildObjects() {
        // fetch the child items
        FileNode[] items = data.getChildren();

        // sort the list
        return FileSelections.sortItems(items);
    }

    public String toString() {
        return data.getName();
    }

    @Override
    public Icon getIcon(boolean expanded) {
        return loadIcon();
    }

    /**
     * Builds the status icon once and caches it. If FileOperations gives no type icon, the field
     * stays null and the next call tries again.
     */
    public Icon loadIcon() {
        if (icon == null) {
            Icon typeIcon = FileOperations.getNodeIcon(data);
            if (typeIcon != null)
                icon = new FileStatusIcon(data, typeIcon);
        }
        return icon;
    }

    private void watchData(FileNode item) {
        RefreshListener2 listener = new RefreshListener2(this);
        item.addPropertyChangeListener("actonAdded", listener);
        item.addPropertyChangeListener("actionRemoved", listener);
        item.addPropertyChangeListener("lastModified", listener);
        item.addPropertyChangeListener("checkSum", listener);
    }

    @Override
    public void loadChildren() {
        if (icon != null)
            icon.updateOverlay();
        else
            loadIcon();

        // repaint node
        owner.model.fireChanged(this);

        // repaint immediate parent
        TreeNode parent = getParent();
        // The recursion climbs one level per call and stops at the root node, whose loadChildren
        // only updates its own icon.
        if (parent instanceof AbstractNode)
            ((AbstractNode)parent).loadChildren();
    }
}
