/*
 * Extends the base menu so that, after the inherited items are applied, a DirectionMenuRelocator
 * moves the direction submenu within this menu.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.popup.ModelPopupMenuProcessor;

public class CodeMenu extends MenuBase {
	/**
	 * Created in initMenu, so applyMenu needs initMenu to have run first or it throws
	 * NullPointerException.
	 */
	private DirectionMenuRelocator ruleMenu;

	public CodeMenu(ApplicationContext appContext) {
		super(appContext);
	}

	@Override
	protected void initMenu() {
		super.initMenu();
		ruleMenu = new DirectionMenuRelocator(this);
	}

	@Override
	protected boolean applyMenu(ModelPopupMenuProcessor mpmp,
			ModelElement3 modelElement, DiagramElement currentElement,
			LanguageManager languageManager) {
		boolean t = super.applyMenu(mpmp, modelElement, currentElement, languageManager);
		// The move runs after super.applyMenu, once the inherited items are in place, and the base
		// result is returned unchanged.
		ruleMenu.moveDirectionMenu();
		return t;
	}
}
