package app.overflow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener attached to each of the overflow menu items
 */
class ItemActionListener implements ActionListener
{
	/**
	 * The tool bar is stored but not used.
	 */
	final OverflowAction action;
	final OverflowToolBar toolBar;

	ItemActionListener(OverflowToolBar toolBar, OverflowAction action)
	{
		this.toolBar = toolBar;
		this.action = action;
	}

	public void actionPerformed(ActionEvent e)
	{
		// A menu item runs the same action as its tool bar button.
		action.perform(e);
	}
}
