/*
 * Forwards any action event to PatternSyncDialog.onCancel, which sets result 2 and closes the
 * dialog unconditionally.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PatternCancelListener implements ActionListener
{
	final PatternSyncDialog owner;
	PatternCancelListener(PatternSyncDialog owner)
	{
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent ev)
	{
		owner.onCancel();
	}
}
