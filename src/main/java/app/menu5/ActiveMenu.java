/*
 * Fills the element popup menu with inherited sections in a fixed order and ends with a separator.
 */
package app.menu5;

import app.ui.menu2.ElementPopupMenu;

public class ActiveMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		getSelectedDbTables();

		addModifierItems(false);

		addModelMenu();

		getSelectedGlossaries();

		getSelectedNodeObjects();

		addOtherItems();

		addSeparator();
	}
}
