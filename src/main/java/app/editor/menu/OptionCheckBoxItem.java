/*
 * Check-box menu item that, after each doClick, sets the main menu's working-area item to match
 * whether the current diagram's working area is visible.
 */
package app.editor.menu;

import javax.swing.JCheckBoxMenuItem;

import app.document.Document2;

class OptionCheckBoxItem extends JCheckBoxMenuItem {
	final MainMenu mainMenu;

	OptionCheckBoxItem(MainMenu mainmenu) {
		super();
		mainMenu = mainmenu;
	}

	@Override
	public void doClick(int i) {
		super.doClick(i);
		Document2 document = mainMenu.editor.getDiagram();
		if (document != null) {
			mainMenu.workingAreaItem.setSelected(document.getWorkingArea().isVisible());
		}
	}
}
