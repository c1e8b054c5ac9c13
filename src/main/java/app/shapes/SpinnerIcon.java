package app.shapes;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;

/**
 * Fixed 18x18 icon drawn as connected line strokes; each call paints one segment from the pen
 * position, then moves the pen to its end.
 */
public class SpinnerIcon implements Icon {
    /**
     * Draws the spinner.
     * @param component the component to which the icon has been added
     * @param g the graphic context to use to paint the icon
     * @param x x-coordinate of the icon
     * @param y y-coordinate of the icon
     */
	@Override
	public void paintIcon( Component component, Graphics g, int x, int y) {
		// Copies the origin so the pen can walk while x and y stay intact for the marks pass
		// below.
		int X = x, Y = y;
		// Pen starts 2 right and 10 down from the icon origin; every later step is relative to it.
		X = X + 2;	Y = Y + 10;
		g.drawLine(X, Y, X, Y-2);	Y = Y - 2;
		g.drawLine(X, Y, X+1, Y);	X = X + 1;
		g.drawLine(X, Y, X, Y-1);	Y = Y - 1;
		g.drawLine(X, Y, X-3, Y);	X = X - 3;
		g.drawLine(X, Y, X, Y-3);	Y = Y - 3;
		g.drawLine(X, Y, X+3, Y);	X = X + 3;
		g.drawLine(X, Y, X, Y-1);	Y = Y - 1;
		g.drawLine(X, Y, X-1, Y);	X = X - 1;
		g.drawLine(X, Y, X, Y-3);	Y = Y - 3;
		// Zero-length line, so it plots the single pixel at the pen position.
		g.drawLine(X, Y, X, Y);
		g.drawLine(X, Y, X+3, Y);	X = X + 3;
		g.drawLine(X, Y, X, Y+1);	Y = Y + 1;
		g.drawLine(X, Y, X+1, Y);	X = X + 1;
		g.drawLine(X, Y, X, Y-3);	Y = Y - 3;
		g.drawLine(X, Y, X+3, Y);	X = X + 3;
		g.drawLine(X, Y, X, Y+3);	Y = Y + 3;
		g.drawLine(X, Y, X+1, Y);	X = X + 1;
		g.drawLine(X, Y, X, Y-1);	Y = Y - 1;
		g.drawLine(X, Y, X+2, Y);
		// The marks are drawn with the same 2-pixel shift the outline started with.
		paintRotatedMarks(component, g, x + 2, y);
	}

	/**
	 * Draws the rotated marks of the spinner.
	 * @param component the component to which the icon has been added
	 * @param g the graphic context to use to paint the marks
	 * @param x x-coordinate of the origin
	 * @param y y-coordinate of the origin
	 */
	public void paintRotatedMarks( Component component, Graphics g, int x, int y) {
		// One less than the 18-pixel size, so the centre lands on a pixel: 17/2 = 8, giving
		// centerX = x + 8.
		int iconWidth = getIconWidth() - 1, 	iconHeight = getIconHeight() - 1,	
		centerX  = x + iconWidth/2,				centerY = y + iconHeight/2,
		markSize = 3;

		// Small square at the centre; drawRect spans markSize + 1 pixels, so 4 by 4 here.
		g.drawRect(centerX - markSize/2, centerY - markSize/2, markSize, markSize);

		// Assumes a Graphics2D context; any other Graphics would throw ClassCastException.
		Graphics2D g2 = (Graphics2D) g;
		// Saved so the four quarter turns below do not leave the caller's context rotated.
		AffineTransform transform = g2.getTransform();
		
		// Four quarter turns of 90 degrees each repeat the glyph all the way round the centre.
		for (int i = 0;  i < 4 ;  i++) {
			// here's where we draw the rotated marks!
			drawMarkGlyph(g, x, y);
			// Rotates about (x + 8.5, y + 8.5), the middle of the 18-pixel square, rather than
			// about the pixel centre used for the square.
			g2.rotate( Math.PI/2, x + 8.5, y  + 8.5 );
		}
		if ( transform != null ){
			g2.setTransform(transform);
		}
	}
	
	/**
	 * Same step pattern as the tail of the outline in paintIcon, drawn here at 3,3 from the given
	 * origin.
	 */
	private void drawMarkGlyph(Graphics g, int x, int y ) {
		int X = x, Y = y;
		X = X + 3;	Y = Y + 3;
		g.drawLine(X, Y, X+3, Y);	X = X + 3;
		g.drawLine(X, Y, X, Y+1);	Y = Y + 1;
		g.drawLine(X, Y, X+1, Y);	X = X + 1;
		g.drawLine(X, Y, X, Y-3);	Y = Y - 3;
		g.drawLine(X, Y, X+3, Y);	X = X + 3;
		g.drawLine(X, Y, X, Y+3);	Y = Y + 3;
		g.drawLine(X, Y, X+1, Y);	X = X + 1;
		g.drawLine(X, Y, X, Y-1);	Y = Y - 1;
		g.drawLine(X, Y, X+3, Y);
	}

	public int getIconWidth() {	return 18;	}

	public int getIconHeight() { return 18;	}

}
