package app.requirement.list;

import java.awt.Font;

import app.fields.EditHandler;

/**
 * Gives the editor's current font at each call, so later font changes on the editor carry over.
 */
class FontSupplier implements EditHandler
{
	/**
	 * The editor
	 */
	final DocumentEditor editor;
	
	/**
	 * Create the provider
	 */
	FontSupplier(DocumentEditor editor)
	{
		this.editor = editor;
	}
	
	/**
	 * Derive the font from the editor.
	 * @return the editor's font
	 */
	public Font getFont()
	{
		return editor.getFont();
	}
}
