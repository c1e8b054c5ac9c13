/*
 * Forwards an OK button press to NewProjectDialog.onOk, which validates the input before it closes
 * the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewProjectOkListener implements ActionListener
{
	final NewProjectDialog owner;

	NewProjectOkListener (NewProjectDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		owner.onOk ();
	}
}
