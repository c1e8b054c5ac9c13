/*
 * Builds a stroked chevron marker on BaseArrow that draws through a ChevronTip built around this
 * shape. The constructor fills matching width and height tables in eighths. draw scales the entry
 * at the current size index by alpha and by the base width of 6 and base height of 5, and gives
 * both values to the stroker unchanged.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class RibbonShape extends BaseArrow {
    private ChevronTip stroker;

    public RibbonShape(String str) {
        super(str);
        setHeight(5);
        setWidth(6);

        stroker = new ChevronTip(this);

        int sizeIndex = 0;
        widthFactors[sizeIndex++] = (7 - 1) / 8d;
        widthFactors[sizeIndex++] = (8 - 1) / 8d;
        sizeIndex++; // index 2 is left unset
        // (10 - 1) / 8 = 1.125 here, the same value the other eighths-based shapes write as a
        // literal.
        widthFactors[sizeIndex++] = (10 - 1) / 8d;
        widthFactors[sizeIndex++] = 1.375d;
        widthFactors[sizeIndex++] = 2.625d;
        widthFactors[sizeIndex++] = 4.875d;

        sizeIndex = 0;
        heightFactors[sizeIndex++] = (7 - 1) / 8d;
        heightFactors[sizeIndex++] = (7 - 1) / 8d;
        sizeIndex++; // index 2 is left unset
        heightFactors[sizeIndex++] = (10 - 1) / 8d;
        heightFactors[sizeIndex++] = 1.375d;
        heightFactors[sizeIndex++] = 2.625d;
        heightFactors[sizeIndex++] = 4.875d;
    }

    @Override
    public void draw(Graphics2D g, Point2D start, Point2D end) {
        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double widthFactor = widthFactors[sizeIndex] * alpha;
        final double heightFactor = heightFactors[sizeIndex] * alpha;
        final double width = widthFactor * getWidth();
        final double height = heightFactor * getHeight();

        // With size index 0 and alpha 1, the chevron is 0.75 * 6 = 4.5 wide and 0.75 * 5 = 3.75
        // high.
        stroker.drawTip(g, start, end, width, height);
    }
}
