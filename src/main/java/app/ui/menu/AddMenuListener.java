/*
 * Fills a compartment menu's Add submenu the first time it opens. It adds one Value Property item
 * and binds its action to a new AddValuePropertyAction that points back to this listener.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.i18n.LanguageManager;

class AddMenuListener implements MenuListener
{
	final CompartmentMenu owner;

	AddMenuListener(CompartmentMenu owner)
	{
		this.owner = owner;
	}

	public void menuSelected(MenuEvent e)
	{
		JMenu menu = (JMenu)e.getSource();
		// Swing fires menuSelected on every opening. Unregistering first means the item is built
		// only once and is not appended again on later openings.
		menu.removeMenuListener(this);
		LanguageManager lm = LanguageManager.getInstance();
		JMenuItem item;
		item = owner.createMenuItem("AddValueProperty", "add",
			lm.translate("Value Property"));
		menu.add(item);
		owner.getAction("AddValueProperty").setAction(new AddValuePropertyAction(this));
	}

	public void menuDeselected(MenuEvent e)
	{
	}

	public void menuCanceled(MenuEvent e)
	{
	}
}
