/*
 * A panel that reports a preferred width of 280 scaled units while the owner's detail panel is
 * visible, and its normal preferred size otherwise.
 */
package app.follow;

import java.awt.Dimension;

import javax.swing.JPanel;

import app.util.UiScale;

class WidePanel extends JPanel {
	final EstimatePanel owner;

	WidePanel( final EstimatePanel e ) {
		this.owner = e;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension p = super.getPreferredSize();
		if ( this.owner.detailPanel.isVisible() ) {
			p = new Dimension( UiScale.get().scale( 280 ), p.height );
		}
		return p;
	}
}
