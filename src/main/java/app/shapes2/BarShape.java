/*
 * Builds a marker that starts unfilled and passes its sizing to a LeafShape created around this
 * shape. The constructor fills the inherited width and height factor tables. Each draw call reads
 * one entry of each table at the current size index, scales it by alpha and by the base size, and
 * hands the two extents to the LeafShape.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class BarShape extends FilledShape {
    private LeafShape drawer;

    public BarShape(String str) {
        super(str);
        drawer = new LeafShape(this);

        setWidth(8);
        setHeight(7);
        setFilled(false);

        // The inherited arrays must already exist with at least seven slots, because indexes 0 to
        // 6 are written without allocating them.
        int sizeIndex = 0;
        widthFactors[sizeIndex++] = (8 - 1) / 10d;
        widthFactors[sizeIndex++] = (9 - 1) / 10d;
        sizeIndex++; // index 2 is left unset
        widthFactors[sizeIndex++] = 1.2d;
        widthFactors[sizeIndex++] = 1.4d;
        widthFactors[sizeIndex++] = 2.7d;
        widthFactors[sizeIndex++] = 5.1d;

        sizeIndex = 0;
        heightFactors[sizeIndex++] = (8 - 1) / 10d;
        heightFactors[sizeIndex++] = (9 - 1) / 10d;
        sizeIndex++; // index 2 is left unset
        heightFactors[sizeIndex++] = 1.2d;
        heightFactors[sizeIndex++] = 1.4;
        heightFactors[sizeIndex++] = 2.7d;
        heightFactors[sizeIndex++] = 5.1d;
    }

    @Override
    public void draw(Graphics2D g, Point2D start, Point2D end) {

        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double tipWidth = widthFactors[sizeIndex] * alpha;
        final double tipHeight = heightFactors[sizeIndex] * alpha;
        // For example, size index 1 with an alpha of 1 gives 0.8 * 8 = 6.4 across and 0.8 * 7 =
        // 5.6 high.
        drawer.drawTip(g, start, end, tipWidth * getWidth(), tipHeight * getHeight());
    }
}
