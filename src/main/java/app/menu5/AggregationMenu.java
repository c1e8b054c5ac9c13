/*
 * Builds a popup menu for an element that has an aggregation kind. Besides the inherited sections,
 * it adds an Aggregation submenu of three check items that mirror the stored integer: 0 None, 1
 * Shared, 2 Composited. Each item gets a listener that writes its own value back. A run of boolean
 * property items follows the submenu.
 */
package app.menu5;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import app.i18n.LanguageManager;
import app.ui.menu2.ElementPopupMenu;
import app.altalix.Icons;

public class AggregationMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		getSelectedDbTables();

		addMultiplicityMenu();

		addModelMenu();

		LanguageManager manager = LanguageManager.getInstance();

		JMenu subMenu = new JMenu();

		subMenu.setText(manager.translate("Aggregation"));

		subMenu.setIcon(Icons.SUBMENU_ICON);

		// Read once so all three items compare against the same value; a stored value outside 0 to
		// 2 leaves no item checked.
		final int modelPropertyAsInt =
				element.getModelPropertyAsInt("aggregation");

		JCheckBoxMenuItem cbMenuItem = new JCheckBoxMenuItem();

		cbMenuItem.setText(manager.translate("None"));
		cbMenuItem.setSelected(modelPropertyAsInt == 0);

		cbMenuItem.addActionListener(new AggregationNoneListener(this));

		subMenu.add(cbMenuItem);

		cbMenuItem = new JCheckBoxMenuItem();
		cbMenuItem.setText(manager.translate("Shared"));
		cbMenuItem.setSelected(modelPropertyAsInt == 1);

		cbMenuItem.addActionListener(new AggregationSharedListener(this));

		subMenu.add(cbMenuItem);

		cbMenuItem = new JCheckBoxMenuItem();
		cbMenuItem.setText(manager.translate("Composited"));
		cbMenuItem.setSelected(modelPropertyAsInt == 2);

		cbMenuItem
				.addActionListener(new AggregationCompositedListener(this));

		subMenu.add(cbMenuItem);

		add(subMenu);

		// Each call passes a display label and the model property key it applies to.
		addBooleanItem("Leaf", "leaf");

		addBooleanItem("Static", "static");

		addBooleanItem("Read Only", "readOnly");

		addBooleanItem("Derived", "derived");

		addBooleanItem("Derived Union", "derivedUnion");

		addBooleanItem("Service", "service");

		addBooleanItem("Behavior", "behavior");

		getSelectedNodeObjects();

		addOtherItems();

		addSeparator();
	}
}
