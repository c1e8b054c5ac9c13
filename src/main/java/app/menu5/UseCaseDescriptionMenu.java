/*
 * Builds an element popup menu with an Abstract item and a use case description item. The
 * description item is added in the main sections when the feature flag is on; otherwise
 * addExtraItems adds it when it has no parent yet.
 */
package app.menu5;

import app.config2.PlatformFlags;
import app.ui.menu2.ElementPopupMenu;
import app.altalix.IconLoader;

public class UseCaseDescriptionMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		getSelectedDbTables();

		if (PlatformFlags.useCaseDescriptionEnabled)

			buildDescriptionItem();

		addBooleanItem("Abstract", "abstract");

		getSelectedGlossaries();

		getSelectedNodeObjects();

		addOtherItems();

		addSeparator();
	}

	@Override
	protected void addExtraItems() {

		super.addExtraItems();

		// only when the item has not been added yet
		if (descriptionItem.getParent() == null)

			buildDescriptionItem();
	}

	private void buildDescriptionItem() {

		descriptionItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/usecasedescription/UseCaseDescription.png"));
		descriptionItem.addActionListener(new UseCaseDescriptionListener(this));

		add(descriptionItem);
	}
}
