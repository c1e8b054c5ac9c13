package app.menu4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the actionEvent to the activate() method of the
 * currently selected menu item.
 */
class MenuButtonActionListener implements ActionListener
{
	final MenuButton button;
	
	MenuButtonActionListener (MenuButton button)
	{
		this.button = button;
	}
	
	public void actionPerformed (ActionEvent evt)
	{
		// A click with no selection does nothing.
		if (button.selectedItem != null)
		{
			button.selectedItem.activate();
		}
	}
}
