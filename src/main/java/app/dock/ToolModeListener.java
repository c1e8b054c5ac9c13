/*
 * Forwards each action event to switchToToolMode on the owning toolbar panel; the event itself is
 * ignored.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolModeListener implements ActionListener
{
	
	final ToolbarPanel owner;
	
	ToolModeListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.switchToToolMode();
	}
}
