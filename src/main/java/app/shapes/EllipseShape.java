/*
 * Paints a circle that fills the 30 by 30 design box; drawPath fills it, and since fillPath falls
 * back to drawPath, draw and fill look alike.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

public class EllipseShape extends ShapeBase {
	@Override
	protected void drawPath(Graphics2D graphics, AffineTransform transform) {
		graphics.fill(ellipsePath().createTransformedShape(transform));
	}

	protected GeneralPath ellipsePath() {
		GeneralPath path = new GeneralPath();
		path.append(new Ellipse2D.Float(0, 0, 30, 30), false);
		return path;
	}
}
