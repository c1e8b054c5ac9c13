/*
 * Mouse handler that keeps row selection in the trigger pane's trigger list in step with presses,
 * drags, releases and pointer movement. A plain or Ctrl press on a row that is already selected is
 * stored in pressedRow and pressedMode and applied on release. The dragEnabled flag decides
 * whether drag and release events are forwarded to the pane. Subclasses hook into the release
 * through handleClick.
 */
package app.grid2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

import app.trigger.editor.HostedStyleProvider;
import app.trigger.editor.TriggerList;

public class MouseSelectionAdapter extends MouseAdapter implements MouseMotionListener {
	// Row and mode of a selection delayed until the mouse is released.
	private int pressedRow = -1;
	private int pressedMode = -1;

    final TriggerPane view;

	protected MouseSelectionAdapter(TriggerPane view) {
		this.view = view;
    }

	protected void setPressedRow(int row) {
		pressedRow = row;
	}

	protected int getPressedRow() {
		return pressedRow;
	}


	protected int getPressedMode() {
		return pressedMode;
	}

	protected void setPressedMode(int mode) {
		pressedMode = mode;
	}

	/** Allows or prevents forwarding of drag mouse events. */
	private boolean dragEnabled = true;

	protected void setDragEnabled(boolean b) {
		dragEnabled = b;
	}

	protected boolean isDragEnabled() {
		return dragEnabled;
	}

	public void mousePressed(MouseEvent e) {
		view.requestFocus();
		int index = view.indexAt(e.getPoint(), true);
		boolean repaintRequired = false;
		TriggerList trigLayout = view.getTriggerLayout();

		if (index == -1) {
			if (trigLayout.getSelectedIndex() != -1) {
				trigLayout.deselectAll();
				repaintRequired = true;
			}
		} else {
			boolean leftClick = SwingUtilities.isLeftMouseButton(e);

			if (leftClick || e.isPopupTrigger()) {
				// Left presses map Ctrl to mode 1 and Shift to mode 3; plain left presses and
				// popup triggers use mode 0.
				int selectionMode = 0;

				if (leftClick) {
					if (e.isControlDown()) {
						selectionMode = 1;
					} else if (e.isShiftDown()) {
						selectionMode = 3;
					}
				}

				// A pending press is stored instead of applied, so that if a drag follows,
				// mouseDragged clears it and the selection stays as it was.
				if ((selectionMode == 0 ||
						 selectionMode == 1) &&
						trigLayout.isRowSelected(index)) {
					setPressedRow(index);
					setPressedMode(selectionMode);
				} else {
					trigLayout.selectRowWithMode(index, selectionMode);
					repaintRequired = true;
				}
			}
		}

		if (repaintRequired) {
			view.notifyEditor();
			view.repaintView();
		}

		trigLayout.setInsertionIndex(-1);

		if (e.isPopupTrigger()) {
			view.showContextMenu(e);
			setDragEnabled(false);
		} else if ((!repaintRequired && !trigLayout.isRowSelected(index) ||
				index == -1) && SwingUtilities.isLeftMouseButton(e)) {
			/* Forward the press so that a following drag can be tracked. */
			view.forwardMouseEvent(e);
			setDragEnabled(true);
		} else {
			setDragEnabled(false);
		}
	}

	public void mouseDragged(MouseEvent e) {
		// A drag cancels the dragger's edit and drops any pending selection before the event may
		// be forwarded.
		view.getDragger().cancelEdit();
		setPressedRow(-1);
		setPressedMode(-1);
		view.repaintView();

		if (isDragEnabled() && SwingUtilities.isLeftMouseButton(e)) {
			view.forwardMouseEvent(e);
		}
	}

	/** 
	 * Applies a selection that was delayed on the mouse press, and selects an
	 * unselected row on a right click.
	 */
	public void mouseReleased(MouseEvent e) {
		view.requestFocus();
		TriggerList trigLayout = view.getTriggerLayout();
		boolean repaintRequired = false;
		boolean selectionChanged = false;
		int pressedRow = getPressedRow();

		if (pressedRow != -1) {
			// Selection was delayed after a mouse down - fix it now.
			trigLayout.selectRowWithMode(pressedRow, getPressedMode());
			setPressedRow(-1);
			setPressedMode(-1);
			selectionChanged = true;
			repaintRequired = true;
		} else {
			// Check the current target and select the row as necessary.
			int index = view.indexAt(e.getPoint(), true);

			if (index == -1) {
				trigLayout.deselectAll();
				repaintRequired = true;
				selectionChanged = true;
			} else if (SwingUtilities.isRightMouseButton(e) && !trigLayout.isRowSelected(index)) {
				trigLayout.selectRow(index);
				repaintRequired = true;
				selectionChanged = true;
			}
		}

		if (selectionChanged) {
			view.notifyEditor();
		}

		// Subclasses may return true from handleClick to force a repaint; this class returns the
		// flag unchanged.
		if (handleClick(e, repaintRequired)) {
			view.repaintView();
		}

		if (e.isPopupTrigger()) {
			view.showContextMenu(e);
		}

		if (isDragEnabled() && SwingUtilities.isLeftMouseButton(e)) {
			view.forwardMouseEvent(e);
		}
	}

	protected boolean handleClick(MouseEvent e, boolean repaintRequired) {
		return repaintRequired;
    }

	public void mouseExited(MouseEvent e) {
		view.deselectAll();
	}

	public void mouseMoved(MouseEvent e) {
		// Track the row under the mouse pointer.
		int index = view.indexAt(e.getPoint(), true);
		TriggerList trigLayout = view.getTriggerLayout();
		// The row under the pointer becomes the focused row, and the pane repaints only when that
		// row changed.
		HostedStyleProvider restyle = trigLayout.getRow(index);

		if (trigLayout.getFocusedRow() != restyle) {
			trigLayout.setFocusedRow(restyle);
			view.repaint();
		}
	}
}
