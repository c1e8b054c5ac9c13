/*
 * Forwards a Cancel button press to NewRemoteFolderDialog.onCancel, which closes the dialog
 * without validating.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoteFolderCancelListener implements ActionListener
{
	final NewRemoteFolderDialog owner;

	RemoteFolderCancelListener (NewRemoteFolderDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		owner.onCancel ();
	}
}
