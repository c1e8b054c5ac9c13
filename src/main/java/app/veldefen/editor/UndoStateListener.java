package app.veldefen.editor;

import app.undo.CountEvent;
import app.undo.CountListener;

/**
 * Enables the undo/redo buttons according to the undo state.
 */
class UndoStateListener implements CountListener {
	final VeldefenTextEditor editor;
	
	UndoStateListener(VeldefenTextEditor _editor) {
		editor = _editor;
	}

	/**
	 * Called on every change of the counts, so button state always follows the current undo and
	 * redo depth.
	 */
	public void countChanged(CountEvent event) {
		editor.undoButton.setEnabled(event.getUndoCount() > 0);
		editor.redoButton.setEnabled(event.getRedoCount() > 0);
	}
}
