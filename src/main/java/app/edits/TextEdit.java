package app.edits;

import javax.swing.text.JTextComponent;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

import app.undo.EditEvent;

/**
 * The undo record of a change of a text component's whole text: undo puts back the text and caret
 * before the change, redo those after it. An insert takes in the typing that follows it where
 * canMerge allows, so both undo as one step.
 */
public class TextEdit extends AbstractUndoableEdit implements EditEvent {

	private final JTextComponent textComponent;
	private final String oldDocument;
	private final int oldCaretPosition;
	private String newDocument;
	private int newCaretPosition;
	private final boolean isInsert;
	private final String presentationName;

	public TextEdit(JTextComponent textComponent, String oldDocument, int oldCaretPosition, String newDocument,
			int newCaretPosition, boolean isInsert, String presentationName) {
		this.textComponent = textComponent;
		this.oldDocument = oldDocument;
		this.oldCaretPosition = oldCaretPosition;
		this.newDocument = newDocument;
		this.newCaretPosition = newCaretPosition;
		this.isInsert = isInsert;
		this.presentationName = presentationName;
	}

	public boolean isInsert() {
		return isInsert;
	}

	public void undo() {
		super.undo();
		show(oldDocument, oldCaretPosition);
	}

	public void redo() {
		super.redo();
		show(newDocument, newCaretPosition);
	}

	private void show(String text, int caret) {
		textComponent.setText(text);
		textComponent.setCaretPosition(Math.min(caret, text.length()));
	}

	/** An insert followed by another insert into the same component becomes one step. */
	public boolean canMerge(EditEvent edit) {
		return isInsert && edit instanceof TextEdit && ((TextEdit) edit).isInsert
				&& ((TextEdit) edit).textComponent == textComponent;
	}

	public boolean canReplace(EditEvent edit) {
		return false;
	}

	public boolean addEdit(UndoableEdit edit) {
		if (edit instanceof TextEdit && canMerge((EditEvent) edit)) {
			newDocument = ((TextEdit) edit).newDocument;
			newCaretPosition = ((TextEdit) edit).newCaretPosition;
			edit.die();
			return true;
		}
		return false;
	}

	public boolean replaceEdit(UndoableEdit edit) {
		return edit instanceof EditEvent && canReplace((EditEvent) edit);
	}

	public String getPresentationName() {
		return presentationName != null ? presentationName : "";
	}
}
