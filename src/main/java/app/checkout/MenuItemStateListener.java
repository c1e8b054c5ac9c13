package app.checkout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

/**
 * Reloads the panel using the menu item's selected state.
 */
class MenuItemStateListener implements ItemListener {
	final JMenuItem menuItem;
	final TeamworkPanel owner;

	MenuItemStateListener(TeamworkPanel teamworkPanel,JMenuItem item) {
		this.owner = teamworkPanel;
		menuItem = item;
	}

	public void itemStateChanged(ItemEvent ev) {
		this.owner.reloadWithFlag(menuItem.isSelected());
	}
}
