/*
 * Shows only the ribbon bands tagged with the selected tab. Each registered band stores its tab id
 * as a client property. On a showingTab change, every band is hidden or shown against
 * RibbonTabState's selection, and then the ribbon is refreshed.
 */
package app.diagram11;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import app2.ribbon.RibbonTabState;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;

public class RibbonBandTabFilter implements PropertyChangeListener {

	private static final Object TAB_ID_KEY = "eaTabId";

	private final JRibbon ribbon;
	private JRibbonBand[] bands;

	public RibbonBandTabFilter(JRibbon ribbon) {

		this.bands = null;
		this.ribbon = ribbon;

	}

	public void registerBand(int tabId, JRibbonBand band) {

		if (band != null) {
			appendBand(band);
			tagBand(band, tabId);
			if (RibbonTabState.getInstance().getSelectedTab() != tabId) {
				RibbonSupport.setHidden(band, true);
			}
		}

	}

	/* Internal */

	private void appendBand(JRibbonBand band) {

		// Grows the array by one copy per registration and keeps registration order; a null or
		// empty array is replaced by a single-element one.
		if (bands == null || bands.length == 0) {
			bands = new JRibbonBand[] { band };
		} else {
			int overflow = bands.length;
			JRibbonBand[] extended = new JRibbonBand[overflow + 1];
			System.arraycopy(bands, 0, extended, 0, overflow);
			extended[overflow] = band;
			bands = extended;
		}

	}

	private void tagBand(JRibbonBand band, int tabId) {

		band.putClientProperty(TAB_ID_KEY, tabId);

	}

	private int getBandTab(JRibbonBand band) {

		// A band without an Integer tag falls back to the default tab.
		int tabId = RibbonTabState.DEFAULT_TAB;
		Object value = band.getClientProperty(TAB_ID_KEY);
		if (value instanceof Integer) {
			tabId = ((Integer) value);
		}
		return tabId;

	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {

		if ("showingTab".equals(event.getPropertyName())) {
			refreshBandVisibility();
		}

	}

	final void refreshBandVisibility() {

		// Off the event thread, the work is reposted through invokeLater because the band updates
		// touch Swing components.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new BandRefreshTask2(this));
		} else {
			if (bands != null && bands.length > 0) {
				int currentId = RibbonTabState.getInstance().getSelectedTab();
				for (JRibbonBand band : bands) {
					int tabId = getBandTab(band);
					RibbonSupport.setHidden(band, !(tabId == currentId));
				}
				RibbonSupport.refreshForBandVisibilityChanged(ribbon);
			}
		}

	}

}
