/*
 * Forwards the Close button's action to HistoryDialog.refresh, which simply closes the history
 * dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener
{
	final HistoryDialog owner;

	CloseListener( HistoryDialog owner )
	{
		this.owner = owner;
	}

	public void actionPerformed( ActionEvent e )
	{
		this.owner.refresh();
	}
}
