/*
 * Builds the popup menu for a generalization shape. addItems places an empty Notation submenu and
 * a Show Constraints check box wired to its action. When the shape uses notation 3, it also places
 * an empty Orientation submenu. The submenus' listeners fill them the first time they open.
 * addMenuItems then relabels the Covering check box as Complete when the underlying model is a
 * covering generalization set.
 */
package app.ui.menu;

import java.awt.Component;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.model.GeneralizationSet;
import app.model.ModelElement3;
import app.popup.ModelPopupMenuProcessor;
import app.shape.GeneralizationShape;

public class GeneralizationMenu extends AbstractMenuBuilder {

	public GeneralizationMenu(ApplicationContext context) throws Exception {
		super(context);
	}

	@Override
	protected void addMenuItems(ModelPopupMenuProcessor menuProcessor, JMenu menu, ModelElement3 selected,
			DiagramElement diagramElement, ApplicationContext appContext) {
		super.addMenuItems(menuProcessor, menu, selected, diagramElement, appContext);
		if (isCovering()) {
			// The lookup compares translated text; if no check box carries that text, nothing is
			// renamed.
			JCheckBoxMenuItem coveringMenuItem = findCheckBoxItem(menu, Translator.translate("Covering"));
			if (coveringMenuItem != null) {
				coveringMenuItem.setText(Translator.translate("Complete"));
			}
		}
	}

	/**
	 * Scans every menu component and keeps the last check box whose text equals text. It returns
	 * null when the menu is empty or nothing matches.
	 */
	private static JCheckBoxMenuItem findCheckBoxItem(JMenu menu, String text) {
		JCheckBoxMenuItem menuItem = null;
		int count = menu.getMenuComponentCount();
		if (count > 0) {
			for (int i = 0; i < count; ++i) {
				Component component = menu.getMenuComponent(i);
				if (component instanceof JCheckBoxMenuItem) {
					JCheckBoxMenuItem checkBoxMenu = (JCheckBoxMenuItem) component;
					if (text.equals(checkBoxMenu.getText())) {
						menuItem = checkBoxMenu;
					}
				}
			}
		}
		return menuItem;
	}

	private boolean isCovering() {
		ModelElement3 model = element.getModelElement();
		// Any other model type, or null, counts as not covering.
		return model instanceof GeneralizationSet ? ((GeneralizationSet) model).isCovering() : false;
	}

	@Override
	protected boolean addItems(JMenu menu, String menuKey) {
		LanguageManager lm = LanguageManager.getInstance();
		JMenu notationSubMenu = createSubMenu("notation", menuKey, lm.translate("Notation"));
		menu.add(notationSubMenu);
		// Assumes the element is a generalization shape; any other type throws ClassCastException.
		GeneralizationShape gs = (GeneralizationShape) element;
		menu.add(createCheckBoxItem("ShowConstraints", menuKey, lm.translate("Show Constraints"), gs.isShowConstraints()));
		findAction("ShowConstraints").setAction(new ShowConstraintsAction(this));
		menu.addSeparator();
		notationSubMenu.addMenuListener(new NotationMenuListener(this));
		// Base items follow the separator; the orientation submenu, when present, is added through
		// add rather than onto menu.
		boolean result = super.addItems(menu, menuKey);
		// the orientation submenu is only offered for the dashed line notation, 3
		if (gs.getNotation() == 3) {
			JMenu orientationMenu = createSubMenu("orientation", null, lm.translate("Orientation"));
			add(orientationMenu);
			orientationMenu.addMenuListener(new OrientationMenuListener(this));
		}
		return result;
	}
}
