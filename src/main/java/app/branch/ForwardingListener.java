/*
 * Forwards any action event to the owning import dialog's browseProjectFile method, ignoring the
 * event's details.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingListener implements ActionListener
{
	final AbstractImportDialog owner;
	ForwardingListener(AbstractImportDialog owner)
	{
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent ev)
	{
		owner.browseProjectFile();
	}	
}
