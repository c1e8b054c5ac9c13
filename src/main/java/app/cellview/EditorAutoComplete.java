/*
 * Supplies autocomplete text for the inline editor's field: element text comes from the editor's
 * getDisplayText with a false flag, and typed text from the editor's field.
 */
package app.cellview;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import app.model.ModelElement3;
import app.text.TextEditor2;

@SuppressWarnings("serial")
class EditorAutoComplete extends TextEditor2 {

	final InlineEditor editor;
	
	EditorAutoComplete(InlineEditor editor, String title, Component parent, JTextComponent textField) {
		super(title, parent, textField);
		this.editor = editor;
	}
	
	@Override
	protected String getTextFor(ModelElement3 element) {
		return editor.getDisplayText(element, false);
	}
	
	@Override
	protected String getEditorText(ModelElement3 element) {
		return editor.editor.getText();
	}
}
