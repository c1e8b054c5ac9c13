/*
 * Draws or fills a plus-shaped outline for the ShapeBase overrides, tracing it with relative
 * horizontal and vertical steps. The steps read and update a pen position held in two fields, so
 * each build must begin with penMoveTo to set the starting point before any relative step.
 */
package app.shapes;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class PathBuilder extends ShapeBase {

    /**
     * Current pen point, carried between helper calls during one build. A value left over from an
     * earlier build is overwritten by penMoveTo.
     */
    private int penX;
    private int penY;

    @Override
    protected void drawPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.draw(buildPath().createTransformedShape(affineTransform));
    }

    @Override
    protected void fillPath(Graphics2D graphics2D, AffineTransform affineTransform) {
        graphics2D.fill(buildPath().createTransformedShape(affineTransform));
    }

    protected GeneralPath buildPath() {
        GeneralPath shape = new GeneralPath();
        final int x = 0;
        final int y = 0;
        // plus-shaped outline traced with relative horizontal and vertical steps
        int armLength = 12;
        int armWidth = 6;
        // Starts at (0, 12). The steps trace a plus 30 units wide, with arms 12 long and 6 thick,
        // ending back at (0, 12) before closePath.
        penMoveTo(shape, x, y + armLength);
        horizontalTo(shape, armLength);
        verticalTo(shape, -armLength);
        horizontalTo(shape, armWidth);
        verticalTo(shape, armLength);
        // This step reaches (30, 12), the far end of the right arm; the next step down by 6 gives
        // that arm its thickness.
        horizontalTo(shape, armLength);
        verticalTo(shape, armWidth);
        horizontalTo(shape, -armLength);
        verticalTo(shape, armLength);
        horizontalTo(shape, -armWidth);
        verticalTo(shape, -armLength);
        horizontalTo(shape, -armLength);
        shape.closePath();
        return shape;
    }

    private void horizontalTo(GeneralPath shape, int dx) {
        penLineTo(shape, penX + dx, penY);
    }

    /**
     * Each step is relative to the pen: for example, from (12, 12) a dy of -12 lands at (12, 0)
     * and moves the pen there.
     */
    private void verticalTo(GeneralPath shape, int dy) {
        penLineTo(shape, penX, penY + dy);
    }

    private void penMoveTo(GeneralPath shape, int x, int y) {
        penX = x;
        penY = y;
        shape.moveTo(x, y);
    }

    private void penLineTo(GeneralPath shape, int x, int y) {
        penX = x;
        penY = y;
        shape.lineTo(x, y);
    }

}
