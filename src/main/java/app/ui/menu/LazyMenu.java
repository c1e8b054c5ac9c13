/*
 * Fills the called-element submenu only when the menu is selected, passing the owner this listener
 * and its name. Deselecting or cancelling the menu does nothing.
 */
package app.ui.menu;

import javax.swing.event.MenuEvent;

class LazyMenu extends NamedMenuListener {

	final ChoreographyMenu owner;

	LazyMenu(ChoreographyMenu m, String id) {
		super(id);
		owner = m;
	}

	public void menuSelected(MenuEvent menuevent) {
		owner.populateCalledElementMenu(menuevent, this, getName());
	}

	public void menuDeselected(MenuEvent menuevent) {
	}

	public void menuCanceled(MenuEvent menuevent) {
	}
}
