/*
 * Routes every action event to the dialog's cancel method and does not read the event itself.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener
{
	final OptionsDialog target;

	ForwardingActionListener(OptionsDialog target)
	{
		this.target = target;
	}

	public void actionPerformed(ActionEvent e)
	{
	    target.cancel();
	}
}
