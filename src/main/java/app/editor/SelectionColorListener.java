/*
 * Shows selected text in white while the editor pane has focus and in black once focus leaves,
 * switching on each focus event.
 */
package app.editor;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class SelectionColorListener implements FocusListener {

	final SourceEditor editor;
	
	SelectionColorListener(SourceEditor editor) {
		this.editor = editor;
	}
	
	public void focusGained(FocusEvent e) {
		editor.editorPane.setSelectedTextColor(Color.WHITE);
	}

	public void focusLost(FocusEvent e) {
		editor.editorPane.setSelectedTextColor(Color.BLACK);
	}
	
}
