/*
 * Draws two stacked horizontal strokes below the end point by calling one HorizontalLine twice.
 * The constructor fills the inherited factor tables, which use eighths for width and tenths for
 * height. draw computes one scaled width and height from the current size index and alpha, and
 * then offsets the two lines downward by fractions of that height.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class DoubleStackShape extends BaseArrow {
    private HorizontalLine stroker;

    public DoubleStackShape(String str) {
        super(str);
        setHeight(10);
        setWidth(6);

        stroker = new HorizontalLine(this);

        int sizeIndex = 0;
        // Width entry 0 is (7 - 1) / 8 = 0.75, and width entry 3 is 1.125.
        widthFactors[sizeIndex++] = (7 - 1) / 8d;
        widthFactors[sizeIndex++] = (8 - 1) / 8d;
        sizeIndex++; // index 2 is left unset
        widthFactors[sizeIndex++] = 1.125d;
        widthFactors[sizeIndex++] = 1.375d;
        widthFactors[sizeIndex++] = 2.625d;
        widthFactors[sizeIndex++] = 4.875d;

        sizeIndex = 0;
        heightFactors[sizeIndex++] = (9 - 1) / 10d;
        heightFactors[sizeIndex++] = (9 - 1) / 10d;
        sizeIndex++; // index 2 is left unset
        heightFactors[sizeIndex++] = 1.0d;
        heightFactors[sizeIndex++] = 1.2d;
        heightFactors[sizeIndex++] = 2.2d;
        heightFactors[sizeIndex++] = 4.0d;
    }

    @Override
    public void draw(Graphics2D g, Point2D start, Point2D end) {
        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double widthFactor = widthFactors[sizeIndex] * alpha;
        final double heightFactor = heightFactors[sizeIndex] * alpha;
        final double width = widthFactor * getWidth();
        final double height = heightFactor * getHeight();

        // The upper line sits two thirds of the way down and the lower line at the full height.
        // Start is passed as null for both strokes. With size index 0 and alpha 1, the height is
        // 0.8 * 10 = 8, so the lines fall at end.y + 5.33 and end.y + 8, each 0.75 * 6 = 4.5 wide.
        final Point2D.Double topEdge = new Point2D.Double(end.getX(), end.getY() + height * 2 / 3);
        stroker.drawTip(g, null, topEdge, width, height);
        final Point2D.Double bottomEdge = new Point2D.Double(end.getX(), end.getY() + height);
        stroker.drawTip(g, null, bottomEdge, width, height);

    }
}
