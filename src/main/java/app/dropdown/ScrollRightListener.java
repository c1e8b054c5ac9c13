/*
 * Forwards each action event to the owning toolbar's scrollRight, moving the view toward later
 * items in horizontal orientation.
 */
package app.dropdown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScrollRightListener implements ActionListener
{
	final ScrollableToolBar owner;

	ScrollRightListener( ScrollableToolBar ownerComponent )
	{
		owner = ownerComponent;
	}

	public void
	actionPerformed( ActionEvent e )
	{
		owner.scrollRight();
	}
}
