/*
 * Base for figures drawn in a 30 by 30 design box. draw and fill shrink the caller's rectangle,
 * pass it with bounds() to TransformUtil.fitTransform, and hand the result to drawPath or
 * fillPath.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public abstract class ShapeBase extends DrawBase {
	@Override
	public void draw(Graphics2D graphics, int x, int y, int width, int height) {
		drawScaled(graphics, x, y, width, height, false);
	}

	@Override
	public void fill(Graphics2D graphics, int x, int y, int width, int height) {
		drawScaled(graphics, x, y, width, height, true);
	}

	private void drawScaled(Graphics2D graphics, double x, double y, double width, double height, boolean filled) {
		// A 120 by 150 rectangle at (0,0) gives an inset of 24 and a target of 72 by 102 at
		// (24,24).
		double inset = 0.0;

		// inset by a fifth of the smaller side
		if (width < height)
			inset = (width / 5.0) * 1.0;
		else
			inset = (height / 5.0) * 1.0;

		AffineTransform transform = TransformUtil.fitTransform(bounds(), x + inset, y + inset, width - (inset * 2), height - (inset * 2));

		if (filled)
			fillPath(graphics, transform);
		else
			drawPath(graphics, transform);
	}

	protected abstract void drawPath(Graphics2D graphics, AffineTransform transform);

	/**
	 * Default for subclasses that have no separate filled form, so fill paints the same as draw.
	 */
	protected void fillPath(Graphics2D graphics, AffineTransform transform) {
		drawPath(graphics, transform);
	}

	protected Rectangle2D bounds() {
		return new Rectangle2D.Double(0.0, 0.0, 30.0, 30.0);
	}
}
