package ui.modeltree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node of the model trees whose children are built on first access to getChildAt or
 * getChildCount: one child node for each child object, made by createChildNode. A child node whose
 * user object equals the object is kept, so its state survives a reload. Before loading, the node
 * answers isLeaf from isChildless without building children.
 */
abstract class BaseTreeNode extends DefaultMutableTreeNode {

	private boolean loaded;

	/** The objects the children stand for; by default those that getChildren gives. */
	protected Object[] getChildObjects() {
		return getChildren();
	}

	/** The child objects as a folder node gives them; by default those that loadChildren gives. */
	protected Object[] getChildren() {
		return loadChildren();
	}

	protected Object[] loadChildren() {
		return null;
	}

	/** Whether the node has no children, asked without building them. */
	protected boolean isChildless() {
		return isEmpty();
	}

	protected boolean isEmpty() {
		Object[] objects = getChildObjects();
		return objects == null || objects.length == 0;
	}

	/** The node of a child object; by default the one createChild makes. */
	protected DefaultMutableTreeNode createChildNode(Object object) {
		return createChild(object);
	}

	protected DefaultMutableTreeNode createChild(Object object) {
		return null;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	private void ensureLoaded() {
		if (loaded) {
			return;
		}
		// Set first, so the child count asked below does not load again.
		loaded = true;
		Object[] objects = getChildObjects();
		List<MutableTreeNode> nodes = new ArrayList<MutableTreeNode>();
		if (objects != null) {
			for (Object object : objects) {
				MutableTreeNode node = null;
				for (int i = 0; i < super.getChildCount(); i++) {
					DefaultMutableTreeNode child = (DefaultMutableTreeNode) super.getChildAt(i);
					if (object != null && object.equals(child.getUserObject())) {
						node = child;
						break;
					}
				}
				if (node == null) {
					node = createChildNode(object);
				}
				if (node != null) {
					nodes.add(node);
				}
			}
		}
		removeAllChildren();
		for (MutableTreeNode node : nodes) {
			add(node);
		}
	}

	public TreeNode getChildAt(int index) {
		ensureLoaded();
		return super.getChildAt(index);
	}

	public int getChildCount() {
		ensureLoaded();
		return super.getChildCount();
	}

	public boolean isLeaf() {
		return loaded ? super.isLeaf() : isChildless();
	}
}
