package app.diagramedit;

import app.undo.ModelUndoBase;
import app.view.DiagramNode;

/**
 * The undo record of a shape's bounds, made before a change that may move or resize it (an image
 * that the shape is fitted to): undo and redo each swap the kept bounds with the shape's own.
 */
public class DiagramNodeChange extends ModelUndoBase {

	private final DiagramNode node;
	private int x, y, width, height;

	public DiagramNodeChange(DiagramNode node) {
		this.node = node;
		this.x = node.getX();
		this.y = node.getY();
		this.width = node.getWidth();
		this.height = node.getHeight();
	}

	/** Swaps the kept bounds with the shape's own. */
	public void apply() {
		int oldX = node.getX(), oldY = node.getY(), oldWidth = node.getWidth(), oldHeight = node.getHeight();
		node.setBounds(x, y, width, height);
		x = oldX;
		y = oldY;
		width = oldWidth;
		height = oldHeight;
	}

	public void clear() {
	}

	public Object getValue() {
		return node;
	}
}
