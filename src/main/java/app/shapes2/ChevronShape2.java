/*
 * Builds an unfilled chevron marker that delegates drawing to a ChevronShape created around this
 * shape. It also reports the screen area the marker needs. Both draw and getCornerPoints read the
 * same factor tables at the current size index and scale them by alpha, so the painted tip and the
 * reserved area grow together. The height tables use a denominator of 11, while the width tables
 * use 10.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class ChevronShape2 extends FilledShape {
    private ChevronShape drawer;

    public ChevronShape2(String str) {
        super(str);
        drawer = new ChevronShape(this);

        setWidth(8);
        setHeight(7);
        setFilled(false);

        // Width entry 1 is (10 - 1) / 10 = 0.9, while both height entries 0 and 1 are (9 - 1) / 11
        // ≈ 0.727.
        int sizeIndex = 0;
        widthFactors[sizeIndex++] = (8 - 1) / 10d;
        widthFactors[sizeIndex++] = (10 - 1) / 10d;
        sizeIndex++; // index 2 is left unset
        widthFactors[sizeIndex++] = 1.2d;
        widthFactors[sizeIndex++] = 1.4d;
        widthFactors[sizeIndex++] = 2.7d;
        widthFactors[sizeIndex++] = 5.1d;

        sizeIndex = 0;
        heightFactors[sizeIndex++] = (9 - 1) / 11d;
        heightFactors[sizeIndex++] = (9 - 1) / 11d;
        sizeIndex++; // index 2 is left unset
        heightFactors[sizeIndex++] = (14 - 1) / 11d;
        heightFactors[sizeIndex++] = (16 - 1) / 11d;
        heightFactors[sizeIndex++] = (31 - 1) / 11d;
        heightFactors[sizeIndex++] = (58 - 1) / 11d;
    }

    @Override
    public void draw(Graphics2D g, Point2D start, Point2D end) {
        final int sizeIndex = getSizeIndex();
        // Factors here are multiplied by alpha, so the drawn tip matches the area that
        // getCornerPoints scales by alpha.
        final double alpha = getAlpha();
        final double tipWidth = widthFactors[sizeIndex] * alpha;
        final double tipHeight = heightFactors[sizeIndex] * alpha;
        drawer.drawTip(g, start, end, tipWidth * getWidth(), tipHeight * getHeight());
    }

    @Override
    public Point2D[] getCornerPoints(Point2D start, Point2D end) {
        // calculate area necessary around center point for marker to be displayed;
        // return corners defining this area

        Point2D.Double[] points = new Point2D.Double[4];

        // Only the end point positions the area. The start argument does not affect it.
        final double x = end.getX();
        final double y = end.getY();

        final int sizeIndex = getSizeIndex();
        final double alpha = getAlpha();
        final double widthFactor = widthFactors[sizeIndex] * alpha;
        final double heightFactor = heightFactors[sizeIndex] * alpha;
        final double width = getWidth() * widthFactor;
        // The height is padded by an extra 2/7 of the scaled marker height, so it becomes 9/7 of
        // it. Size index 0 with alpha 1 gives 7 * 0.727 ≈ 5.09, plus ≈ 1.45, for ≈ 6.55 in total.
        final double height = getHeight() * heightFactor + getHeight() * heightFactor * 2 / 7;

        // scaled actual height and width of marker
        final double[] tipSize = scaleSize(width, height);

        // The box is centred horizontally on end.x and reaches from end.y down to end.y +
        // tipSize[1]. It never extends above the end point.
        points[0] = new Point2D.Double(x - tipSize[0] / 2.0d, y);
        points[1] = new Point2D.Double(x + tipSize[0] / 2.0d, y);
        points[2] = new Point2D.Double(x - tipSize[0] / 2.0d, y + tipSize[1]);
        points[3] = new Point2D.Double(x + tipSize[0] / 2.0d, y + tipSize[1]);
        return points;
    }
}
