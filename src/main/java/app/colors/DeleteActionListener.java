/*
 * Forwards each action event to the editor's performDelete method, keeping no state besides that
 * editor.
 */
package app.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteActionListener implements ActionListener
{
	final StyleEditor editor;

	DeleteActionListener(StyleEditor handler)
	{
		this.editor = handler;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.editor.performDelete();
	}
}
