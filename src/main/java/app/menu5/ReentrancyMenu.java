/*
 * Fills the element popup menu with Single Execution, Read Only and Re-entrant boolean items among
 * the inherited sections, and ends with a separator.
 */
package app.menu5;

import app.ui.menu2.ElementPopupMenu;

public class ReentrancyMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		getSelectedDbTables();

		addBooleanItem("Single Execution", "singleExecution");

		addBooleanItem("Read Only", "readOnly");

		addBooleanItem("Re-entrant", "reentrant");

		getSelectedGlossaries();

		getSelectedNodeObjects();

		addOtherItems();

		addSeparator();
	}
}
