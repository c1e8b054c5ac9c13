/*
 * Adapts the text editor base to the rename field: the current text comes from the controller's
 * live editor, and display names come from the operation name formatter.
 */
package app.ui.label;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import app.text.TextEditor2;
import app.model.ModelElement3;

class RenameSuggestions extends TextEditor2
{
	final RenameController owner;
	
	RenameSuggestions(RenameController owner, String column, Component suspicious, JTextComponent textComponent)
	{
		super(column, suspicious, textComponent);
		this.owner = owner;
	}
	
	protected String getEditorText(ModelElement3 dbo)
	{
		return owner.editor.getText();
	}
	
	protected String getTextFor(ModelElement3 dbo)
	{
		return owner.getDisplayName(dbo, false);
	}
}
