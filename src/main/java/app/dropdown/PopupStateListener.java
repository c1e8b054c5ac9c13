package app.dropdown;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Keeps the DropDownButton's popupVisible flag in step with its menu.
 */
class
PopupStateListener implements PopupMenuListener
{
	final DropDownButton owner;

	PopupStateListener( DropDownButton ownerComponent )
	{
		owner = ownerComponent;
	}

	public void
	popupMenuWillBecomeVisible( PopupMenuEvent e )
	{
		owner.popupVisible = true;
		owner.repaint();
	}

	public void
	popupMenuWillBecomeInvisible( PopupMenuEvent e )
	{
		owner.popupVisible = false;
		owner.repaint();
	}

	public void
	popupMenuCanceled( PopupMenuEvent e )
	{
		owner.popupVisible = false;
		owner.repaint();
	}
}
