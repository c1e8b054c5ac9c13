package app.actions2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

/**
 * action listener for items in the split button
 */
class SplitItemActionListener implements ActionListener
{
	final Action action;
	final ActionSplitButton owner;
	
	SplitItemActionListener(ActionSplitButton owner, Action action)
	{
		this.owner = owner;
		this.action = action;
	}
	
	/**
	 * Assigns the action as the current one for the manager
	 * of the owner and rebuilds the owner's menu.
	 */
	public void actionPerformed(ActionEvent e)
	{
		owner.manager.setCurrentAction(action);
		// Rebuilds the menu right away so it reflects the new current action.
		owner.refreshMenu();
	}
}
