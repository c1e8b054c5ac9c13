package app.checkout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

/**
 * Force Commit Local Copy: the menu item's selected state makes the next commit a forced one.
 */
class MenuItemStateListener implements ItemListener {
	final JMenuItem menuItem;
	final TeamworkPanel owner;

	MenuItemStateListener(TeamworkPanel teamworkPanel,JMenuItem item) {
		this.owner = teamworkPanel;
		menuItem = item;
	}

	public void itemStateChanged(ItemEvent ev) {
		this.owner.setBusy(menuItem.isSelected());
	}
}
