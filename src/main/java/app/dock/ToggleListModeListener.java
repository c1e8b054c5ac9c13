/*
 * Passes each action event on as a call to toggleListMode on the owning toolbar panel, ignoring
 * the event.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListModeListener implements ActionListener
{
	
	final ToolbarPanel owner;
	
	ToggleListModeListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.toggleListMode();
	}
}
