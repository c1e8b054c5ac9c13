/*
 * Draws a two-part stroked marker: a HorizontalLine below the end point and a ChevronTip at the
 * end point, each built around this shape. The constructor fills the factor tables, with eighths
 * for width and elevenths for height. draw computes one scaled width and height and shares them
 * between the two helpers. The chevron gets only part of the height.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class PairShape extends BaseArrow {
    private HorizontalLine stroker;
    private ChevronTip secondaryStroker;

    public PairShape(String str) {
        super(str);
        stroker = new HorizontalLine(this);
        secondaryStroker = new ChevronTip(this);

        setWidth(6);
        setHeight(9);

        int sizeIndex = 0;
        widthFactors[sizeIndex++] = (7 - 1) / 8d;
        widthFactors[sizeIndex++] = (8 - 1) / 8d;
        sizeIndex++; // index 2 is left unset
        widthFactors[sizeIndex++] = 1.125d;
        widthFactors[sizeIndex++] = 1.375d;
        widthFactors[sizeIndex++] = 2.625d;
        widthFactors[sizeIndex++] = 4.875d;

        sizeIndex = 0;
        heightFactors[sizeIndex++] = (9 - 1) / 11d;
        heightFactors[sizeIndex++] = (10 - 1) / 11d;
        sizeIndex++; // index 2 is left unset
        heightFactors[sizeIndex++] = 13 / 11d;
        heightFactors[sizeIndex++] = 16 / 11d;
        heightFactors[sizeIndex++] = 31 / 11d;
        heightFactors[sizeIndex++] = 58 / 11d;
    }

    @Override
    public void draw(Graphics2D g, Point2D start, Point2D end) {
        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double widthFactor = widthFactors[sizeIndex] * alpha;
        final double heightFactor = heightFactors[sizeIndex] * alpha;
        final double width = widthFactor * getWidth();
        final double height = heightFactor * getHeight();

        // The line sits at the full scaled height below the end. With size index 0 and alpha 1,
        // the height is ≈ 0.727 * 9 ≈ 6.55, so the line falls at end.y + 6.55.
        Point2D.Double tailLine = new Point2D.Double(end.getX(), end.getY() + height);
        stroker.drawTip(g, start, tailLine, width, height);

        // The chevron receives 6/9 of the height, about 4.36 in the example above, so it ends
        // above the line.
        secondaryStroker.drawTip(g, start, end, width, height * 6 / 9);
    }
}
