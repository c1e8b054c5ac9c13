/*
 * A JTree over a ShapeList, with a model and renderer that both treat that list as the root.
 */
package app.ui.shapetree;

import javax.swing.JTree;

import app.shapes.ShapeList;

public class ShapeTree extends JTree {
	private final ShapeList shapeList;
	
	public ShapeTree(ShapeList shape) {
		shapeList = shape;
		setModel(new ShapeTreeModel(shapeList));
		setCellRenderer(new ShapeTreeCellRenderer(shapeList));
	}
}
