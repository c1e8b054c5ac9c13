package app.die;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class TextEditorFocusListener implements FocusListener {

	final TextCellEditor editor;
	
	TextEditorFocusListener(TextCellEditor parent) {
		this.editor = parent;
	}
	/**
	 * Invoked when the Component gains the focus.
	 * @param fe the focus event.
	 */
	public void focusGained(FocusEvent fe) {
	}
	/**
	 * Invoked when the Component loses the focus.
	 * @param fe the focus event
	 */
	public void focusLost(FocusEvent fe) {
		// This commits the text rather than cancelling it.
		editor.stopCellEditing();
	}
}
