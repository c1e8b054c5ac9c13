/*
 * Forwards any action event to the history dialog's onOk, which sets result 0 and closes it.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryOkListener implements ActionListener
{
	final HistoryDialog2 owner;
	HistoryOkListener(HistoryDialog2 owner)
	{
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent ev)
	{
		owner.onOk();
	}
}
