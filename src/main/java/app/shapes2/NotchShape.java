/*
 * Builds a stroked marker on BaseArrow that draws through a SlantedLine built around this shape.
 * The constructor fills the inherited width and height tables with identical tenths-based values.
 * draw scales the entry at the current size index by alpha and by the base width of 8 and base
 * height of 12.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class NotchShape extends BaseArrow {
    private SlantedLine stroker;

    public NotchShape(String str) {
        super(str);
        stroker = new SlantedLine(this);

        setWidth(8);
        setHeight(12);

        int sizeIndex = 0;
        // The arrays are inherited and must already hold at least seven slots, because indexes up
        // to 6 are written here.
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
        heightFactors[sizeIndex++] = 1.4d;
        heightFactors[sizeIndex++] = 2.7d;
        heightFactors[sizeIndex++] = 5.1d;
    }

    @Override
    public void draw(Graphics2D g, Point2D start, Point2D end) {
        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double tipWidth = widthFactors[sizeIndex] * alpha;
        final double tipHeigth = heightFactors[sizeIndex] * alpha;
        // With size index 4 and alpha 1, the slanted stroke gets 1.4 * 8 = 11.2 across and 1.4 *
        // 12 = 16.8 high.
        stroker.drawTip(g, start, end, tipWidth * getWidth(), tipHeigth * getHeight());
    }
}
