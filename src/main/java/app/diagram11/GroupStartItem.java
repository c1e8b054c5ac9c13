/*
 * Starts a band group only when a non-separator item follows, so trailing or repeated separators
 * add nothing.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;

class GroupStartItem implements RibbonBandItem {

	@Override
	public void addToBand(JRibbonBand band, RibbonBandItem next) {
		if (next != null && !(next instanceof GroupStartItem))
			band.startGroup();
	}
}
