package app.filetree2;

import javax.swing.Icon;

import app.branch.LazyTreeNode;

abstract class FileNode2 extends LazyTreeNode
{

    final FileTree2 tree;

    FileNode2(FileTree2 tree)
    {
        this.tree = tree;
    }

    /**
     * Subscribes this node to child additions and removals on the item, so the subtree tracks
     * changes to the model.
     */
    protected void registerListeners(ProjectItemModel item)
    {
        item.addListener("childAdded", new ChildAddedListener(this));
        item.addListener("childRemoved", new ChildRemovedListener(this));
    }

    public abstract void loadChildren();

    public abstract Icon getIcon(boolean haveChildren);

    /** The node of a child item; declared here so the tree's listeners in this package may ask for one. */
    @Override
    protected abstract javax.swing.tree.DefaultMutableTreeNode createNode(Object userObject);



}
