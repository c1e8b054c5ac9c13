/*
 * Builds a popup with Save and Save as entries, each passed true as its enabled flag along with a
 * new SaveAction or SaveAsAction created on every call. Only these two fixed entries exist, with
 * no separators and no flags from the constructor.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.file.SaveAction;
import app.file.SaveAsAction;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.i18n.LanguageManager;
import app.config.ConfigManager;
import ui.model.ActionRegistry;

class SaveMenuPopup extends AbstractPopupContent
{
	final ActionRegistry window;

	final RibbonBuilder factory;

	SaveMenuPopup(RibbonBuilder factory, PopupCommandButton owner, ActionRegistry window)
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

		/* Save */
		factory.createMenuButton(window, rmb, lm, cm, true, null, "Save", new SaveAction(), "b3", "Save");

		/* Save as... */
		factory.createMenuButton(window, rmb, lm, cm, true, null, "Save as", new SaveAsAction(), "b4", "SaveAs");

		// Orientation comes from the invoking button and is applied once both entries exist, just
		// before build.
		rmb.applyOrientation(commandButton.getComponentOrientation());
		return rmb.build(getItems());
	}
}
