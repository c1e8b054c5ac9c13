package app.menu;

import javax.swing.JPopupMenu;

/**
 * Builds the menu a drop-down button shows when it is pressed.
 */
public interface MenuProvider {

	JPopupMenu getPopupMenu();
}
