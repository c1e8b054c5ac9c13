/*
 * Exposes an InterfaceClassMenu through PopupMenuSupport so that builders such as
 * AttributeMenuBuilder can create and look up items on it. Each method forwards to the owner;
 * getModelElement returns the owner's menu item for the key, not a model element, and getPopupMenu
 * returns the owner itself.
 */
package app.ui.menu;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.dependents.MenuKit;

class MenuCallbacks implements PopupMenuSupport {

	final InterfaceClassMenu owner;
	
	MenuCallbacks(InterfaceClassMenu owner) {
		this.owner = owner;
	}
	@Override
	public MenuKit getModelElement(String key) {
		return owner.getItem(key);
	}

	@Override
	public JMenuItem createMenuItem(String key, String prefKey,
			String translatedLabel, Icon icon) {
		return owner.createMenuItem(key, prefKey, translatedLabel, icon);
	}

	@Override
	public JMenu createMenu(String key, String prefKey,
			String translatedLabel) {
		return owner.createMenu(key, prefKey, translatedLabel);
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return owner;
	}

}
