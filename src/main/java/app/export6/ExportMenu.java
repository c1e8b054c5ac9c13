/*
 * Builds the export submenu with three groups of items: model formats, image exports and Excel
 * exports. Each item is added only when the ConfigManager has its menu path. Null entries in a
 * working list mark separators between non-empty groups. The list then becomes menu items and
 * separators. The real items are kept in menuItems, and isEnabled re-syncs each of them from its
 * action.
 */
package app.export6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.menu2.AlvoTorExportAction;
import app.menu2.BpmnExportAction;
import app.menu2.DefaultElementFormatExportAction;
import app.menu2.ExcelExportAction;
import app.menu2.MelvoBexAction;
import app.menu2.XmlExportAction;
import app.menu2.XpdlExportAction;
import app.settings2.OptionsRegistry;

public class ExportMenu extends actions2.MnemonicMenu {

	/**
	 * Holds only the non-null entries in menu order; isEnabled walks it.
	 */
	private final JMenuItem[] menuItems;

	public ExportMenu() {
		// The menu title embeds the product display name.
		super(LanguageManager.getInstance().format("{0} Export", new String[] { ProductEnvironment.getProductDisplayName() }));
		setIcon(app.altalix.IconLoader.load("icons/toolbar/empty.gif"));
		setMenuMnemonic('E');

		int count;
		List items;
		int groupEnd;

		int i;

		Action action;

		app.config.ConfigManager cm = app.config.ConfigManager.getInstance(true);
		items = new ArrayList();
		// groupEnd is the list size just after the last separator, starting at 0, so comparing it
		// with items.size() tells whether the current group gained any items.
		groupEnd = 0;

		if (cm.exists("Menu/File/Export/Project")) {
			action = new app.menu.file.ExportUmlProjectAction();
			items.add(new JMenuItem(action));
		}

		if (cm.exists("Menu/File/Export/AlvoTor Model")) {
			action = new AlvoTorExportAction();
			items.add(new JMenuItem(action));
		}

		if (cm.exists("Menu/File/Export/XMI")) {
			action = new MelvoBexAction();
			items.add(new JMenuItem(action));
		}

		if (cm.exists("Menu/File/Export/XML")) {
			action = new XmlExportAction();
			items.add(new JMenuItem(action));
		}

		if (cm.exists("Menu/File/Export/Default Diagram Element Formats")) {
			action = new DefaultElementFormatExportAction();
			items.add(new JMenuItem(action));
		}

		if (cm.exists("Menu/File/Export/BPMN 2.0")) {
			action = new BpmnExportAction();
			items.add(new JMenuItem(action));
		}

		// XPDL export also needs the application persist setting isXpdlEnabled, not just the
		// config path.
		if (cm.exists("Menu/File/Export/XPDL 2.1") && OptionsRegistry.getInstance().getApplicationPersist().isXpdlEnabled()) {
			action = new XpdlExportAction();
			items.add(new JMenuItem(action));
		}

		// a null entry becomes a separator, added only after a non-empty group
		if (groupEnd < items.size()) {
			items.add(null);
			groupEnd = items.size();
		}

		if (cm.exists("Menu/File/Export/Active Diagram as Image")) {
			action = new ExportActiveDiagramImageAction();
			items.add(new JMenuItem(action));
		}

		if (cm.exists("Menu/File/Export/Diagrams as Image")) {
			action = new ExportDiagramsImageAction();
			items.add(new JMenuItem(action));
		}

		if (cm.exists("Menu/File/Export/Selection as Image")) {
			action = new ExportSelectionImageAction();
			items.add(new JMenuItem(action));
		}

		if (groupEnd < items.size()) {
			items.add(null);
			groupEnd = items.size();
		}

		if (groupEnd < items.size()) {
			items.add(null);
			groupEnd = items.size();
		}

		if (cm.exists("Menu/File/Export/Active Diagram to Excel")) {
			action = new app.menu2.ActiveDiagramToExcelAction();
			items.add(new JMenuItem(action));
		}

		if (cm.exists("Menu/File/Export/Excel")) {
			action = new ExcelExportAction();
			items.add(new JMenuItem(action));
		}

		// a separator left at the end by a group with nothing after it is dropped
		if (groupEnd > 0 && groupEnd == items.size()) {
			// Example: with only the three image items present the list is [A, D, S, null],
			// groupEnd is 4 and equals the size, so index 3 is removed; with no items at all
			// groupEnd stays 0 and nothing is removed.
			items.remove(groupEnd - 1);
		}

		Collection addedItems = new ArrayList();
		count = items.size();
		JMenuItem[] allItems = new JMenuItem[count];
		items.toArray(allItems);
		// Null entries become separators and are not collected; the others are added to the menu
		// and recorded for menuItems.
		for (i = 0; i < count; i++) {
			JMenuItem item = allItems[i];
			if (item != null) {
				addedItems.add(item);
				add(item);
			} else {
				addSeparator();
			}
		}

		menuItems = new JMenuItem[addedItems.size()];
		addedItems.toArray(menuItems);
	}

	@Override
	public boolean isEnabled() {
		// menuItems is null until the end of the constructor, so a call before then loops over
		// nothing.
		int count = menuItems == null ? 0 : menuItems.length;
		for (int i = 0; i < count; i++) {
			// Each item's enabled state is copied from its action every time the menu is asked,
			// then the menu's own state is returned unchanged.
			Action action = menuItems[i].getAction();
			JMenuItem menuItem = menuItems[i];
			menuItem.setEnabled(action.isEnabled());
		}
		return super.isEnabled();
	}
}
