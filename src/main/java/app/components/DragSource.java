package app.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Drags the items of one pane onto other items. At the start of a drag it finds the item of its
 * pane the drag started on (getItemAt); at the drop it asks whether that item may go onto the
 * item under the mouse (isDropAllowed) and then moves it there (startDrag).
 */
public abstract class DragSource {

	private final Container pane;
	private DragElement dragged;

	protected DragSource(Container pane) {
		this.pane = pane;
	}

	protected abstract boolean isDropAllowed(DragElement dragged, Component target);

	/** The item of the pane at the point (in the pane's coordinates) when the drag started on component. */
	protected abstract DragElement getItemAt(Component component, Point p);

	/** Moves the dragged item onto the target; true when it did. */
	protected abstract boolean startDrag(Component target, DragElement dragged);

	/** Starts (dragOn) or ends a drag started on the component; true when one of this pane's items is dragged. */
	public boolean handleDrag(boolean dragOn, Component source, MouseEvent e) {
		if (dragOn) {
			Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), pane);
			dragged = getItemAt(source, p);
			return dragged != null;
		}
		dragged = null;
		return false;
	}

	/** Drops the dragged item on the item under the mouse; true when it was moved. */
	public boolean handleDrop(MouseEvent e, DropContext context) {
		Component target = context.getTarget();
		if (dragged == null || target == null || target == dragged) {
			return false;
		}
		return isDropAllowed(dragged, target) && startDrag(target, dragged);
	}
}
