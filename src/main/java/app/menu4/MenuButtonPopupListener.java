/*
 * When the menu closes with no selected item, adopts a selected component from the popup as the
 * button's selectedItem; opening does nothing.
 */
package app.menu4;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * detects a change in selected component
 */
class MenuButtonPopupListener implements PopupMenuListener
{
	final MenuButton button;
	
	MenuButtonPopupListener (MenuButton button)
	{
		this.button = button;
	}

	public void popupMenuCanceled (PopupMenuEvent arg0)
	{

	}

	public void popupMenuWillBecomeInvisible (PopupMenuEvent arg0)
	{
		if (button.selectedItem == null)
		{
			Component[] comps = button.popupMenu.getComponents();
			// The loop does not stop at a match, so if several components report selected, the
			// last one wins.
			for (int i = 0; i < comps.length; i++)
			{
				if (((AbstractButton) comps[i]).isSelected())
				{
					button.selectedItem = (MenuEntry) comps[i];
				}
			}
		}
	}

	public void popupMenuWillBecomeVisible (PopupMenuEvent arg0)
	{
		//nothing
	}
}
