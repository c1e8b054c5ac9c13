/*
 * JideMenu that records every item added through add(JMenuItem) and holds an optional
 * ListSupplier. The ProviderMenuListener registered in the constructor disables the supplier's
 * items when the menu opens and re-enables the recorded items when it closes.
 */
package app.editor.menu;

import com.jidesoft.swing.JideMenu;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.JMenuItem;

public class ItemProviderMenu extends JideMenu {
	Collection items = new HashSet();
	ListSupplier provider;

	public ItemProviderMenu() {
		addMenuListener(new ProviderMenuListener(this));
	}

	@Override
	public JMenuItem add(JMenuItem menuitem) {
		JMenuItem item = super.add(menuitem);
		if (item != null) {
			items.add(item);
		}
		return item;
	}

	@Override
	public void remove(JMenuItem menuitem) {
		super.remove(menuitem);
		items.remove(menuitem);
	}

	public ListSupplier getProvider() {
		return provider;
	}

	public void setProvider(ListSupplier supplier) {
		provider = supplier;
	}
}
