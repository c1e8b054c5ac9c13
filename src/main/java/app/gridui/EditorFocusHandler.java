/*
 * Focus listener on the cell editor's text area. Gaining focus re-checks the trimmed text against
 * the edited cell's z-order; losing focus commits the edit unless Escape was the last key pressed.
 */
package app.gridui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class EditorFocusHandler implements FocusListener {


	final TextCellEditor editor;

	EditorFocusHandler(TextCellEditor editor) {
		this.editor = editor;
	}

	public void focusGained(FocusEvent event) {
		String text = editor.textArea.getText();
		if (text != null) {
			editor.setValid(CellTextValidator.isValid(editor.cell.getZOrder(), text.trim()));
		}
	}

	public void focusLost(FocusEvent event) {
		if (!editor.escapePressed) {
			editor.stopCellEditing();
		}
	}
	
} // end EditorFocusHandler
