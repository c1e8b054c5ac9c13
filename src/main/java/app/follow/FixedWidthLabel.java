/*
 * A label whose preferred width is pinned to 10 units scaled by the UI scale, whatever its text,
 * while keeping the height its text needs.
 */
package app.follow;

import java.awt.Dimension;

import javax.swing.JLabel;

import app.util.UiScale;

class FixedWidthLabel extends JLabel {
	final EstimatePanel owner;

	FixedWidthLabel( final EstimatePanel e, final String text ) {
		super( text );
		this.owner = e;
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension p = super.getPreferredSize();
		return new Dimension( UiScale.get().scale( 10 ), p.height );
	}
}
