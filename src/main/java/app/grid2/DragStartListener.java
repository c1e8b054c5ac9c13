/*
 * Drag gesture handler for the column list panel. When a mouse gesture starts over a column, it
 * marks a drag as in progress on the owner and starts a drag carrying that column's id, the
 * editor's id and label, and the ids of the checked columns.
 */
package app.grid2;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import app.transfer.ColumnDataFlavor;
import v.erdview.VirtualComponent;

/** Starts dragging the column under the mouse. */
class DragStartListener implements DragGestureListener {
    final ColumnListPanel owner;

	DragStartListener(ColumnListPanel owner) {
		this.owner = owner;
    }

	public void dragGestureRecognized(DragGestureEvent dge) {
		InputEvent evt = dge.getTriggerEvent();

		if (evt instanceof MouseEvent) {
			MouseEvent mouseEvt = (MouseEvent)evt;
			VirtualComponent column = owner.getItemAt(mouseEvt.getPoint());

			if (column != null) {
				owner.dragInProgress = true;
				/* Collect the ids of all checked columns. */
				String[] idx = null;
				// When getCheckedItems returns null, the id array stays null and is passed on to
				// the data flavor as null.
				VirtualComponent[] columns = owner.columnLayout.getCheckedItems(true);

				if (columns != null) {
					int n = columns.length;
					idx = new String[n];

					for (int i = 0; i < n; i++) {
						idx[i] = columns[i].getModel().getId();
					}
				}

				dge.startDrag(null, new ColumnDataFlavor(
						column.getModel().getId(), owner.editor.getId(),
						owner.editor.getLabel(), idx));
			}
		}
	}
}
