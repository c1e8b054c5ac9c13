package app.print.layout;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * MouseEvent handler for updating margin handle positions during and after a drag operation.
 */
class MarginMouseHandler implements MouseListener, MouseMotionListener {
	final MarginPreview owner;
	/**
	 * Set on every press and not updated while dragging, so each drag event measures its distance
	 * from the press point.
	 */
	private Point lastPoint;
	private Cursor enterCursor;
	private Cursor exitCursor;

	public MarginMouseHandler(MarginPreview _owner, Cursor _enterCursor, Cursor _exitCursor) {
		this.owner = _owner;
		this.enterCursor = _enterCursor;
		this.exitCursor = _exitCursor;
	}

	/**
	 * Selects the pressed handle, remembers the press point and tells the drag listener that dragging started.
	 * 
	 * @param e the MouseEvent that triggered this change
	 */
	public void mousePressed(MouseEvent e) {
		Component source = e.getComponent();
		if (source instanceof MarginHandle) {
			MarginHandle handle = (MarginHandle) source;
			owner.selectHandle(handle.getIndex());
		}
		// Recorded even when the press is not on a handle, and the drag listener is told dragging
		// started in either case.
		lastPoint = e.getPoint();
		if (owner.dragListener != null) {
			owner.dragListener.setDragging(true);
		}
	}

	/**
	 * Reports the selected handle to the change listener and tells the drag listener that dragging ended.
	 * 
	 * @param e the MouseEvent that triggered this change
	 */
	public void mouseReleased(MouseEvent e) {
		if (owner.changeListener != null) {
			// Sent on every release, whether or not the press selected a handle, with whatever
			// selection the owner holds at that moment.
			owner.changeListener.notifyReleased(owner.getSelectedIndex(), owner.getSelectedValue(), owner.getSelectedSize());
		}
		if (owner.dragListener != null) {
			owner.dragListener.setDragging(false);
		}
	}

	/**
	 * Moves the dragged handle by the distance from the press point, kept within the handle's range.
	 * 
	 * @param e the MouseEvent that triggered this change
	 */
	public void mouseDragged(MouseEvent e) {
		Component source = e.getComponent();
		if (source instanceof MarginHandle) {
			// Re-applies the enter cursor on every drag event, because the pointer can leave the
			// handle during a drag and mouseExited would have switched the parent to the exit
			// cursor.
			source.getParent().setCursor(enterCursor);
			MarginHandle handle = (MarginHandle) source;
			int orientation = handle.getOrientation();
			Point point = e.getPoint();
			double start;
			double end;
			// orientation 0 moves along y, any other along x
			if (orientation == 0) {
				start = lastPoint.getY();
				end = point.getY();
			} else {
				start = lastPoint.getX();
				end = point.getX();
			}
			// Dividing by owner.scale turns the pixel distance into value units. For example, a 20
			// pixel drag at scale 2 changes the value by 10. Inverted handles grow as the
			// coordinate grows, and the others shrink.
			double value;
			if (handle.isInverted()) {
				value = handle.getValue() + (end - start) / owner.scale;
			} else {
				value = handle.getValue() + (start - end) / owner.scale;
			}
			// Clamped to the handle's own range before it is stored, so the owner never receives
			// an out-of-range value.
			if (value < handle.getMinimum())
				value = handle.getMinimum();
			if (value > handle.getMaximum())
				value = handle.getMaximum();
			// The value is stored before the handle is refreshed, so the refresh draws the new
			// value.
			owner.setHandleValue(handle.getIndex(), value);
			owner.refreshHandle(handle.getIndex());
		}
	}

	/**
	 * Shows the enter cursor on the handle's parent.
	 */
	public void mouseEntered(MouseEvent e) {
		e.getComponent().getParent().setCursor(enterCursor);
	}

	public void mouseExited(MouseEvent e) {
		e.getComponent().getParent().setCursor(exitCursor);
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

}
