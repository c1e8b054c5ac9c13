/*
 * Opens the popup of a sub-menu entry. The panel is built below the entry's key path from the
 * items returned by the inherited getItems().
 */
package app.ribbon.menu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.diagram11.RibbonBuilder;
import app.diagram11.ToolbarPopupMenu;

/**
 * Builds the popup panel of a sub-menu from the entry's key path.
 */
final class SubmenuPopupCallback extends AbstractPopupContent {

	final PopupCommandButton popupButton;
	final PathedItem entry;
	final ToolbarPopupMenu settings;
	
	SubmenuPopupCallback(PopupCommandButton owner, PopupCommandButton button, PathedItem entry, ToolbarPopupMenu settings) {
		super(owner);
		
		this.popupButton = button;
		this.entry = entry;
		this.settings = settings;
	}
	
	@Override
	public JPopupPanel getPopupPanel(JCommandButton owner) {
		// The stored popupButton is passed to the builder, not the owner argument. The trailing
		// slash turns the key into a prefix such as "Tools/export/".
		return RibbonBuilder.createPopupMenu(popupButton, entry.getKey() + "/", settings).build(getItems());
	}
}
