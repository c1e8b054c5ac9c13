/*
 * Builds a marker that starts filled and passes its sizing to a TriangleShape created around this
 * shape. The constructor fills factor tables that use ninths for width and tenths for height. Each
 * draw call scales the entries at the current size index by alpha and by the base size, then hands
 * them to the TriangleShape.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class DiamondShape2 extends FilledShape {
    private TriangleShape drawer;

    public DiamondShape2(String str) {
        super(str);
        setHeight(4);
        setWidth(7);
        setFilled(true);

        drawer = new TriangleShape(this);

        int sizeIndex = 0;
        // Width entry 0 is 6 / 9 ≈ 0.667, and entry 3 is 11 / 9 ≈ 1.222.
        widthFactors[sizeIndex++] = (7 - 1) / 9d;
        widthFactors[sizeIndex++] = (8 - 1) / 9d;
        sizeIndex++; // index 2 is left unset
        widthFactors[sizeIndex++] = 11 / 9d;
        widthFactors[sizeIndex++] = 13 / 9d;
        widthFactors[sizeIndex++] = 26 / 9d;
        widthFactors[sizeIndex++] = 50 / 9d;

        sizeIndex = 0;
        heightFactors[sizeIndex++] = (9 - 1) / 10d;
        heightFactors[sizeIndex++] = (9 - 1) / 10d;
        sizeIndex++; // index 2 is left unset
        heightFactors[sizeIndex++] = 1.2d;
        heightFactors[sizeIndex++] = 1.4d;
        heightFactors[sizeIndex++] = 2.8d;
        heightFactors[sizeIndex++] = 5.2d;
    }

    @Override
    public void draw(Graphics2D g, Point2D start, Point2D end) {
        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double tipWidth = widthFactors[sizeIndex] * alpha;
        // Here the base height is folded in right away, while the width is multiplied by
        // getWidth() only at the call. With size index 0 and alpha 1, the extents are ≈ 0.667 * 7
        // ≈ 4.67 wide and 0.8 * 4 = 3.2 high.
        final double tipHeight = heightFactors[sizeIndex] * alpha * getHeight();
        drawer.drawTip(g, start, end, tipWidth * getWidth(), tipHeight);
    }
}
