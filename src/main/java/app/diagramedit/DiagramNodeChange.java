package app.diagramedit;

import java.util.HashSet;

import app.undo4.UndoManager2;
import app.undo4.UndoableItem;
import app.view.DiagramNode;

/**
 * The undo record of a shape's bounds, made before a change that may move or resize it (an image
 * that the shape is fitted to): undo and redo each swap the kept bounds with the shape's own.
 */
public class DiagramNodeChange implements UndoableItem {

	private final DiagramNode node;
	private int x, y, width, height;
	private UndoManager2 parent;
	private boolean enabled;

	public DiagramNodeChange(DiagramNode node) {
		this.node = node;
		this.x = node.getX();
		this.y = node.getY();
		this.width = node.getWidth();
		this.height = node.getHeight();
	}

	private void swap() {
		int oldX = node.getX(), oldY = node.getY(), oldWidth = node.getWidth(), oldHeight = node.getHeight();
		node.setBounds(x, y, width, height);
		x = oldX;
		y = oldY;
		width = oldWidth;
		height = oldHeight;
	}

	public void undo() {
		swap();
	}

	public void redo() {
		swap();
	}

	public void collectLabels(HashSet<String> labels) {
	}

	public void markActive() {
	}

	public void markInactive() {
	}

	public void setValue(Object value) {
	}

	public Object getValue() {
		return node;
	}

	public void clearKey() {
	}

	public void setParent(UndoManager2 parent) {
		this.parent = parent;
	}

	public UndoManager2 getParent() {
		return parent;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getDisplayName() {
		return null;
	}
}
