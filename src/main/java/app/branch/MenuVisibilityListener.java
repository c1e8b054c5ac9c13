/*
 * Menu listener that, each time its menu opens, shows or hides every component it was given
 * according to whether the teamwork options are enabled. It reads that option again at each
 * opening.
 */
package app.branch;

import java.awt.Component;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.settings2.OptionsRegistry;

class MenuVisibilityListener implements MenuListener {

	final Component[] components;

	final TeamworkPanel owner;

	MenuVisibilityListener(TeamworkPanel panel, Component[] items) {
		owner = panel;
		components = items;
	}

	public void menuSelected(MenuEvent e) {
		boolean visible = OptionsRegistry.getInstance().getTeamworkOptions().isEnabled();
		int length = components.length;
		for (int i = 0; i < length; i++) {
			components[i].setVisible(visible);
		}
	}

	public void menuDeselected(MenuEvent e) {
	}

	public void menuCanceled(MenuEvent e) {
	}
}
