/*
 * Calls updateVisibility on its DualHeaderPanel for every scroll-bar adjustment, keeping the
 * pinned panels at the visible edges.
 */
package app.format.panel;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class HeaderScrollListener implements AdjustmentListener {
	
	final DualHeaderPanel panel;
	
	HeaderScrollListener(DualHeaderPanel panel) {
		this.panel = panel;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		panel.updateVisibility();
	}
}
