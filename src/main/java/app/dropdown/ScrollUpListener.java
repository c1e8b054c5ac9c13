/*
 * Forwards each action event to the owning toolbar's scrollUp, moving the view toward earlier
 * items in vertical orientation.
 */
package app.dropdown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class
ScrollUpListener implements ActionListener
{
	final ScrollableToolBar owner;

	ScrollUpListener( ScrollableToolBar ownerComponent )
	{
		owner = ownerComponent;
	}

	public void
	actionPerformed( ActionEvent e )
	{
		owner.scrollUp();
	}
}
