/*
 * Menu listener that has the main menu refresh its undo and redo texts each time the menu opens;
 * cancel and deselect do nothing.
 */
package app.editor.menu;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MenuRefreshListener implements MenuListener {
	final MainMenu mainMenu;

	MenuRefreshListener(MainMenu mainmenu) {
		super();
		mainMenu = mainmenu;
	}

	public void menuCanceled(MenuEvent menuevent) {
	}

	public void menuDeselected(MenuEvent menuevent) {
	}

	public void menuSelected(MenuEvent menuevent) {
		mainMenu.updateUndoRedoText();
	}
}
