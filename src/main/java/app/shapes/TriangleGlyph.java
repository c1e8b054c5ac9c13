/*
 * Draws or fills a notched triangle for the ShapeBase overrides. Its base corners are (4.5, 30)
 * and (27, 30) and its apex is (15.5, 0), with the base pulled up to (15.5, 18) so the outline is
 * concave.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class TriangleGlyph extends ShapeBase {

    @Override
    protected void drawPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.draw(buildPath().createTransformedShape(affineTransform));
    }

    @Override
    protected void fillPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.fill(buildPath().createTransformedShape(affineTransform));
    }

    protected GeneralPath buildPath() {
        GeneralPath path = new GeneralPath();
        path.moveTo(4.5, 30);
        path.lineTo(15.5f, 0);
        path.lineTo(27, 30);
        path.lineTo(15.5f, 18);
        path.closePath();
        return path;
    }

}
