/*
 * Adapts a ChangeNode to a Swing tree node. The wrapped ChangeNode is the user object, and the
 * overridden fetchItems and createNode turn its children into FileNode3 nodes for the same dialog,
 * sorted folders first and then by name.
 */
package app.filetree2;

import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.branch.LazyTreeNode;

abstract class BaseTreeNode extends LazyTreeNode {
	
	protected final ChangeNode node;

	final RevertDialog owner;

	public BaseTreeNode(RevertDialog owner, ChangeNode node) {
		super();
		this.owner = owner;
		this.node = node;
		setUserObject(this.node);
	}

	/**
	 * Loads nothing: it returns the wrapped ChangeNode as it is.
	 */
	public ChangeNode loadChildren() {
		
		return node;
	}
	
	@Override
	protected DefaultMutableTreeNode createNode(Object obj) {
		DefaultMutableTreeNode node = null;

		if (obj instanceof ChangeNode) {
			node = new FileNode3(owner, (ChangeNode) obj);
		}
		
		return node;
	}

	@Override
	protected Object[] fetchItems() {
		ChangeNode[] nodes = node.getChildren();
		// A node without children yields null, which is passed back unsorted.
		if (nodes != null) {
			Arrays.sort(nodes, new NodeComparator(this));
		}
		
		return nodes;
	}

	public abstract Icon getIcon();
}
