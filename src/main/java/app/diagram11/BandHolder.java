/*
 * Mutable holder for one ribbon band, null until setBand is called.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;

class BandHolder {
	
	private JRibbonBand	band;

	public void setBand(JRibbonBand band) {
		this.band = band;
	}

	public JRibbonBand getBand() {
		return band;
	}
}
