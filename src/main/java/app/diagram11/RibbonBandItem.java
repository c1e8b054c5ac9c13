/*
 * Band entry added in order; next is the following entry, or null for the last one.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;

public interface RibbonBandItem {
	
	void addToBand(JRibbonBand band, RibbonBandItem next);
}
