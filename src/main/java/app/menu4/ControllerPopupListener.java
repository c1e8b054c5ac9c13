/*
 * Keeps the host button's arrow flag in step with the popup: it is set while the menu shows and
 * cleared as it hides. The controller's menu reference is dropped at that point too.
 */
package app.menu4;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ControllerPopupListener implements PopupMenuListener
{
	final ActionMenuController controller;
	
	ControllerPopupListener(ActionMenuController controller)
	{
		this.controller = controller;
	}
	
	public void popupMenuCanceled (PopupMenuEvent arg0)
	{
	}

	public void popupMenuWillBecomeInvisible (PopupMenuEvent arg0)
	{
		JPopupMenu menu = ((JPopupMenu) arg0.getSource());
		menu.removePopupMenuListener(controller.popupListener);
		((ActionMenuHost) controller.button).setShowArrow(false);
		// Null here makes isPopupVisible report false and lets the next showPopup skip hiding an
		// old menu.
		controller.popupMenu = null;
	}

	public void popupMenuWillBecomeVisible (PopupMenuEvent arg0)
	{
		if (controller.button instanceof ActionMenuHost)
		{
			((ActionMenuHost) controller.button).setShowArrow(true);
		}
	}	
}
