/*
 * Combines a ChevronTip and an EllipseDrawer, both built around this shape, into one unfilled
 * marker. It also reports the area the marker needs. draw scales the current size-index factors by
 * alpha and the base size. It draws the chevron at the end point with half the height, then the
 * ellipse moved down by that same half. getCornerPoints reserves space for the ellipse width plus
 * the full scaled height.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class WingShape extends FilledShape {
    private EllipseDrawer renderer;
    private ChevronTip secondaryRenderer;

    public WingShape(String str) {
        super(str);

        renderer = new EllipseDrawer(this);
        secondaryRenderer = new ChevronTip(this);

        setWidth(6);
        setHeight(10);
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
        // Height entry 0 is (11 - 1) / 14 ≈ 0.714, and entry 6 is 76 / 14 ≈ 5.43.
        heightFactors[sizeIndex++] = (11 - 1) / 14d;
        heightFactors[sizeIndex++] = (13 - 1) / 14d;
        sizeIndex++; // index 2 is left unset
        heightFactors[sizeIndex++] = 17 / 14d;
        heightFactors[sizeIndex++] = 20 / 14d;
        heightFactors[sizeIndex++] = 40 / 14d;
        heightFactors[sizeIndex++] = 76 / 14d;
    }

    @Override
    public void draw(Graphics2D g, Point2D start, Point2D end) {
        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double widthFactor = widthFactors[sizeIndex] * alpha;
        final double heightFactor = heightFactors[sizeIndex] * alpha;
        final double width = getWidth() * widthFactor;
        final double height = getHeight() * heightFactor;

        final double x = end.getX();
        final double y = end.getY();

        // With size index 0 and alpha 1, the height is ≈ 7.14, so the chevron gets 3.57 as its
        // height and the ellipse is drawn at end.y + 3.57.
        final double offset = height / 2;

        secondaryRenderer.drawTip(g, start, end, width, offset);
        final Point2D.Double morphedEnd = new Point2D.Double(x, y + offset);
        // The width is passed twice, so the ellipse is 4.5 across and 4.5 tall at size index 0,
        // whatever the height factor is.
        renderer.drawTip(g, start, morphedEnd, width, width);
    }

    @Override
    public Point2D[] getCornerPoints(Point2D start, Point2D end) {
        // calculate area necessary around center point for marker to be displayed;
        // return corners defining this area

        Point2D.Double[] points = new Point2D.Double[4];

        final double x = end.getX();
        final double y = end.getY();

        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double widthFactor = widthFactors[sizeIndex] * alpha;
        final double heightFactor = heightFactors[sizeIndex] * alpha;
        final double width = getWidth() * widthFactor;
        // The area height adds the ellipse's extent, which equals the width, to the full scaled
        // height. Size index 0 with alpha 1 gives 4.5 + 7.14 ≈ 11.64.
        final double height = width + getHeight() * heightFactor;

        final double[] size = scaleSize(width, height);

        // The corners are centred across on end.x and reach from end.y down to end.y + size[1],
        // matching the downward placement used in draw.
        points[0] = new Point2D.Double(x - size[0] / 2.0d, y);
        points[1] = new Point2D.Double(x + size[0] / 2.0d, y);
        points[2] = new Point2D.Double(x - size[0] / 2.0d, y + size[1]);
        points[3] = new Point2D.Double(x + size[0] / 2.0d, y + size[1]);
        return points;
    }
}
