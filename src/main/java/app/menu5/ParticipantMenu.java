/*
 * Fills the element popup menu with a factory-made element item first, then inherited sections and
 * a closing separator.
 */
package app.menu5;

import app.ui.menu2.ElementPopupMenu;
import app.ui.menu2.ElementItemFactory;

public class ParticipantMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		add(ElementItemFactory.create(element, tree));

		getSelectedResourceObjects();

		addModelMenu();

		getSelectedGlossaries();

		getSelectedNodeObjects();

		addOtherItems();

		addSeparator();
	}
}
