package app.filetree2;

import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

// The Swing tree display node corresponding to an item...
class ItemNode extends FileNode2 {
	/**
	 * A node listens to its own item for renames, child changes and status changes, and updates
	 * itself and its ancestors.
	 */
	final VersionedItem item;
  private StatusIcon2 icon;
  final FileTree2 tree3;
  
  public ItemNode(FileTree2 tree, VersionedItem item) {
    super(tree);
    tree3 = tree;
    this.item = item;
    setUserObject(this.item);
		super.registerListeners(this.item);
    // Registered listeners are never removed by this class.
    this.item.addListener("name", new ItemNameListener(this, tree));
    ItemChildListener l2 = new ItemChildListener(this, tree);
    this.item.addListener("childAdded", l2);
    this.item.addListener("childRemoved", l2);
    // The event name is spelled "actonAdded" here and in listenTo; a listener under any other
    // spelling would not receive these events.
    this.item.addListener("actonAdded", new DeleteListener(this, tree));
    listenTo(this.item);
  }
  
  // ***************************************************************************
  // *    Insert the methods required by the base class...
  // ***************************************************************************
  
	// Create a new node for the given item...
	protected DefaultMutableTreeNode createNode(Object child) {
		if (child instanceof VersionedItem)
			return new ItemNode(tree3, (VersionedItem)child);
		return null;
	}
	
	// Fetch the children of this item...
	protected Object[] fetchItems() {
		VersionedItem[] children = item.getChildren();
		if (children != null)
		  Arrays.sort(children, new ItemComparator());
		return children;
	}
	
	// Get the text description of this item...
	public String toString() {
		return item.getName16();
	}
	
  @Override
  public Icon getIcon(boolean expanded) {
  	return loadIcon();
  }
  
  /**
   * Built lazily and kept; if no base icon exists the result stays null and loading is retried on
   * the next call.
   */
  public Icon loadIcon() {
    // Load the icon if we haven't already...
    if (icon == null) {
      Icon baseIcon = FileSyncManager.iconFor(item);
      if (baseIcon != null)
        icon = new StatusIcon2(item, baseIcon);
    }
    return icon;
  }
  
  private void listenTo(VersionedItem item) {
    ItemChangeListener l = new ItemChangeListener(this);
    item.addListener("actonAdded", l);
    item.addListener("actionRemoved", l);
    item.addListener("lastModified", l);
    item.addListener("checkSum", l);
  }
  
  /**
   * Refreshes this node's icon, marks it changed, then repeats up the chain of FileNode2 parents
   * so status shows on every ancestor.
   */
  public void loadChildren() {
    if (icon != null)
      icon.isVisible();
    else
      loadIcon();
    tree3.treeModel.fireChanged(this);
    TreeNode p = getParent();
    if (p instanceof FileNode2)
      ((FileNode2)p).loadChildren();
  }
  
}
