package app.explorer;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import app.mouse.MouseTarget;
import app.panes.EventSource;

/**
 * Carries an item dragged in one part of an explorer panel to the part it is dropped on. A press
 * on an item remembers it; once the mouse has moved a few pixels the parts are asked whether one
 * of them drags it (handleMouse with true); on release the event is handed through the parts
 * (dispatchMouse), where the one under the mouse takes the drop, and then the drag ends
 * (handleMouse with false).
 */
public abstract class BaseMouseHandler implements EventSource {

	private static final int DRAG_DISTANCE = 4;

	private Component source;
	private Point start;
	private boolean dragging;

	/** Starts (dragging true) or ends a drag of the item component source; true when a part drags it. */
	protected abstract boolean handleMouse(boolean dragging, Component source, MouseEvent e);

	/** The component that shows the drag cursor. */
	protected abstract JComponent getTarget();

	/** Hands the event through the parts; each gives back the target, its own where it took the event. */
	protected abstract MouseTarget dispatchMouse(MouseEvent e, MouseTarget target);

	/** The item component the current gesture started on, or null. */
	public Component getSource() {
		return source;
	}

	public boolean isDragging() {
		return dragging;
	}

	public void press(MouseEvent e) {
		source = e.getComponent();
		start = e.getPoint();
		dragging = false;
	}

	public void drag(MouseEvent e) {
		if (source != null && !dragging && start.distance(e.getPoint()) >= DRAG_DISTANCE) {
			dragging = handleMouse(true, source, e);
			if (dragging) {
				getTarget().setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			}
		}
	}

	public void release(MouseEvent e) {
		try {
			if (dragging) {
				dispatchMouse(e, null);
				handleMouse(false, source, e);
			}
		} finally {
			if (dragging) {
				getTarget().setCursor(null);
			}
			source = null;
			dragging = false;
		}
	}
}
