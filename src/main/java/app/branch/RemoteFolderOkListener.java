/*
 * Forwards an OK button press to NewRemoteFolderDialog.onOk, which closes the dialog only after
 * validation passes.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoteFolderOkListener implements ActionListener
{
	final NewRemoteFolderDialog owner;

	RemoteFolderOkListener (NewRemoteFolderDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed (ActionEvent e)
	{
		owner.onOk ();
	}
}
