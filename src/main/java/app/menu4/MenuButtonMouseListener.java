/*
 * Turns presses on a MenuButton into an immediate or delayed popup. A press on the corner arrow
 * opens the menu at once. A press elsewhere sets delayPending and starts a PopupDelayThread, so a
 * quick release cancels it, while holding past the delay lets the thread open the menu. Both flags
 * live on the button and are shared with that thread.
 */
package app.menu4;

import java.awt.Polygon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MenuButtonMouseListener extends MouseAdapter
{
	final MenuButton button;
	
	MenuButtonMouseListener (MenuButton button)
	{
		super();
		this.button = button;
	}

	@Override
	public void mousePressed (MouseEvent e)
	{
		// A popup trigger stops any running timer and opens the menu at once.
		if (e.isPopupTrigger())
		{
			if (button.delayTimer != null)
			{
				button.delayTimer.active = false;
				button.delayTimer = null;
			}
			button.showPopup();
			button.delayPending = false;
		}
		else
		{
			// set the arrow shape with 3 lines
			int[] x = {
				button.getWidth(),
				button.getWidth(),
				button.getWidth() - 8,
				button.getWidth() };
			// The triangle matches the arrow painted by MenuButton.paint; for a 40x20 button its
			// corners are (40,12), (40,20) and (32,20).
			int[] y = {
				button.getHeight() - 8,
				button.getHeight(),
				button.getHeight(),
				button.getHeight() - 8 };
			Polygon poly = new Polygon(x, y, 4);
			if (poly.contains(e.getX(), e.getY()))
			{
				button.showPopup();
				button.delayPending = false;
				// With no selection, MenuButtonPopupListener adopts whichever item is selected
				// when the menu closes.
				button.selectedItem = null;
			}
			else
			{
				button.delayPending = true;
				if (button.delayTimer != null)
				{
					button.delayTimer.active = false;
				}
				button.delayTimer = new PopupDelayThread(button);
				button.delayTimer.start();
			}
		}
	}

	@Override
	public void mouseReleased (MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			button.delayPending = false;
			if (button.delayTimer != null)
			{
				button.delayTimer.active = false;
				button.delayTimer = null;
			}
			button.showPopup();
		}
		else
		{
			// A release only runs the selected item directly when no delay is pending.
			if (button.delayPending == true)
			{
				button.delayPending = false;
				if (button.delayTimer != null)
				{
					button.delayTimer.active = false;
					button.delayTimer = null;
				}
			}
			else if (button.selectedItem != null)
			{
				//execute the default operation
				button.selectedItem.activate();
			}
		}
	}

}
