/*
 * Menu listener that, each time the menu opens, reads the current diagram's grid type and selects
 * it among the main menu's grid-type choices; with no diagram the previous choice stays.
 */
package app.editor.menu;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.document.Document2;

class MenuCountListener implements MenuListener {
	final MainMenu mainMenu;

	MenuCountListener(MainMenu mainmenu) {
		super();
		mainMenu = mainmenu;
	}

	public void menuCanceled(MenuEvent menuevent) {
	}

	public void menuDeselected(MenuEvent menuevent) {
	}

	public void menuSelected(MenuEvent menuevent) {
		Document2 document = mainMenu.editor.getDiagram();
		// if there is a document, select its grid type in the menu
		if (document != null) {
			int i = document.getGrid().getGridType();
			mainMenu.gridTypes.select(i);
		}
	}
}
