package app.overflow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener attached to each of the tool bar buttons
 */
class ButtonActionListener implements ActionListener
{
	/**
	 * The tool bar is stored but not used.
	 */
	final OverflowAction action;
	final OverflowToolBar toolBar;

	ButtonActionListener(OverflowToolBar toolBar, OverflowAction action)
	{
		this.toolBar = toolBar;
		this.action = action;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The event comes from the button, not from a menu item.
		action.perform(e);
	}
}
