/*
 * Builds a two-entry popup, Repair Project then Restore Auto Save, with no separators. Both
 * entries are passed true as their enabled flag and null in place of an action object. A new
 * builder is made, and the orientation is copied from the invoking button, on every call.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.i18n.LanguageManager;
import app.config.ConfigManager;
import ui.model.ActionRegistry;

class RepairMenuPopup extends AbstractPopupContent
{
	final ActionRegistry window;

	final RibbonBuilder factory;

	RepairMenuPopup(RibbonBuilder factory, PopupCommandButton owner, ActionRegistry window)
	{
		super(owner);
		this.factory = factory;
		this.window = window;
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		RibbonMenuBuilder rmb = RibbonBuilder.createMenuBuilder(commandButton, getName(), factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager cm = ConfigManager.getInstance();

		/* Repair Project */
		factory.createMenuButton(window, rmb, lm, cm, true, null, "Repair Project", null, "g6", "RepairProject");

		/* Restore Auto Save */
		factory.createMenuButton(window, rmb, lm, cm, true, null, "Restore Auto Save", null, "g23", "RestoreAutoSave");

		// Orientation is applied after both entries exist and before build.
		rmb.applyOrientation(commandButton.getComponentOrientation());
		return rmb.build(getItems());
	}
}
