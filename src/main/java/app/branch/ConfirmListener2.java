/*
 * Forwards the OK button's action to AddRepositoryDialog.onConfirm, which records result code 0
 * and disposes the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener2 implements ActionListener
{
	final AddRepositoryDialog owner;

	ConfirmListener2( AddRepositoryDialog owner )
	{
		this.owner = owner;
	}

	public void actionPerformed( ActionEvent e )
	{
		this.owner.onConfirm();
	}
}
