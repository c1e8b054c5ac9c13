package app.menu;

import javax.swing.JPopupMenu;

/**
 * Builds the menu a drop-down button shows when it is pressed. Implementations write one of the
 * three names; the other two reach it through the ring of defaults below.
 */
public interface MenuProvider {

	default JPopupMenu getPopupMenu() {
		return createMenu();
	}

	default JPopupMenu createMenu() {
		return createPopupMenu();
	}

	default JPopupMenu createPopupMenu() {
		return getPopupMenu();
	}
}
