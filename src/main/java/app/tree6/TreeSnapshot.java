/*
 * Records the shape of a tree below a node as references to the existing child nodes, and later
 * puts those same nodes back under a parent in the recorded order. Every recorded node must be a
 * DefaultMutableTreeNode, because attaching casts each one.
 */
package app.tree6;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class TreeSnapshot {
	private final SnapshotNode[] children;
	public SnapshotNode[] getChildren() {
		return children;
	}
	
	public TreeSnapshot(TreeNode node) {
		children = buildChildren(node);
	}
	static SnapshotNode[] buildChildren(TreeNode node) {
		// A leaf gives null, not an empty array.
		SnapshotNode[] snapshots = null;
		int childCount = node.getChildCount();
		if(childCount > 0) {
			snapshots = new SnapshotNode[childCount];
			for(int i = 0; i < childCount; ++i) {
				snapshots[i] = new SnapshotNode(node.getChildAt(i));
			}
		}
		return snapshots;
	}
	
	public void attachTo(DefaultMutableTreeNode node) {
		attachChildren(node, children);
	}
	
	static void attachChildren(DefaultMutableTreeNode node, SnapshotNode[] children) {
		// A parent recorded with no children keeps whatever children it has now; otherwise all its
		// children are replaced.
		if(children != null && children.length > 0) {
			node.removeAllChildren();
			for(SnapshotNode child : children) {
				// DefaultMutableTreeNode.add detaches the node from any current parent before
				// adding it.
				node.add((MutableTreeNode)child.getNode());
				child.attach();
			}
		}
	}

}
