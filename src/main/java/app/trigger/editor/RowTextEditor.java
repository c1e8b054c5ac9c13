/*
 * Adapts TextEditor2 to the trigger editor: an element's text comes from getRowText without
 * keywords, and the current text is read from the owner's open field.
 */
package app.trigger.editor;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import app.model.ModelElement3;
import app.text.TextEditor2;

class RowTextEditor
extends TextEditor2
{
	RowTextEditor( TriggerEditor owner, String descl, Component component, JTextComponent edit )
	{
		super( descl, component, edit );
		this.owner = owner;
	}

	protected String getTextFor( ModelElement3 element )
	{
		return this.owner.getRowText( element, false );
	}

	protected String getEditorText( ModelElement3 element )
	{
		// The element argument is not used; owner.editor must still be set here, since closeEditor
		// sets it to null.
		return this.owner.editor.getText();
	}

	final TriggerEditor owner;
}
