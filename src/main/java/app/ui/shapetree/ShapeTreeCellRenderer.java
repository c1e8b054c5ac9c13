/*
 * Labels tree nodes with plain text labels.
 */
package app.ui.shapetree;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import app.shape.Shape2;
import app.shapes.ShapeList;

class ShapeTreeCellRenderer implements TreeCellRenderer {
	private final ShapeList root;
	
	public ShapeTreeCellRenderer(ShapeList shape) {
		root = shape;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Root is matched by identity. A new label is built on each call, and selection, focus and
		// expansion are ignored. Shape2 nodes show their id; anything else reads null.
		if (value == root) {
			return new JLabel("_shapeList");
		} else if (value instanceof Shape2) {
			return new JLabel("id : "+((Shape2) value).getId());
		} else {
			return new JLabel("null");
		}
		
	}
}
