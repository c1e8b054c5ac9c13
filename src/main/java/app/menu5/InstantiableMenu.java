/*
 * Builds an element popup menu that adds one Instantiable check item, preselected from the stored
 * flag, between the resource objects and the glossary sections.
 */
package app.menu5;

import javax.swing.JCheckBoxMenuItem;

import app.i18n.LanguageManager;
import app.ui.menu2.ElementPopupMenu;

public class InstantiableMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		getSelectedDbTables();

		getSelectedResourceObjects();

		JCheckBoxMenuItem instantiableItem = new JCheckBoxMenuItem();

		instantiableItem.setText(LanguageManager
				.getInstance().translate("Instantiable"));

		instantiableItem.setSelected(element
				.getModelPropertyAsBoolean("instantiable"));

		// The listener reads the clicked item's own state, so this item has to stay a check item.
		instantiableItem.addActionListener(new InstantiableListener(this));

		add(instantiableItem);

		getSelectedGlossaries();

		getSelectedNodeObjects();

		addOtherItems();
	}

}
