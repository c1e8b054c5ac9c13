/*
 * Draws a list symbol for the ShapeBase draw override: a 25-unit square with four horizontal lines
 * inside, mapped through the caller's transform.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class ListGlyph extends ShapeBase {

    @Override
    protected void drawPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.draw(buildPath().createTransformedShape(affineTransform));
    }

    protected GeneralPath buildPath() {
        GeneralPath path = new GeneralPath();
        // Appending with connect false keeps the square and each line as separate subpaths, so no
        // joining strokes appear between them.
        path.append(new Rectangle(3, 3, 25, 25), false);
        path.append(new Line2D.Float(6, 6, 25, 6), false);
        path.append(new Line2D.Float(6, 12, 25, 12), false);
        path.append(new Line2D.Float(6, 19, 25, 19), false);
        path.append(new Line2D.Float(6, 25, 25, 25), false);
        return path;
    }

}
