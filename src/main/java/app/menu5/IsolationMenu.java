/*
 * Fills the element popup menu with inherited sections plus Must Isolate and Leaf boolean items,
 * and ends with a separator.
 */
package app.menu5;

import app.ui.menu2.ElementPopupMenu;

public class IsolationMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		getSelectedDbTables();

		addModelMenu();

		addBooleanItem("Must Isolate", "mustIsolate");

		addBooleanItem("Leaf", "leaf");

		getSelectedGlossaries();

		getSelectedNodeObjects();

		addOtherItems();

		addSeparator();
	}
}
