package app.menu4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an actionEvent to the actionPerformed() method of the
 * currently selected action.
 */
class ActionForwarder implements ActionListener
{
	final ActionMenuButton owner;
	
	ActionForwarder (ActionMenuButton owner)
	{
		this.owner = owner;
	}
	
	/**
	 * With no action selected the click is ignored.
	 */
	public void actionPerformed (ActionEvent evt)
	{
		if (owner.action != null)
		{
			owner.action.actionPerformed(evt);
		}
	}
}
