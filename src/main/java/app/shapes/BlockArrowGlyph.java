/*
 * Draws or fills a right-pointing block arrow for the ShapeBase overrides, rebuilding the path on
 * each call and mapping it through the caller's transform.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;

public class BlockArrowGlyph extends ShapeBase {

    @Override
    protected void drawPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.draw(buildPath().createTransformedShape(affineTransform));
    }

    @Override
    protected void fillPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.fill(buildPath().createTransformedShape(affineTransform));
    }

    protected GeneralPath buildPath() {
        GeneralPath shape = new GeneralPath(Path2D.WIND_NON_ZERO);
        // The shaft runs from x 0 to 20 between y 9 and 23. The head widens to y 0..30 at x 20 and
        // meets at the tip (32, 15).
        shape.moveTo(0, 9);
        shape.lineTo(20, 9);
        shape.lineTo(20, 0);
        shape.lineTo(32, 15);
        shape.lineTo(20, 30);
        shape.lineTo(20, 23);
        shape.lineTo(0, 23);
        shape.closePath();
        return shape;
    }

}
