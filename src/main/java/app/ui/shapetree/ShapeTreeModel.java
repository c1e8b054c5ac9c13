/*
 * Exposes a ShapeList as a read-only tree for JTree. Only the root and LayerUtils nodes have
 * children, which come from their ShapeList; every other node is a leaf.
 */
package app.ui.shapetree;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.exception.ShapeException;
import app.diagram.LayerUtils;
import app.util.Logger;
import app.shapes.ShapeList;

class ShapeTreeModel implements TreeModel {
	private final ShapeList root;
	
	public ShapeTreeModel(ShapeList shape) {
		root = shape;
	}

	public Object getRoot() {
		return root;
	}

	public Object getChild(Object parent, int index) {
		ShapeList shape = null;
		// Each query method repeats this root-or-LayerUtils lookup to find the list behind a node.
		if (parent == root) {
			shape = root;
		} else if (parent instanceof LayerUtils) {
			shape = ((LayerUtils) parent).getShapeList();
		}
		if (shape != null) {
			try {
				// On ShapeException the error is logged and null is returned.
				return shape.getShape(index);
			} catch (ShapeException e) {
				Logger.logException(e);
			}
		}
		return null;
	}

	public int getChildCount(Object parent) {
		ShapeList shape = null;
		if (parent == root) {
			shape = root;
		} else if (parent instanceof LayerUtils) {
			shape = ((LayerUtils) parent).getShapeList();
		}
		if (shape != null) {
			return shape.getShapeCount();
		} else {
			return 0;
		}
	}

	public boolean isLeaf(Object node) {
		ShapeList shape = null;
		if (node == root) {
			shape = root;
		} else if (node instanceof LayerUtils) {
			shape = ((LayerUtils) node).getShapeList();
		}
		
		if (shape == null) {
			return true;
		} else {
			// A root or layer whose list is empty counts as a leaf.
			return shape.getShapeCount() < 1;
		}
	}

	/**
	 * Edits made through the tree are dropped.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
		
	}

	public int getIndexOfChild(Object parent, Object child) {
		ShapeList shape = null;
		if (parent == root) {
			shape = root;
		} else if (parent instanceof LayerUtils) {
			shape = ((LayerUtils) parent).getShapeList();
		}
		
		if (shape != null) {
			// indexOf gives -1 when the child is not in the list.
			return shape.getShapes().indexOf(child);
		}
		
		// A parent that is neither the root nor a layer gives 0.
		return 0;
	}

	/**
	 * No listeners are kept, so the model never sends change events.
	 */
	public void addTreeModelListener(TreeModelListener l) {
		
	}

	public void removeTreeModelListener(TreeModelListener l) {
		
	}
}
