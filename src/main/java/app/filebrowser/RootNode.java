/*
 * Top tree node that stands for the owner's root repository, showing it under the tree's title
 * with a project overlay icon. When a root exists, the constructor subscribes the structural
 * listeners plus two more: one that expands this node when children are added, and one that
 * refreshes the icon on additions and removals. With no root, the node has no listeners, an empty
 * title and null child objects.
 */
package app.filebrowser;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.bug.FileNode;

class RootNode extends AbstractNode {

    private ProjectOverlayIcon icon;
    final FileTree2 owner;

    public RootNode(FileTree2 owner) {
        super(owner);
        this.owner = owner;
        setUserObject(owner.root);

        // listen to the basic/structural stuff
        if (owner.root != null) {
            super.addListeners(owner.root);

            // listen to other expensive stuff
            owner.root.addPropertyChangeListener(
                "childAdded", new RootChildAddedListener(this, owner));

            RootChangeListener childListener = new RootChangeListener(this, owner);
            owner.root.addPropertyChangeListener("childAdded", childListener);
            owner.root.addPropertyChangeListener("childRemoved", childListener);
        }

        // The icon is created even when root is null, so getIcon and loadChildren always have an
        // icon to use.
        icon = new ProjectOverlayIcon(owner.root);
    }

    @Override
    protected DefaultMutableTreeNode createChildNode(Object child) {
        DefaultMutableTreeNode node = null;
        if (child instanceof FileNode)
            node = new FileNode2(owner, (FileNode)child);
        return node;
    }

    @Override
    public Icon getIcon(boolean expanded) {
        return icon;
    }

    @Override
    protected Object[] fetchChildObjects() {
        FileNode[] items = null;
        if (owner.root != null) {
            // fetch the child items
            items = owner.root.getChildren();

            // sort the list
            FileSelections.sortItems(items);
        }
        return items;
    }

    public String toString() {
        String title = "";
        if (owner.root != null)
            title = owner.getTitle();

        return title;
    }

    @Override
    public void loadChildren() {
        icon.updateIcon();
    }
}
