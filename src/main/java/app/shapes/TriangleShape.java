/*
 * Outlines or fills two left-pointing triangles in the 30 by 30 design box; the second triangle's
 * tip sits at (15,15), the middle of the first triangle's base on x 15.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class TriangleShape extends ShapeBase {
	@Override
	protected void drawPath(Graphics2D graphics, AffineTransform transform) {
		graphics.draw(trianglePath().createTransformedShape(transform));
	}

	@Override
	protected void fillPath(Graphics2D graphics, AffineTransform transform) {
		graphics.fill(trianglePath().createTransformedShape(transform));
	}

	private GeneralPath trianglePath() {
		GeneralPath path = new GeneralPath();
		path.append(new Polygon(new int[] { 0, 15, 15 }, new int[] { 15, 4, 26 }, 3), false);
		path.append(new Polygon(new int[] { 15, 30, 30 }, new int[] { 15, 4, 26 }, 3), false);
		return path;
	}
}
