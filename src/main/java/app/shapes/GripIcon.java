package app.shapes;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * Grip and symbol glyphs drawn in a 12 by 12 cell whose top-left corner is at x,y.
 */
public class GripIcon {
	/**
	 * Width of the grip icon.
	 */
	public static final int ICON_WIDTH = 12;
	/**
	 * Height of the grip icon.
	 */
	public static final int ICON_HEIGHT = 12;

	private GeneralPath symbol;
	
	/**
	 * Instantiates a new grip icon object.
	 */
	public GripIcon() {
		symbol = new GeneralPath();
		// Starts at x = -1, so this stroke reaches 1 unit left of the cell edge.
		symbol.moveTo(-1f, 9.8f);		symbol.lineTo(2.5f, 10.8f);
		symbol.lineTo(3.6f, 7.6f);
		// Two arcs around the centre (5.35, 6.72); the gap at the bottom holds the tick from the
		// first subpath.
		symbol.moveTo(5.35f, 2.3400002f);	symbol.curveTo(2.8647187f, 2.3400002f, 0.85f, 4.3009925f, 0.85f, 6.72f);
		symbol.curveTo(0.85f, 8.62708f, 2.1022115f, 10.249489f, 2.85f, 10.85077f);
		symbol.moveTo(6.85f, 10.85077f);
		symbol.curveTo(8.597789f, 10.249489f, 9.85f, 8.62708f, 9.85f, 6.72f);
		symbol.curveTo(9.85f, 4.3009925f, 7.8352814f, 2.3400002f, 5.35f, 2.3400002f);
	}
	
	/**
	 * Draws the symbol outline.
	 * 
	 * @param x x-coordinate for left-hand corner
	 * @param y y-coordinate for left-hand corner
	 * @param g2 graphics context
	 */
	public void drawSymbol(int x, int y, Graphics2D g2) {
		// Saved and restored so the round-cap stroke does not leak to later drawing.
		Stroke stroke = g2.getStroke();
		g2.setStroke( new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND) );
		g2.draw(symbol.createTransformedShape(AffineTransform.getTranslateInstance(x, y)));
		g2.setStroke(stroke);
	}
	
	/**
	 * Draws a grip symbol.
	 * 
	 * @param x x-coordinate for left-hand corner
	 * @param y y-coordinate for left-hand corner
	 * @param g2 graphics context
	 * @param orientation
	 *            <code>true</code> for horizontal bars, <code>false</code> for
	 *            vertical bars
	 */
	public void drawGrip(int x, int y, Graphics2D g2, boolean orientation) {
		// Three 2-pixel bars 4 pixels apart, inset 1 pixel, so they fill 1 to 11 of the cell.
		if (!orientation) {
			g2.fillRect(x + 1, y + 1, 2, 10);
			g2.fillRect(x + 5, y + 1, 2, 10);
			g2.fillRect(x + 9, y + 1, 2, 10);
		} else {
			g2.fillRect(x + 1, y + 1, 10, 2);
			g2.fillRect(x + 1, y + 5, 10, 2);
			g2.fillRect(x + 1, y + 9, 10, 2);
		}
	}
	
	/**
	 * Two outlined triangles, each pointing left, side by side: 1 to 6 and 6 to 11.
	 */
	public void drawChevrons(int x, int y, Graphics2D g2) {
		g2.draw(new Polygon(
				new int[]{x + 1, x + 6, x + 6},
				new int[]{y + 7, y + 3, y + 11}, 3));
		g2.draw(new Polygon(
				new int[]{x + 6, x + 11, x + 11},
				new int[]{y + 7, y + 3, y + 11}, 3));
	}
}
