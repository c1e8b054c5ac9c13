/*
 * Bound to Ctrl+Z on the focused editor pane; calls undo2, which reverts the last edit through the
 * undo manager.
 */
package app.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UndoAction implements ActionListener {
	
	final SourceEditor editor;
	
	UndoAction(SourceEditor editor) {
		this.editor = editor;
	}
	
	public void actionPerformed(ActionEvent e) {
		editor.undo2();
	}

}
