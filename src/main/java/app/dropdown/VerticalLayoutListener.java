package app.dropdown;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Updates the scroll button of the ScrollableToolBar upon resizing
 */
class
VerticalLayoutListener extends ComponentAdapter
{
	final ScrollableToolBar owner;

	VerticalLayoutListener( ScrollableToolBar ownerComponent )
	{
		owner = ownerComponent;
	}

	public void
	componentResized( ComponentEvent e )
	{
		owner.updateVerticalScroll();
	}
}
