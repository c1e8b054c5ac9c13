/*
 * Action menu item that registers itself in the ItemRegistry under its key in addNotify and
 * unregisters itself under the same key in removeNotify.
 */
package app.diagram11;

import app.menu6.ActionMenuItem;
import app.menu7.MenuItem;
import app.registry.ItemRegistry;
import ui.model.Item;

final class RegisteredFrame extends ActionMenuItem {

	final String key;

	RegisteredFrame(MenuItem menuItem, Item item, String name, String value) {

		super(menuItem, item, name);
		this.key = value;

	}

	@Override
	public void addNotify() {

		super.addNotify();
		ItemRegistry.getInstance().register(key, this);

	}

	@Override
	public void removeNotify() {

		super.removeNotify();
		ItemRegistry.getInstance().unregister(key, this);

	}

}
