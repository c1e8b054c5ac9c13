/*
 * On any action, sets the dialog's mode to 2 and then refreshes its state, in that order.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeActionListener implements ActionListener
{
	final OptionsDialog target;

	ModeActionListener(OptionsDialog target)
	{
		this.target = target;
	}

	public void actionPerformed(ActionEvent e)
	{
	    target.setMode(2);
	    target.refreshState();
	}
}
