/*
 * Draws a title and, when one is set, the owner's total text, rotated to read from bottom to top,
 * and sizes itself to fit that vertical text.
 */
package app.follow;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import app.graphics.GraphicsRestorer;
import app.i18n.Translator;
import app.util.UiScale;

class RotatedTitle extends JComponent {
	private String		title	= Translator.translate( "Estimation" );
	final EstimatePanel	owner;

	RotatedTitle( final EstimatePanel e ) {
		this.owner = e;
	}

	@Override
	public Dimension getPreferredSize() {
		String totalStr = this.owner.totalText;
		if ( totalStr == null )
			totalStr = "";

		final FontMetrics m = this.getFontMetrics( this.getFont() );
		final int titleW = m.stringWidth( this.title );
		final int valueW = totalStr.length() > 0 ? m.stringWidth( totalStr ) + UiScale.get().scale( 15 ) : 0;
		// Width and height are swapped because of the rotation. The width is one line of text; the
		// height is the title plus the total and its 15-unit gap, or just the title when the total
		// is empty.
		return new Dimension( m.getHeight(), titleW + valueW );
	}

	@Override
	protected void paintComponent( final Graphics g ) {
		final GraphicsRestorer rest = new GraphicsRestorer( g );
		try {
			String totalStr = this.owner.totalText;
			if ( totalStr == null )
				totalStr = "";

			final Graphics2D g2d = (Graphics2D)g;
			final int h = this.getHeight();
			// Moving to the bottom edge and rotating by -90 degrees makes the text run upward from
			// the bottom-left corner.
			g2d.translate( 0, h );
			final double radians = Math.toRadians( -90 );
			g2d.rotate( radians );
			try {
				g2d.drawString( this.title, 0, g2d.getFontMetrics().getAscent() );
				if ( totalStr.length() > 0 )
					g2d.drawString( totalStr, g2d.getFontMetrics().stringWidth( this.title ) + UiScale.get().scale( 15 ), g2d.getFontMetrics().getAscent() );
				super.paintComponent( g );
			} finally {
				// The transform is undone in reverse order before the restorer runs, even if
				// drawing throws.
				g2d.rotate( -radians );
				g2d.translate( 0, -h );
			}
		} finally {
			rest.restore();
		}
	}
}
