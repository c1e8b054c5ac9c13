/*
 * Builds an unfilled rectangular marker that draws through a RectangleShape created around this
 * shape. It also reports the area it needs. draw and getCornerPoints both read the factor tables
 * at the current size index and scale them by alpha. Those tables use eighths, and height entries
 * 0 and 1 are both (7 - 1) / 8 = 0.75.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class PennantShape extends FilledShape {
    private RectangleShape drawer;

    public PennantShape(String str) {
        super(str);

        drawer = new RectangleShape(this);

        setWidth(6);
        setHeight(5);
        setFilled(false);

        int sizeIndex = 0;
        widthFactors[sizeIndex++] = (7 - 1) / 8d;
        widthFactors[sizeIndex++] = (8 - 1) / 8d;
        sizeIndex++; // index 2 is left unset
        widthFactors[sizeIndex++] = 1.125d;
        widthFactors[sizeIndex++] = 1.375d;
        widthFactors[sizeIndex++] = 2.625d;
        widthFactors[sizeIndex++] = 4.875d;

        sizeIndex = 0;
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
        // paint the rectangle
        final int sizeIndex = getSizeIndex();
        // Factors are scaled by alpha while drawing, as getCornerPoints scales them.
        final double alpha = getAlpha();
        final double width = widthFactors[sizeIndex] * alpha;
        final double height = heightFactors[sizeIndex] * alpha;

        // With size index 3 and alpha 1, the rectangle is 1.125 * 6 = 6.75 wide and 1.125 * 5 =
        // 5.625 high.
        drawer.drawTip(g, start, end, width * getWidth(), height * getHeight());
    }

    @Override
    public Point2D[] getCornerPoints(Point2D start, Point2D end) {
        // calculate area necessary around center point for marker to be displayed;
        // return corners defining this area

        Point2D.Double[] points = new Point2D.Double[4];

        // The box is anchored at the end point only. The start point does not influence it.
        final double x = end.getX();
        final double y = end.getY();

        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double widthFactor = widthFactors[sizeIndex] * alpha;
        final double heightFactor = heightFactors[sizeIndex] * alpha;
        final double width = getWidth() * widthFactor;
        // Both extents of the area are taken from the base width and width factor, so the box is
        // square before scaleSize. Size index 0 with alpha 1 gives 6 * 0.75 = 4.5 for each side.
        final double height = getWidth() * widthFactor;

        final double[] size = scaleSize(width, height);

        // The corners span end.x ± size[0] / 2 across and run from end.y down to end.y + size[1].
        // The area therefore lies entirely below the end point.
        points[0] = new Point2D.Double(x - size[0] / 2.0d, y);
        points[1] = new Point2D.Double(x + size[0] / 2.0d, y);
        points[2] = new Point2D.Double(x - size[0] / 2.0d, y + size[1]);
        points[3] = new Point2D.Double(x + size[0] / 2.0d, y + size[1]);
        return points;
    }
}
