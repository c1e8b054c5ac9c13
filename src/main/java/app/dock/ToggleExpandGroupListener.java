/*
 * Passes each action event on as a call to toggleExpandGroup on the owning toolbar panel, ignoring
 * the event.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleExpandGroupListener implements ActionListener
{
	
	final ToolbarPanel owner;
	
	ToggleExpandGroupListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.toggleExpandGroup();
	}
}
