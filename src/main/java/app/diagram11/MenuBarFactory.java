/*
 * Builds plain Swing menu bars from a MenuGroup with the same recursion as BarFactory's menu
 * builders. createMenu calls itself for nested SubMenu children, adds separators as
 * ActionSeparator and sends other children through createMenuItem, extending the namespace key by
 * each menu's name. Unlike BarFactory, createMenuItem has no special cases for names or help ids,
 * and LabeledItem children become RegisteredFrame objects.
 */
package app.diagram11;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import app.model.KeyBuilder;
import app.menu6.ActionCheckBoxItem;
import app.menu6.ActionMenu;
import app.menu6.ActionMenuItem;
import app.menu6.ActionRadioItem;
import app.menu6.ActionSeparator;
import app.menu7.LabeledItem;
import app.menu7.MenuGroup;
import app.menu7.MenuItem;
import app.menu7.SeparatorItem;
import app.menu7.SubMenu;
import ui.model.ActionRegistry;
import ui.model.Item;
import app.registry.ItemRegistry;

/**
 * Builds plain Swing menu bars from menu models.
 */
public class MenuBarFactory {
	
	public static JMenuBar createMenuBar(MenuGroup model, ActionRegistry registry) {
		JMenuBar mb = new JMenuBar();

		SubMenu[] subMenu = model.getItems();

		for (int i = 0; i < subMenu.length; i++) {
			// Every top-level menu is built under the fixed namespace "Menu" instead of the group
			// name, so the keys differ from BarFactory's for the same model.
			JMenu m = MenuBarFactory.createMenu(subMenu[i], registry,
					"Menu");
			// Icons are cleared on top-level menus only, and nested menus keep theirs.
			m.setIcon(null);
			mb.add(m);			
		}

		return mb;
	}

	/**
	 * Creates a menu and its children from the menu model
	 * 
	 * @return the menu
	 */
	public static JMenu createMenu(SubMenu model,
			ActionRegistry registry, String namespace) {
		Item item = null;

		if (model.getHelpId() != null) {
			item = registry.getItem(model.getHelpId());
		}

		ActionMenu m = new ActionMenu(model, item, registry, namespace);

		MenuItem[] children = model.getChildren();
		// A null child array leaves the menu empty. Otherwise children get the combined key of
		// namespace and menu name, while separators get only the menu name.
		if (children == null) {
			return m;
		}
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof SubMenu) {
				SubMenu command = (SubMenu) children[i];
				m.add(MenuBarFactory.createMenu(command, registry,
						KeyBuilder.build(namespace, model.getName())));
			} else if (children[i] instanceof SeparatorItem) {
				m.add(new ActionSeparator(
						(SeparatorItem) children[i], model.getName()));
			} else {
				m.add(MenuBarFactory.createMenuItem(children[i], registry,
						KeyBuilder.build(namespace, model.getName())));
			}
		}

		return m;
	}

	/**
	 * Create a menu item
	 * 
	 * @return the menu item
	 */
	public static JMenuItem createMenuItem(MenuItem model, ActionRegistry registry, String namespace) {
		JMenuItem m = null;
		Item item = null;

		if (model.getHelpId() != null) {
			item = registry.getItem(model.getHelpId());
		}

		// Mode 'c' produces a radio item and 'b' a check box, as in BarFactory.
		if (model.getMode() == 'c') {
			m = new ActionRadioItem(model, item, namespace);
		} else if (model.getMode() == 'b') {
			m = new ActionCheckBoxItem(model, item, namespace);
		} else if (model instanceof SubMenu) {
			SubMenu command = (SubMenu) model;
			m = MenuBarFactory.createMenu(command, registry, KeyBuilder.build(namespace, model.getName()));
		} else if (model instanceof LabeledItem) {
			// The label is the registry key, and the new item is registered under it right after
			// construction.
			String registryKey = ((LabeledItem) model).getLabel();
			m = new RegisteredFrame(model, item, namespace, registryKey);
			ItemRegistry.getInstance().register(registryKey, m);
		} else {
			m = new ActionMenuItem(model, item, namespace);
		}

		return m;
	}
}
