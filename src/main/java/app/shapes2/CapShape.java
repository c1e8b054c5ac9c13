/*
 * Builds a stroked tip on top of BaseArrow rather than FilledShape, so it never sets a fill state.
 * Drawing goes through an OpenTip built around this shape. The constructor fills the inherited
 * factor tables, and draw turns the current size index and alpha into a width and a height in
 * pixels for that stroker.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class CapShape extends BaseArrow {
    private OpenTip stroker;

    public CapShape(String str) {
        super(str);
        setHeight(7);
        setWidth(8);

        stroker = new OpenTip(this);

        // Indexes 0 to 6 are written into arrays the superclass must already have allocated. Entry
        // 0 is 0.7 and entry 1 is 0.8.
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
        final double tipHeigth = heightFactors[sizeIndex] * alpha;
        // With size index 3 and an alpha of 1, the tip is 1.2 * 8 = 9.6 wide and 1.2 * 7 = 8.4
        // high.
        stroker.drawTip(g, start, end, tipWidth * getWidth(), tipHeigth * getHeight());
    }


}
