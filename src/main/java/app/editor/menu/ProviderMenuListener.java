/*
 * Enables and disables ItemProviderMenu items around each opening: on select it disables every
 * item the menu's provider lists, and on deselect it re-enables every item the menu has recorded
 * and hides the popup. Disabled states therefore last only while the menu is open, and each
 * opening recomputes them.
 */
package app.editor.menu;

import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class ProviderMenuListener implements MenuListener {
	final ItemProviderMenu menu;

	ProviderMenuListener(ItemProviderMenu itemprovidermenu) {
		super();
		menu = itemprovidermenu;
	}

	public void menuCanceled(MenuEvent menuevent) {}

	public void menuDeselected(MenuEvent menuevent) {
		Iterator iterator = menu.items.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			JMenuItem menuitem = (JMenuItem) iterator.next();
			menuitem.setEnabled(true);
		} while (true);

		menu.getPopupMenu().setVisible(false);
	}

	public void menuSelected(MenuEvent menuevent) {
		// A null provider or a null list leaves every item as it is.
		if (menu.provider != null) {
			List menuitems = menu.provider.items();
			if (menuitems != null) {
				Iterator iterator = menuitems.iterator();
				do {
					if (!iterator.hasNext()) {
						break;
					}
					JMenuItem menuitem = (JMenuItem) iterator.next();
					menuitem.setEnabled(false);
				} while (true);
			}
		}
	}
}
