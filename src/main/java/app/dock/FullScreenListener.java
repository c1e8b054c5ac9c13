/*
 * Reports the full-screen item's selected state to the ribbon's onStateChanged each time the item
 * is activated.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FullScreenListener implements ActionListener
{
	
	final ToolbarPanel owner;
	
	FullScreenListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.owner.getRibbon().onStateChanged(owner.getFullScreenItem(true).isSelected());
	}
}
