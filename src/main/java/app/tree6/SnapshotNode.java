/*
 * One recorded node plus snapshots of its children, built recursively when constructed. attach
 * puts the recorded children back beneath this node, and through them the whole subtree.
 */
package app.tree6;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SnapshotNode {
	private final TreeNode node;
	private final SnapshotNode[] children;
	public TreeNode getNode() {
		return node;
	}

	public SnapshotNode[] getChildren() {
		return children;
	}

	public SnapshotNode(TreeNode node) {
		this.node = node;
		children = TreeSnapshot.buildChildren(this.node);
	}
	
	public void attach() {
		TreeSnapshot.attachChildren((DefaultMutableTreeNode)node, children);
	}
	

}
