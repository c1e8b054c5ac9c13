package app.filebrowser;

import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

/**
 * No-op listener; the drag source takes no action on any drag event.
 */
class DragSourceEmptyListener implements DragSourceListener {
	final DragGestureHandler source;

	DragSourceEmptyListener(DragGestureHandler source) {
		this.source = source;
	}

	/**
	 * Called as the cursor's drag action changes
	 * 
	 * @param dsde
	 *            a DnD event
	 */
	public void dropActionChanged(DragSourceDragEvent dsde) {
	}

	/**
	 * Called when a drag cursor has encountered a drop site that accepts the
	 * flavors
	 * 
	 * @param dsde
	 *            a DnD event
	 */
	public void dragOver(DragSourceDragEvent dsde) {
	}

	/**
	 * Called when a drag 'exits' a site that accepts the flavors
	 * 
	 * @param dse
	 *            a DnD event
	 */
	public void dragExit(DragSourceEvent dse) {
	}

	/**
	 * Called as the hotspot enters a platform dependent drop site.
	 */
	public void dragEnter(DragSourceDragEvent dsde) {
	}

	/**
	 * Called when the user has finished the drag and the Transferable has been
	 * transferred.
	 * 
	 * @param dsde
	 *            a DnD event
	 */
	public void dragDropEnd(DragSourceDropEvent dsde) {
	}
}
