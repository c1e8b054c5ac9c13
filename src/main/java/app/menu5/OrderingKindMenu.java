/*
 * Builds an element popup menu with Must Isolate and Leaf items and an Ordering Kind submenu of
 * four radio items. Each item is preselected when the stored orderingKind integer matches its
 * code, and it gets a listener that writes that code back. The codes do not follow display order:
 * Unordered is 1, Ordered 2, LIFO 3 and FIFO 0.
 */
package app.menu5;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.i18n.LanguageManager;
import app.ui.menu2.ElementPopupMenu;

public class OrderingKindMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		getSelectedDbTables();

		addModelMenu();

		LanguageManager manager = LanguageManager.getInstance();

		addBooleanItem("Must Isolate", "mustIsolate");

		addBooleanItem("Leaf", "leaf");

		JMenu subMenu = new JMenu();

		subMenu.setText(manager.translate("Ordering Kind"));

		// Read once before the items are built; a value outside 0 to 3 leaves no item selected.
		final int modelPropertyAsInt =
				element.getModelPropertyAsInt("orderingKind");

		JRadioButtonMenuItem rbMenuItem;

		rbMenuItem = new JRadioButtonMenuItem();

		rbMenuItem.setText("Unordered");

		rbMenuItem.setSelected(modelPropertyAsInt == 1);

		rbMenuItem.addActionListener(new OrderingUnorderedListener(this));

		subMenu.add(rbMenuItem);

		rbMenuItem = new JRadioButtonMenuItem();

		rbMenuItem.setText("Ordered");

		rbMenuItem.setSelected(modelPropertyAsInt == 2);

		rbMenuItem.addActionListener(new OrderingOrderedListener(this));

		subMenu.add(rbMenuItem);

		rbMenuItem = new JRadioButtonMenuItem();

		rbMenuItem.setText("LIFO");

		rbMenuItem.setSelected(modelPropertyAsInt == 3);

		rbMenuItem.addActionListener(new OrderingLifoListener(this));

		subMenu.add(rbMenuItem);

		rbMenuItem = new JRadioButtonMenuItem();

		rbMenuItem.setText("FIFO");

		rbMenuItem.setSelected(modelPropertyAsInt == 0);

		rbMenuItem.addActionListener(new OrderingFifoListener(this));

		subMenu.add(rbMenuItem);

		add(subMenu);

		getSelectedNodeObjects();

		addOtherItems();

		addSeparator();
	}
}
