/*
 * Draws three horizontal strokes stacked below the end point by calling one HorizontalLine three
 * times. The constructor fills eighths-based factor tables and sets a base height of 13 with a
 * base width of 6. draw computes one scaled width and height, then places the lines at one half,
 * three quarters and the full height.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import app.shape4.BaseArrow;

public class TripleStackShape extends BaseArrow {
    private HorizontalLine stroker;

    public TripleStackShape(String str) {
        super(str);
        setHeight(13);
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
        // Height entries 0 and 1 are both 0.75, while the width entries at those indexes are 0.75
        // and 0.875.
        heightFactors[sizeIndex++] = (7 - 1) / 8d;
        heightFactors[sizeIndex++] = (7 - 1) / 8d;
        sizeIndex++; // index 2 is left unset
        heightFactors[sizeIndex++] = 1.125d;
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

        // With size index 0 and alpha 1, the height is 0.75 * 13 = 9.75, so the lines fall at
        // end.y + 4.875, end.y + 7.3125 and end.y + 9.75, each 4.5 wide. Start is passed as null
        // to every call.
        final Point2D.Double topEdge = new Point2D.Double(end.getX(), end.getY() + height * 2 / 4);
        stroker.drawTip(g, null, topEdge, width, height);
        final Point2D.Double middleEdge = new Point2D.Double(end.getX(), end.getY() + height * 3 / 4);
        stroker.drawTip(g, null, middleEdge, width, height);
        final Point2D.Double bottomEdge = new Point2D.Double(end.getX(), end.getY() + height);
        stroker.drawTip(g, null, bottomEdge, width, height);

    }

}
