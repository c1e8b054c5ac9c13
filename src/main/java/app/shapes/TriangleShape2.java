/*
 * Supplies ShapeBase's draw and fill hooks for a triangle with its apex at (15,0) and its base
 * from (2,24) to (28,24), placed by the transform ShapeBase passes in. The path is rebuilt on each
 * call, so nothing is shared between draws.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;

public class TriangleShape2 extends ShapeBase {
	
	@Override
	protected void drawPath(Graphics2D g2, AffineTransform tx) {
		g2.draw(createTriangle().createTransformedShape(tx));
	}
	
	@Override
	protected void fillPath(Graphics2D g2, AffineTransform tx) {
		g2.fill(createTriangle().createTransformedShape(tx));
	}
	
	private GeneralPath createTriangle() {
		GeneralPath path = new GeneralPath(Path2D.WIND_NON_ZERO);
		// Passing false starts a new subpath instead of joining the polygon to a previous point.
		path.append(new Polygon(
				new int[]{15, 2, 28}, // x coordinates
				new int[]{0, 24, 24}, // y coordinates
				3), false); 
		return path;
	}
}
