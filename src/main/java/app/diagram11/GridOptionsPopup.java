/*
 * Builds a two-entry popup of toggles, Show Grid and Snap to Grid, through
 * RibbonBuilder.addToggleItem rather than addActionItem. Each call gets the flag recorded at
 * construction, null where the other popups pass an action object, an id string and a config key.
 * What the flag does is decided inside addToggleItem.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.config.ConfigManager;
import app.i18n.LanguageManager;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import ui.model.ActionRegistry;

class GridOptionsPopup extends AbstractPopupContent
{
	GridOptionsPopup(RibbonBuilder components,
		PopupCommandButton button,
		ActionRegistry registry,
		boolean showGrid,
		boolean snapToGrid)
	{
		super(button);
		this.factory = components;
		this.registry = registry;
		this.showGrid = showGrid;
		this.snapToGrid = snapToGrid;
	}
	final ActionRegistry registry;
	final boolean showGrid;
	final boolean snapToGrid;
	final RibbonBuilder factory;
	@Override
	public JPopupPanel getPopupPanel(JCommandButton button)
	{
		RibbonMenuBuilder menu = RibbonBuilder.createMenu(button, this.getName(), this.factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager configManager = ConfigManager.getInstance();
		
		// Show Grid is added before Snap to Grid, and this call order fixes their order in the
		// menu.
		this.factory.addToggleItem(this.registry, menu, lm, configManager, this.showGrid, null, "Show Grid", null, "d3", "ShowGrid");
		this.factory.addToggleItem(this.registry, menu, lm, configManager, this.snapToGrid, null, "Snap to Grid", null, "d4", "SnapToGrid");

		menu.applyOrientation(button.getComponentOrientation());
		return menu.build(this.getItems());
	}
}
