/*
 * Forwards the Cancel button's action to AddRepositoryDialog.onCancel, which records result code 2
 * and disposes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener4 implements ActionListener
{
	final AddRepositoryDialog owner;

	CancelListener4( AddRepositoryDialog owner )
	{
		this.owner = owner;
	}

	public void actionPerformed( ActionEvent e )
	{
		this.owner.onCancel();
	}
}
