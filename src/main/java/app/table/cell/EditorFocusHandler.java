/*
 * Handles the name cell editor's focus and its button action: the action opens the full editor.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class EditorFocusHandler implements ActionListener, FocusListener {
	final NameCellEditor editor;

	EditorFocusHandler(NameCellEditor editor) {
		this.editor = editor;
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		if(!e.isTemporary()) {
			// Focus moving to the browse button only copies the value into the current row and
			// keeps editing open; any other permanent loss stops editing.
			if(e.getOppositeComponent() == editor.browseButton) {
				editor.currentRow.setValue(editor.getCellEditorValue());
			} else {
				editor.stopCellEditing();
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		editor.showEditor();
	}
}
