/*
 * Draws a single horizontal stroke placed one scaled height below the end point, using a
 * HorizontalLine built around this shape. The constructor fills eighths-based factor tables, and
 * the base width and height are both 6. draw computes the height first because it fixes where the
 * line goes, and then computes the width passed with it.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class StackedShape extends BaseArrow {
    private HorizontalLine stroker;

    public StackedShape(String str) {
        super(str);
        setHeight(6);
        setWidth(6);

        stroker = new HorizontalLine(this);

        int sizeIndex = 0;
        widthFactors[sizeIndex++] = (7 - 1) / 8d;
        widthFactors[sizeIndex++] = (8 - 1) / 8d;
        sizeIndex++; // index 2 is left unset
        widthFactors[sizeIndex++] = 1.125d;
        widthFactors[sizeIndex++] = 1.375d;
        widthFactors[sizeIndex++] = 2.625d;
        widthFactors[sizeIndex++] = 4.875d;

        sizeIndex = 0;
        heightFactors[sizeIndex++] = (7 - 1) / 8d;
        // Height entry 1 is (8 - 1) / 8 = 0.875, while entry 0 is 0.75.
        heightFactors[sizeIndex++] = (8 - 1) / 8d;
        sizeIndex++; // index 2 is left unset
        heightFactors[sizeIndex++] = 1.125d;
        heightFactors[sizeIndex++] = 1.375d;
        heightFactors[sizeIndex++] = 2.625d;
        heightFactors[sizeIndex++] = 4.875d;
    }

    @Override
    public void draw(Graphics2D g, Point2D start, Point2D end) {
        final double x = end.getX();
        final double y = end.getY();

        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double heightFactor = heightFactors[sizeIndex] * alpha;
        final double height = heightFactor * getHeight();
        
        // With size index 0 and alpha 1, the height is 0.75 * 6 = 4.5, so the line is drawn at
        // end.y + 4.5 and is 4.5 wide.
        final Point2D.Double location = new Point2D.Double(x, y + height);
        
        final double widthFactor = widthFactors[sizeIndex] * alpha;
        final double width = widthFactor * getWidth();
        stroker.drawTip(g, start, location, width, height);
    }
}
