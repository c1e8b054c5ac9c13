/*
 * Fills the element popup menu with inherited sections only, from database tables through other
 * items, and ends with a separator.
 */
package app.menu5;

import app.ui.menu2.ElementPopupMenu;

/**
 * Property menu.
 */
public class PropertyMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		getSelectedDbTables();

		getSelectedResourceObjects();

		addModelMenu();

		getSelectedGlossaries();

		getSelectedNodeObjects();

		addOtherItems();

		addSeparator();
	}
}
