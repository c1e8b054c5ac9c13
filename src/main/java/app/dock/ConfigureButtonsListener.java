/*
 * Menu action that calls onUnload on the settings of the panel reached through the owning
 * toolbar's owner.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureButtonsListener implements ActionListener
{
	
	final ToolbarPanel owner;
	
	ConfigureButtonsListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.owner.getPanel().getSettings().onUnload();
	}
}
