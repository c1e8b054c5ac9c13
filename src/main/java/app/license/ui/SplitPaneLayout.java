/*
 * Positions productPanel and licensePanel across the parent at a scaled height of 324; at width
 * 800 and scale 1, w1 = (800 - 11) / 2 = 394 and the right panel starts at 405, and integer
 * division drops one pixel at the right edge when the remaining width is odd.
 */
package app.license.ui;

import java.awt.Container;

import app.util.UiScale;

class SplitPaneLayout extends AbstractLayout {

	final LicensePanel2 owner;

	SplitPaneLayout(LicensePanel2 _owner) {
		super();
		owner = _owner;
	}

	@Override
	public void layoutContainer(Container parent) {
		final int w = parent.getWidth();

		// two equal columns separated by a fixed gap
		final int w1 = (w - UiScale.getInstance().scale(11)) / 2;
		owner.productPanel.setBounds(0, 0, w1,
				UiScale.getInstance().scale(324));
		owner.licensePanel.setBounds(w1 + UiScale.getInstance().scale(11), 0, w1,
				UiScale.getInstance().scale(324));
	}
}
