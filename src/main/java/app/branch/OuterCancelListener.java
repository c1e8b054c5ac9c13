/*
 * Forwards any action event to the owning users panel's removeUsers, whatever source raised it.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OuterCancelListener implements ActionListener
{
	final ProjectUsersPanel owner;
	OuterCancelListener(ProjectUsersPanel owner)
	{
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent ev)
	{
		owner.removeUsers();
	}
}
