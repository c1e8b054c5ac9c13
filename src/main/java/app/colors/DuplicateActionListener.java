/*
 * Forwards each action event to the editor's performDuplicate method, holding only the editor it
 * was built with.
 */
package app.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateActionListener implements ActionListener
{
	final StyleEditor editor;

	DuplicateActionListener(StyleEditor handler)
	{
		this.editor = handler;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.editor.performDuplicate();
	}
}
