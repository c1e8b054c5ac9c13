package app.dropdown;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Updates the scroll button of the ScrollableToolBar upon resizing
 */
class
HorizontalLayoutListener extends ComponentAdapter
{
	final ScrollableToolBar owner;

	HorizontalLayoutListener( ScrollableToolBar ownerComponent )
	{
		owner = ownerComponent;
	}

	public void
	componentResized( ComponentEvent e )
	{
		owner.updateHorizontalScroll();
	}
}
