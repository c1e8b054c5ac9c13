/*
 * Refreshes a menu as it is selected. A MultiValuePreference menu runs invoke to rebuild or
 * refresh its children, and any other menu asks each ActionItem child to refresh its model. Cancel
 * and deselect events are ignored.
 */
package app.menu6;

import java.awt.Component;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.model.MultiValuePreference;

class ActionMenuListener implements MenuListener {
	
	final ActionMenu2 menu;
	
	ActionMenuListener(ActionMenu2 menu) {
		this.menu = menu;
	}

	public void menuCanceled(MenuEvent e) {
	}

	public void menuDeselected(MenuEvent e) {
	}

	public void menuSelected(MenuEvent e) {
		if (menu.action instanceof MultiValuePreference) {
			menu.invoke();
		} else {
			Component[] cmp = menu.getMenuComponents();
			for (int i = 0; i < cmp.length; i++) {
				if (cmp[i] instanceof ActionItem) {
					((ActionItem)cmp[i]).executeModel();
				}
			}
		}
	}

}
