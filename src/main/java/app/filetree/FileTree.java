/*
 * Shows a folder hierarchy in which only one node can be selected at a time. setRootFile swaps in
 * a new model whose root FileTreeNode builds the subtree.
 */
package app.filetree;

import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class FileTree extends JTree {
	protected FileTree() {
		setCellRenderer(new FileTreeCellRenderer());
		getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	public void setRootFile(File aRoot) {
		setModel(new DefaultTreeModel(new FileTreeNode(aRoot)));
	}
}
