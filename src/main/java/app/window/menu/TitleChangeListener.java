/*
 * Listener on a frame's title property that rebuilds its menu item's label, keeping the current
 * mnemonic digit in front of the new title.
 */
package app.window.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TitleChangeListener implements PropertyChangeListener {
	final WindowRegistry registry;
	final WindowMenuItem item;

	TitleChangeListener(WindowRegistry registry, WindowMenuItem item){
		this.registry=registry;
		this.item=item;
	}

	public void propertyChange(PropertyChangeEvent event ){
		item.refreshLabel();
	}
}
