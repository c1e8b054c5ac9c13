/*
 * Builds an unfilled marker that passes its sizing to a DiamondShape created around this shape.
 * The constructor fills factor tables with elevenths for width and twenty-firsts for height. The
 * base height of 16 is twice the base width of 8. Each draw call scales the current size-index
 * entries by alpha and by those bases.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class HexShape extends FilledShape {
    private DiamondShape drawer;

    public HexShape(String str) {
        super(str);
        drawer = new DiamondShape(this);

        setWidth(8);
        setHeight(16);
        setFilled(false);

        int sizeIndex = 0;
        widthFactors[sizeIndex++] = (9 - 1) / 11d;
        widthFactors[sizeIndex++] = (10 - 1) / 11d;
        sizeIndex++; // index 2 is left unset
        widthFactors[sizeIndex++] = 13 / 11d;
        widthFactors[sizeIndex++] = 16 / 11d;
        widthFactors[sizeIndex++] = 31 / 11d;
        widthFactors[sizeIndex++] = 58 / 11d;

        sizeIndex = 0;
        // Height entry 0 is (15 - 1) / 21 ≈ 0.667, and entry 6 is 114 / 21 ≈ 5.43.
        heightFactors[sizeIndex++] = (15 - 1) / 21d;
        heightFactors[sizeIndex++] = (18 - 1) / 21d;
        sizeIndex++; // index 2 is left unset
        heightFactors[sizeIndex++] = 25 / 21d;
        heightFactors[sizeIndex++] = 30 / 21d;
        heightFactors[sizeIndex++] = 60 / 21d;
        heightFactors[sizeIndex++] = 114 / 21d;
    }

    @Override
    public void draw(Graphics2D g, Point2D start, Point2D end) {

        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double width = widthFactors[sizeIndex] * alpha;
        final double height = heightFactors[sizeIndex] * alpha;
        // With size index 0 and alpha 1, the result is ≈ 0.727 * 8 ≈ 5.82 wide and ≈ 0.667 * 16 ≈
        // 10.67 high.
        drawer.drawTip(g, start, end, width * getWidth(), height * getHeight());
    }
}
