package app.grid2;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

/** Resets the drag state when a drag ends. */
class DragEndListener extends DragSourceAdapter {
    final ColumnListPanel owner;

	DragEndListener(ColumnListPanel owner) {
		this.owner = owner;
    }

	/**
	 * Clears the drag flag and the insertion marker however the drag ends.
	 */
	public void dragDropEnd(DragSourceDropEvent dsde) {
		owner.dragInProgress = false;
		owner.resetInsertion(true);
	}
}
