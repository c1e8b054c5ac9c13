/*
 * Forwards any action event to PatternSyncDialog.onOk, which closes only once all conflicts are
 * resolved.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PatternOkListener implements ActionListener
{
	final PatternSyncDialog owner;
	PatternOkListener(PatternSyncDialog owner)
	{
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent ev)
	{
		owner.onOk();
	}
}
