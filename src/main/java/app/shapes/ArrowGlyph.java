/*
 * Draws or fills one fixed six-vertex closed outline, laid out in a box about 30 units square.
 * Each drawPath and fillPath override of ShapeBase rebuilds the path and maps it through the
 * caller's transform before painting.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class ArrowGlyph extends ShapeBase {

    @Override
    protected void drawPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.draw(buildPath().createTransformedShape(affineTransform));
    }

    @Override
    protected void fillPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.fill(buildPath().createTransformedShape(affineTransform));
    }

    private GeneralPath buildPath() {
        GeneralPath shape = new GeneralPath();
        shape.moveTo(2, 29);
        shape.lineTo(9, 0);
        shape.lineTo(19, 12);
        shape.lineTo(29, 0);
        shape.lineTo(23, 30);
        shape.lineTo(11, 18);
        shape.closePath();
        return shape;
    }

}
