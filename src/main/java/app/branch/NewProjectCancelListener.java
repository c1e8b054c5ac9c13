/*
 * Forwards a Cancel button press to NewProjectDialog.onCancel, which closes the dialog without any
 * validation.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewProjectCancelListener implements ActionListener
{
	final NewProjectDialog owner;

	NewProjectCancelListener (NewProjectDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		owner.onCancel ();
	}
}
