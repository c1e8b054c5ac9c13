/*
 * Forwards each action event to toggleApplyToAll on the owning toolbar panel; the event itself is
 * ignored.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleApplyAllListener implements ActionListener
{
	
	final ToolbarPanel owner;
	
	ToggleApplyAllListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.toggleApplyToAll();
	}
}
