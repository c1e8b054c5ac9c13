/*
 * Passes each action event on as a call to toggleExpandTool on the owning toolbar panel, ignoring
 * the event.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleExpandToolListener implements ActionListener
{	
	
	final ToolbarPanel owner;
	
	ToggleExpandToolListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.toggleExpandTool();
	}
}
