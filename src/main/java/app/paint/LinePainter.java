package app.paint;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Draws the thin lines of borders, separators and handles at fractional positions: on a
 * Graphics2D the line is drawn as a shape with pure strokes, so a scaled display does not shift or
 * thicken it; on any other Graphics it is drawn between the rounded end points.
 */
public class LinePainter {

	private static final LinePainter INSTANCE = new LinePainter();

	public static LinePainter getInstance() {
		return INSTANCE;
	}

	/** A line from (x1, y1) to (x2, y2) in the current colour and stroke. */
	public void drawLine(Graphics g, float x1, float y1, float x2, float y2) {
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			Object hint = g2.getRenderingHint(RenderingHints.KEY_STROKE_CONTROL);
			g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
			g2.draw(new Line2D.Float(x1, y1, x2, y2));
			if (hint != null)
				g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, hint);
		} else {
			g.drawLine(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2));
		}
	}

	public void draw(Graphics g, float x1, float y1, float x2, float y2) {
		drawLine(g, x1, y1, x2, y2);
	}

	/** The outline of the rectangle at (x, y) of the given size, drawn with the same lines. */
	public void paint(Graphics g, float x, float y, float width, float height) {
		Rectangle2D box = new Rectangle2D.Float(x, y, width - 1, height - 1);
		drawLine(g, (float) box.getMinX(), (float) box.getMinY(), (float) box.getMaxX(), (float) box.getMinY());
		drawLine(g, (float) box.getMaxX(), (float) box.getMinY(), (float) box.getMaxX(), (float) box.getMaxY());
		drawLine(g, (float) box.getMaxX(), (float) box.getMaxY(), (float) box.getMinX(), (float) box.getMaxY());
		drawLine(g, (float) box.getMinX(), (float) box.getMaxY(), (float) box.getMinX(), (float) box.getMinY());
	}
}
