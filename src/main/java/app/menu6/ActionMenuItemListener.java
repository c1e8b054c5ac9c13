/*
 * Stores the chosen item's action command as the value of the menu's model; the cast requires that
 * model to be a PreferenceItem.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.model.PreferenceItem;

class ActionMenuItemListener implements ActionListener {

	final ActionMenu2 menu;

	ActionMenuItemListener(ActionMenu2 menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		((PreferenceItem)menu.action).setValue(e.getActionCommand());
	}

}
