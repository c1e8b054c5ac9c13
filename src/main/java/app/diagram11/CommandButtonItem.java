/*
 * Band entry that adds a popup command button at a fixed priority; the following item is ignored.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.PopupContent;

public class CommandButtonItem implements RibbonBandItem {
	
	private final PopupCommandButton		commandButton;
	private final RibbonElementPriority priority;

	public CommandButtonItem(PopupCommandButton commandButton, RibbonElementPriority priority) {
		this.commandButton = commandButton;
		this.priority = priority;
	}

	@Override
	public void addToBand(JRibbonBand band, RibbonBandItem next) {
		band.addCommandButton(commandButton, priority);
	}

	/**
	 * Gives the popup content currently set on the wrapped button.
	 */
	public PopupContent getModel() {
		return commandButton.getPopupContent();
	}
}
