/*
 * Forwards each action event to the owning toolbar's scrollLeft, moving the view toward earlier
 * items in horizontal orientation.
 */
package app.dropdown;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class
ScrollLeftListener implements ActionListener
{
	final ScrollableToolBar owner;

	ScrollLeftListener( ScrollableToolBar ownerComponent )
	{
		owner = ownerComponent;
	}

	public void
	actionPerformed( ActionEvent e )
	{
		owner.scrollLeft();
	}
}
