/*
 * Fills the element popup menu with Required for Start and Produced at Completion items, inherited
 * sections and a separator.
 */
package app.menu5;

import app.ui.menu2.ElementPopupMenu;

public class StartCompletionMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		addBooleanItem("Required for Start", "requiredForStart");

		addBooleanItem("Produced at Completion", "producedAtCompletion");

		getSelectedNodeObjects();

		addOtherItems();

		addSeparator();
	}
}
