/*
 * Keeps AddButtonController.menuOpen in step with its popup, and hides the add button when the
 * popup closes, whether by a choice or by cancelling.
 */
package app.editor2;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener implements PopupMenuListener
{
	final AddButtonController controller;
	
	PopupVisibilityListener(AddButtonController controller)
	{
		this.controller = controller;
	}
	
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		controller.menuOpen = true;
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		controller.menuOpen = false;
		
		controller.addButton.setVisible(false);
	}

	public void popupMenuCanceled(PopupMenuEvent e)
	{
		controller.menuOpen = false;
		controller.addButton.setVisible(false);
	}
}
