package app.actions2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

/**
 * action listener attached to menu items in an action set
 */
class PopupItemActionListener implements ActionListener
{
	final Action action;
	final ActionPopupFactory owner;
	
	PopupItemActionListener(ActionPopupFactory owner, Action action)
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
		// Chosen popup items become the manager's current action.
		owner.manager.setCurrentAction(action);
	}
}
