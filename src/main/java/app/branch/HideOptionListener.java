/*
 * Item listener that, on each item event, passes the stored menu item's selected state to the
 * panel's setReadOnly.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

class HideOptionListener implements ItemListener {

	final TeamworkPanel owner;
	final JMenuItem item;

	HideOptionListener(TeamworkPanel panel, JMenuItem menuItem) {
		owner = panel;
		item = menuItem;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setReadOnly(item.isSelected());
	}

}
