/*
 * Builds an arrow-tip marker that starts unfilled and whose size comes from factor tables filled
 * in the constructor. At draw time the current size index selects one width factor and one height
 * factor. Each is scaled by alpha and by the base width or height, and the result goes to an
 * ArrowHeadPainter built around this shape.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class ArrowShape extends FilledShape {
    private ArrowHeadPainter drawer;

    public ArrowShape(String str) {
        super(str);
        setHeight(7);
        setWidth(8);
        setFilled(false);

        drawer = new ArrowHeadPainter(this);

        // The factor arrays are written here but not allocated, so the superclass constructor must
        // already have created them with at least seven slots. Index 0 holds (8 - 1) / 10 = 0.7.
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
        // With size index 0 and an alpha of 1, the tip is 0.7 * 8 = 5.6 wide and 0.7 * 7 = 4.9
        // high.
        drawer.drawTip(g, start, end, tipWidth * getWidth(), tipHeight * getHeight());
    }
}
