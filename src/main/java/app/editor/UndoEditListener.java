/*
 * Records every undoable document edit in the editor's undo manager, which then backs undo2, redo,
 * canUndo and canRedo.
 */
package app.editor;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class UndoEditListener implements UndoableEditListener {
	final SourceEditor editor;
	
	UndoEditListener(SourceEditor editor) {
		this.editor = editor;
	}
	
	public void undoableEditHappened(UndoableEditEvent e) {
		editor.undoManager.addEdit(e.getEdit());
	}

}
