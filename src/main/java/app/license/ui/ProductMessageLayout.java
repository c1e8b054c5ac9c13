/*
 * Centers the edition message horizontally at a scaled offset of 77 from the top and puts the
 * mismatch label directly below it, each at its preferred size; for a 600-wide parent and a
 * 200-wide label, x is (600 - 200) / 2 = 200.
 */
package app.license.ui;

import java.awt.Container;
import java.awt.Dimension;

import app.util.UiScale;

class ProductMessageLayout extends AbstractLayout {
	
	final LicensePanel2 owner;

	ProductMessageLayout(LicensePanel2 _owner) {
		super();
		owner = _owner;
	}

	@Override
	public void layoutContainer(Container parent) {
		final int w = parent.getWidth();

		final Dimension size1 = owner.messageLabel.getPreferredSize();
		final int y1 = UiScale.getInstance().scale(77);
		owner.messageLabel.setBounds((w - size1.width) / 2, y1, size1.width,
				size1.height);

		final int y2 = y1 + size1.height;
		final Dimension size2 = owner.mismatchLabel.getPreferredSize();
		owner.mismatchLabel.setBounds((w - size2.width) / 2, y2, size2.width,
				size2.height);
	}
}
