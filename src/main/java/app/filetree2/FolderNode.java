/*
 * Node for the tree's rootFolder. Besides the base-class listeners, it registers an ExpandListener
 * on the folder's childAdded event and a RefreshListener2 on both childAdded and childRemoved;
 * loadChildren only refreshes the ProjectNode icon. Children come from fetchItems sorted by
 * ItemComparator, and createNode wraps each one as an ItemNode.
 */
package app.filetree2;

import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

class FolderNode extends FileNode2 {
	final FileTree2 tree2;
	private ProjectNode childrenIcon;
	
	public FolderNode(FileTree2 tree) {
		super(tree);
		tree2 = tree;
		setUserObject(tree.rootFolder);
		// With no root folder, no listeners are attached, fetchItems returns null and toString
		// gives an empty string.
		if (tree.rootFolder != null) {
			super.registerListeners(tree.rootFolder);
  		tree.rootFolder.addListener(ProjectItemModel.childAdded, new ExpandListener(this, tree));
			RefreshListener2 r2 = new RefreshListener2(this, tree);
			tree.rootFolder.addListener(ProjectItemModel.childAdded, r2);
			tree.rootFolder.addListener(ProjectItemModel.childRemoved, r2);
		}
  	childrenIcon = new ProjectNode(tree.rootFolder);
	}
	
  // ***************************************************************************
  // *    Insert the methods required by the base class...
  // ***************************************************************************
  
	// Create a new node for the given item...
	protected DefaultMutableTreeNode createNode(Object child) {
		if (child instanceof VersionedItem)
			return new ItemNode(tree2, (VersionedItem)child);
		// A child that is not a VersionedItem gets no node.
		return null;
	}
	
	// Fetch the children of this item...
	protected Object[] fetchItems() {
  	if (tree2.rootFolder != null) {
  		VersionedItem[] children = tree2.rootFolder.getChildren();
  		if (children != null)
  		  Arrays.sort(children, new ItemComparator());
  		return children;
  	}
  	return null;
	}
	
	// Get the text description of this item...
	public String toString() {
  	if (tree2.rootFolder != null)
  		return tree2.getLabel();
  	return "";
	}
	
  @Override
  public Icon getIcon(boolean expanded) {
  	return childrenIcon;
  }
  
  public void loadChildren() {
  	childrenIcon.refresh();
  }
  
}
