/*
 * Draws or fills a five-sided outline for the ShapeBase overrides. Its top vertex is at (15, 0),
 * its side vertices are at y 10, and its base corners are at (7, 28) and (22, 28). The path is
 * rebuilt per call and mapped through the caller's transform.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;

public class PentagonGlyph extends ShapeBase {

    @Override
    protected void drawPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.draw(buildPath().createTransformedShape(affineTransform));
    }

    @Override
    protected void fillPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.fill(buildPath().createTransformedShape(affineTransform));
    }

    private GeneralPath buildPath() {
        GeneralPath shape = new GeneralPath(Path2D.WIND_NON_ZERO);
        shape.append(new Polygon(new int[]{15, 29, 22, 7, 1}, new int[]{0, 10, 28, 28, 10}, 5), false);
        return shape;
    }
}
