/*
 * Forwards each action event, such as a button or menu click, to the editor's performApply method.
 */
package app.colors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener
{
	final StyleEditor editor;

	ApplyActionListener(StyleEditor handler)
	{
		this.editor = handler;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.editor.performApply();
	}
}
