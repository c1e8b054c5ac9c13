package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.dependents.MenuKit;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;

/**
 * Adds the animation items of an action to the call behavior menu's Animation submenu, made and
 * bound through the menu (MenuAdapterBase: none without the animation engine).
 */
class AnimationMenuAdapter extends MenuAdapterBase {
	final CallBehaviorMenu owner;

	AnimationMenuAdapter(CallBehaviorMenu owner) {
		this.owner = owner;
	}

	protected JMenuItem createMenuItem(String id, String label) {
		return owner.newActionItem(id, label);
	}

	protected MenuKit getAction(String id) {
		return owner.getActionItem(id);
	}

	void addAnimationItems(DiagramElement element, JMenu menu, LanguageManager languageManager) {
		addItems(element, menu, languageManager);
	}
}
