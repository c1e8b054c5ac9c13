/*
 * Selection listener that applies its fixed StyleSheet2 as the main menu's page format on every
 * selection event, ignoring what the event contains.
 */
package app.editor.menu;

import app.selection.SelectionEvent;
import app.selection.SelectionListener;
import app.settings.StyleSheet2;

class PageSelectionListener implements SelectionListener {
	final StyleSheet2 page;
	final MainMenu mainMenu;

	PageSelectionListener(MainMenu mainmenu, StyleSheet2 pageDisplay) {
		super();
		mainMenu = mainmenu;
		page = pageDisplay;
	}

	public void onSelection(SelectionEvent event) {
		mainMenu.setPageFormat(page);
	}
}
