package app.document;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoableEdit;

import app.undo.CountEvent;

/**
 * Records each edit of a text component's document in the editor's undo counts (a document's
 * change event is the undoable edit), and tells the change listener, where there is one.
 */
public class TextDocumentListener implements DocumentListener {

	private final JTextComponent text;
	private final CountEvent undo;
	private final Runnable onChange;

	public TextDocumentListener(JTextComponent text, CountEvent undo, Runnable onChange) {
		this.text = text;
		this.undo = undo;
		this.onChange = onChange;
	}

	public JTextComponent getText() {
		return text;
	}

	public void insertUpdate(DocumentEvent e) {
		changed(e);
	}

	public void removeUpdate(DocumentEvent e) {
		changed(e);
	}

	public void changedUpdate(DocumentEvent e) {
	}

	private void changed(DocumentEvent e) {
		if (e instanceof UndoableEdit) {
			undo.addEdit((UndoableEdit) e);
		}
		if (onChange != null) {
			onChange.run();
		}
	}
}
