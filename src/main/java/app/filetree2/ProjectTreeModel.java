/*
 * Tree model whose helpers each fire one event carrying the source node's path from the root. The
 * events cover single-child inserts, single-child removals and changes to a node.
 */
package app.filetree2;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class ProjectTreeModel extends DefaultTreeModel {
	final FileTree2 tree;
	
  public ProjectTreeModel(FileTree2 tree, TreeNode root) {
    super(root);
    this.tree = tree;
  }
  
  protected void fireInserted(DefaultMutableTreeNode source, DefaultMutableTreeNode child, int index) {
    super.fireTreeNodesInserted(source,
                                source.getPath(),
                                new int[] {index},
                                new Object[] {child});
	}
	
  /**
   * The index must be the child's position in source before removal, matching the one passed to
   * remove.
   */
  public void fireRemoved(DefaultMutableTreeNode source, DefaultMutableTreeNode child, int index) {
    super.fireTreeNodesRemoved(source,
                               source.getPath(),
                               new int[] {index},
                               new Object[] {child});
  }
  
  protected void fireChanged(DefaultMutableTreeNode source) {
  	// Null indices and children report a change to the source node itself rather than to any of
  	// its children.
  	super.fireTreeNodesChanged(source, source.getPath(), null, null);
  }
	
}
