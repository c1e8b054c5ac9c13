/*
 * Forwards any action event to the history dialog's onCancel, which sets result 2 and closes the
 * dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryCancelListener implements ActionListener
{
	final HistoryDialog2 owner;
	HistoryCancelListener(HistoryDialog2 owner)
	{
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent ev)
	{
		owner.onCancel();
	}
}
