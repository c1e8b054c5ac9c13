/*
 * Forwards each action event to the editor's performImport method, holding only the editor it was
 * built with.
 */
package app.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportActionListener implements ActionListener
{
	final StyleEditor editor;

	ImportActionListener(StyleEditor handler)
	{
		this.editor = handler;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.editor.performImport();
	}
}
