/*
 * Builds a fixed wavy cloud outline within a 12-by-12 box once in the constructor, and fills it at
 * any requested position.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class CloudShape {
	/**
	 * Width of the cloud shape.
	 */
	public static final int ICON_WIDTH = 12;
	/**
	 * Height of the cloud shape.
	 */
	public static final int ICON_HEIGHT = 12;
	
	private GeneralPath shape;

	public CloudShape() {
		shape = new GeneralPath();
		shape.moveTo(0f, 6.75f);
		shape.curveTo( 0f,	6f,		0f, 	4.5f,	0f, 	3.75f);
		shape.curveTo( 4f,	0.25f,	8f, 	6.75f,	12f, 	2.75f);
		shape.curveTo(12f, 	3.625f, 12f, 	5.375f, 12f, 	6.25f);
		// The last curve returns to the start point (0, 6.75), closing the outline for filling.
		shape.curveTo( 7f, 	9.25f,  4.5f,	3.75f,	0f, 	6.75f);
	}
	
	public void drawShape(int x, int y, Graphics2D g2) {
		// createTransformedShape returns a new shape, so the stored path stays at the origin for
		// later calls.
		g2.fill(shape.createTransformedShape(AffineTransform.getTranslateInstance(x, y)));
	}
}
