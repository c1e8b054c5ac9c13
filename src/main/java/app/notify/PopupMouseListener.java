package app.notify;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Helper which the PopupCellEditor class uses to display a popup menu when the dropdown is clicked by the user.
 */
class PopupMouseListener extends MouseAdapter {
	final PopupCellEditor owner;

	PopupMouseListener(PopupCellEditor owner) {
		this.owner = owner;
	}

	/**
	 * Builds a new menu on each click and shows it just below the icon label.
	 */
	public void mouseClicked(MouseEvent e) {
		JPopupMenu myPopupMenu = new JPopupMenu();
		owner.populateMenu(myPopupMenu);
		// Shown at the label's left edge, one label height down.
		myPopupMenu.show(owner.menuLabel, 0, owner.menuLabel.getHeight());
	}

}
