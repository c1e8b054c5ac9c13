/*
 * Paints the scrollable panel normally, then fills the band of the owner's selected row with a
 * fixed color.
 */
package app.follow;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;

import app.format.panel.ScrollablePanel;

class HighlightPanel extends ScrollablePanel {
	final EstimatePanel owner;

	HighlightPanel( final EstimatePanel e, final LayoutManager layout ) {
		super( layout );
		this.owner = e;
	}

	@Override
	protected void paintComponent( final Graphics g ) {
		// The fill comes after the panel's own background but before Swing paints its children, so
		// it sits behind them.
		super.paintComponent( g );

		final MemberRow[] rows = this.owner.rows;
		final MemberRow selectedRow = this.owner.selectedRow;
		if ( selectedRow == null || rows == null ) {
			return;
		}

		// Each row's separator marks its bottom, and top moves to the line after each separator.
		// With separators at y 30 and 61 and the second row selected, the fill starts at 31 with
		// height 30.
		int top = 0;
		for ( final MemberRow row : rows ) {
			if ( row == selectedRow ) {
				g.setColor( Color.decode( "#ade1ff" ) );
				g.fillRect( 0, top, this.getWidth(), row.separator.getY() - top );
				return;
			} else {
				top = row.separator.getY() + 1;
			}
		}
	}
}
