/*
 * Supplies a command button's popup panel on demand. The key, settings and items captured at
 * construction go to RibbonBuilder each time the popup is requested.
 */
package app.ribbon.menu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

import app.pluginconfig.Node2;
import app.diagram11.RibbonBuilder;
import app.diagram11.ToolbarPopupMenu;

/**
 * Builds a popup panel holding the given items.
 */
final class ItemsPopupCallback implements PopupPanelCallback {
	final String key;
	final ToolbarPopupMenu settings;
	final Node2[] items;
	
	ItemsPopupCallback(String key, ToolbarPopupMenu settings, Node2[] items) {
		this.key = key;
		this.settings = settings;
		this.items = items;
	}
	
	@Override
	public JPopupPanel getPopupPanel(JCommandButton owner) {
		// The builder is created again on every request, with the requesting button as its first
		// argument.
		return RibbonBuilder.createPopupMenu(owner, key, settings).build(items);
	}

}
