/*
 * Recomputes the inline editor's placement after every insert, removal or attribute change in its
 * document.
 */
package app.cellview;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class EditorDocumentListener implements DocumentListener {

	final InlineEditor editor;
	
	protected EditorDocumentListener(InlineEditor editor) {
		super();
		this.editor = editor;
	}

	public void changedUpdate(DocumentEvent e) {
		editor.reposition();
	}

	public void insertUpdate(DocumentEvent e) {
		editor.reposition();
	}

	public void removeUpdate(DocumentEvent e) {
		editor.reposition();
	}
}
