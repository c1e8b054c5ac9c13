/*
 * Band entry that adds a toggle button at a fixed priority through the same addCommandButton call
 * used for command buttons; the following item is ignored.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

class ToggleButtonItem implements RibbonBandItem {
	
	private final JCommandToggleButton		toggleButton;
	private final RibbonElementPriority priority;

	public ToggleButtonItem(JCommandToggleButton toggleButton, RibbonElementPriority priority) {
		this.toggleButton = toggleButton;
		this.priority = priority;
	}

	@Override
	public void addToBand(JRibbonBand band, RibbonBandItem next) {
		band.addCommandButton(toggleButton, priority);
	}
}
