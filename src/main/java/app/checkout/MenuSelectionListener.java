package app.checkout;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Syncs the menu item's selected state to the controller's pending forced commit when the menu opens.
 */
class MenuSelectionListener implements MenuListener {
	final JMenuItem menuItem;
	final TeamworkPanel owner;

	MenuSelectionListener(TeamworkPanel teamworkPanel,JMenuItem item) {
		this.owner = teamworkPanel;
		menuItem = item;
	}

	/**
	 * Updates the check state on each opening so it reflects changes made elsewhere.
	 */
	public void menuSelected(MenuEvent ev) {
		menuItem.setSelected(this.owner.controller.isPendingComment());
	}

	public void menuDeselected(MenuEvent ev) {
	}

	public void menuCanceled(MenuEvent ev) {
	}
}
