/*
 * Builds an unfilled marker drawn as an EllipseDrawer shape built around this instance. It also
 * reports the area it needs. Both draw and getCornerPoints size the shape from the width factor
 * and base width alone. getCornerPoints also applies alpha and passes the result through
 * scaleSize. The height tables are filled here too, with eighths-based values.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class TriangleShape2 extends FilledShape {
    private EllipseDrawer drawer;

    public TriangleShape2(String str) {
        super(str);
        setHeight(5);
        setWidth(6);
        setFilled(false);

        drawer = new EllipseDrawer(this);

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
        final int sizeIndex = getSizeIndex();
        // The radius uses neither alpha nor the height factor. Size index 0 gives 0.75 * 6 = 4.5,
        // which is passed as both extents, so the ellipse is as tall as it is wide.
        final double radius = widthFactors[sizeIndex] * getWidth();
        drawer.drawTip(g, start, end, radius, radius);
    }

    @Override
    public Point2D[] getCornerPoints(Point2D start, Point2D end) {

        Point2D.Double[] points = new Point2D.Double[4];

        final double x = end.getX();
        final double y = end.getY();

        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double widthFactor = widthFactors[sizeIndex] * alpha;
        final double heightFactor = heightFactors[sizeIndex] * alpha;
        final double width = getWidth() * widthFactor;
        // Both sides come from the width, so the area is square before scaleSize. With size index
        // 4 and alpha 1, each side is 1.375 * 6 = 8.25.
        final double height = getWidth() * widthFactor;

        final double[] size = scaleSize(width, height);

        // The corners are centred across on end.x and reach from end.y down to end.y + size[1].
        points[0] = new Point2D.Double(x - size[0] / 2.0d, y);
        points[1] = new Point2D.Double(x + size[0] / 2.0d, y);
        points[2] = new Point2D.Double(x - size[0] / 2.0d, y + size[1]);
        points[3] = new Point2D.Double(x + size[0] / 2.0d, y + size[1]);
        return points;
    }
}
