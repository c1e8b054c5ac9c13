package app.actions2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

/**
 * action listener attached to menu items in an action set
 */
class MenuItemActionListener implements ActionListener
{
	final Action action;
	final ActionMenuButton owner;
	
	MenuItemActionListener(ActionMenuButton owner, Action action)
	{
		this.owner = owner;
		this.action = action;
	}
	
	/**
	 * let's the owner assign the action as the current command 
	 * for its manager
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Changing the current action updates the icon target's image.
		owner.manager.setCurrentAction(action);
	}
}
