/*
 * Opens the SuggestBox popup menu when its "..." button is pressed.
 */
package app.dad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuButtonListener implements ActionListener
{
	final SuggestBox owner;
	
	MenuButtonListener(SuggestBox owner)
	{
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e)
	{
		owner.showMenu();
	}
}
