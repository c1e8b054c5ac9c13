/*
 * Menu listener that, each time its menu is selected, shows or hides a fixed array of components
 * according to the show-all flag from the teamwork options registry.
 */
package app.checkout;

import java.awt.Component;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.settings2.OptionsRegistry;

class MenuVisibilityListener implements MenuListener {
	final TeamworkPanel owner;
	final Component[] components;

	MenuVisibilityListener(TeamworkPanel teamworkPanel,Component[] coms) {
		this.owner = teamworkPanel;
		components = coms;
	}

	public void menuSelected(MenuEvent me) {
		// The option is read on every menu opening, so a changed setting takes effect the next
		// time the menu opens.
		boolean isShowAll = OptionsRegistry.getInstance().getTeamworkOptions().isShowAll();
		int len = components.length;
		for(int i=0;i<len;i++){
			components[i].setVisible(isShowAll);
			
		}
	}

	public void menuDeselected(MenuEvent me) {
	}

	public void menuCanceled(MenuEvent me) {
	}
}
