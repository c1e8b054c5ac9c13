/*
 * Builds a popup whose entries come entirely from ActionRouter.showMenu under the name
 * "showConfigUseCaseMenu", which is given the menu's band to fill.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.actions.ActionRouter;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;

class ConfigUseCasePopup extends AbstractPopupContent
{
	ConfigUseCasePopup(RibbonBuilder components, PopupCommandButton button)
	{
		super(button);
		this.factory = components;
	}

	final RibbonBuilder factory;

	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		// This runs before applyOrientation and build, so whatever showMenu adds to the band is
		// present when the panel is oriented and built.
		ActionRouter.getInstance().showMenu("showConfigUseCaseMenu", menu.getBand());
		menu.applyOrientation(button.getComponentOrientation());
		JPopupPanel popup = menu.build(this.getItems());
		
		return popup;
	}
}
