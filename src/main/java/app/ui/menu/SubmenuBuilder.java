package app.ui.menu;

import javax.swing.JMenu;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;

/**
 * Fills a shape's presentation options menu with the display modes every element offers, basic
 * (1) or full (2), through the callbacks of the menu that holds it, for the elements it works on.
 */
class SubmenuBuilder {

	void populate(PopupMenuSupport menu, JMenu dropdown, String menuKey, DiagramElement element) {
		LanguageManager lm = LanguageManager.getInstance();
		MenuBase owner = (MenuBase) menu.getPopupMenu();
		dropdown.add(menu.createMenuItem("DisplayModeBasic", menuKey, lm.translate("Basic"), null));
		menu.getModelElement("DisplayModeBasic").setController(new SetDisplayModeBasicAction(owner));
		dropdown.add(menu.createMenuItem("DisplayModeFull", menuKey, lm.translate("Full"), null));
		menu.getModelElement("DisplayModeFull").setController(new SetDisplayModeFullAction(owner));
	}
}
