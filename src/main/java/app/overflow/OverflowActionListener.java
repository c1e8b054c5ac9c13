package app.overflow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener attached to the overflow button.
 */
class OverflowActionListener implements ActionListener
{
	final OverflowToolBar toolBar;

	OverflowActionListener(OverflowToolBar toolBar)
	{
		this.toolBar = toolBar;
	}

	/**
	 * Does nothing unless some item is hidden.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Show the overflow menu
		toolBar.showOverflowMenu();
	}
}
