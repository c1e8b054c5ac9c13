/*
 * Forwards each action event to the owning toolbar's scrollDown, moving the view toward later
 * items in vertical orientation.
 */
package app.dropdown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScrollDownListener implements ActionListener
{
	final ScrollableToolBar owner;

	ScrollDownListener( ScrollableToolBar ownerComponent )
	{
		owner = ownerComponent;
	}

	public void
	actionPerformed( ActionEvent e )
	{
		owner.scrollDown();
	}
}
