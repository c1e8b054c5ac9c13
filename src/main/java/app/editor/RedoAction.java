/*
 * Bound to Ctrl+Y on the focused editor pane; replays the next edit through the editor's undo
 * manager.
 */
package app.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RedoAction implements ActionListener {

	final SourceEditor editor;
	
	RedoAction(SourceEditor editor) {
		this.editor = editor;
	}
	
	public void actionPerformed(ActionEvent e) {
		editor.redo();
	}

}
