/*
 * Tracks presses and drags on the shape grid. A press focuses the grid so the Delete key reaches
 * it, and selects the thumbnail under the pointer, or null on empty space.
 */
package app.valtedex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.TransferHandler;

/** Handles selection and dragging of the shape icons */
class GridMouseHandler implements MouseListener, MouseMotionListener {

	private final ShapeGridView view;
	private boolean dragging = false;

	public GridMouseHandler(ShapeGridView view) {
		this.view = view;
	}

	public void mouseClicked(MouseEvent e) { }

	public void mousePressed(MouseEvent e) {
		dragging = false;
		view.requestFocus();
		ShapeThumbnail thumbnail = view.thumbnailAt(e.getPoint());
		view.select(thumbnail);
	}

	public void mouseReleased(MouseEvent e) {
		dragging = false;
	}

	public void mouseEntered(MouseEvent e) {
		dragging = false;
	}

	/**
	 * A drag is exported only when the pointer leaves the grid during a drag, so dragging inside
	 * the grid starts no transfer.
	 */
	public void mouseExited(MouseEvent e) {
		if(dragging) {
			view.getTransferHandler().exportAsDrag(view, e, TransferHandler.COPY);
		}
	}

	public void mouseDragged(MouseEvent e) { 
		dragging = true;
	}

	public void mouseMoved(MouseEvent e) { }
}
