/*
 * Relays each action on a RadioMenuItem to notifyOwner, so choosing the item makes it the owner's
 * selection.
 */
package app.menu4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadioMenuItemListener implements ActionListener
{
	final RadioMenuItem radioItem;
	
	RadioMenuItemListener (RadioMenuItem radioItem)
	{
		this.radioItem = radioItem;
	}
	
	public void actionPerformed (ActionEvent evt)
	{
		radioItem.notifyOwner();
	}
}
