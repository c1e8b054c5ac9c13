/*
 * Outlines or fills a plus sign with arms 6 units wide spanning the 30 by 30 design box, turned 45
 * degrees about its centre (15,15) so that it forms an X.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class ArrowShape extends ShapeBase {
	@Override
	protected void drawPath(Graphics2D graphics, AffineTransform transform) {
		graphics.draw(arrowPath().createTransformedShape(transform));
	}

	/**
	 * Overriding this makes fill paint solid, where ShapeBase's default would only repeat the
	 * outline.
	 */
	@Override
	protected void fillPath(Graphics2D graphics, AffineTransform transform) {
		graphics.fill(arrowPath().createTransformedShape(transform));
	}

	private GeneralPath arrowPath() {
		GeneralPath path = new GeneralPath();
		path.moveTo(0, 12);
		path.lineTo(12, 12);
		path.lineTo(12, 0);
		path.lineTo(18, 0);
		path.lineTo(18, 12);
		path.lineTo(30, 12);
		path.lineTo(30, 18);
		path.lineTo(18, 18);
		path.lineTo(18, 30);
		path.lineTo(12, 30);
		path.lineTo(12, 18);
		path.lineTo(0, 18);
		path.closePath();
		return new GeneralPath(path.createTransformedShape(AffineTransform.getRotateInstance((Math.PI / 4), 15, 15)));
	}
}
