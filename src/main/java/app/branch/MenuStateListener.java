/*
 * Menu listener that, each time its menu opens, sets the stored menu item's selected state from
 * the session's filtering flag; closing and cancelling do nothing.
 */
package app.branch;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MenuStateListener implements MenuListener {

	final JMenuItem item;

	final TeamworkPanel owner;

	MenuStateListener(TeamworkPanel panel, JMenuItem menuItem) {
		owner = panel;
		item = menuItem;
	}

	public void menuSelected(MenuEvent e) {
		item.setSelected(owner.session.isFiltering());
	}

	public void menuDeselected(MenuEvent e) {
	}

	public void menuCanceled(MenuEvent e) {
	}
}
