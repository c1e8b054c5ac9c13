/*
 * Combines two helpers into one unfilled marker: an EllipseDrawer and a HorizontalLine, both built
 * around this shape. draw scales the current size-index factors by alpha and the base size. It
 * places the ellipse halfway down the marker's height and the line a quarter of the way down. The
 * height tables use fourteenths and reach 76 / 14 ≈ 5.43 at index 6.
 */
package app.shapes2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class FlagShape extends FilledShape {
    private EllipseDrawer renderer;
    private HorizontalLine secondaryRenderer;

    public FlagShape(String str) {
        super(str);
        setFilled(false);
        renderer = new EllipseDrawer(this);
        secondaryRenderer = new HorizontalLine(this);
        setWidth(6);
        setHeight(10);

        int sizeIndex = 0;
        widthFactors[sizeIndex++] = (7 - 1) / 8d;
        widthFactors[sizeIndex++] = (8 - 1) / 8d;
        sizeIndex++; // index 2 is left unset
        widthFactors[sizeIndex++] = 1.125d;
        widthFactors[sizeIndex++] = 1.375d;
        widthFactors[sizeIndex++] = 2.625d;
        widthFactors[sizeIndex++] = 4.875d;

        sizeIndex = 0;
        // Height entry 0 is (11 - 1) / 14 ≈ 0.714, and entry 1 is 12 / 14 ≈ 0.857.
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

        final Point2D.Double morphedEnd = new Point2D.Double(x, y + height / 2);
        // The width is passed as both extents, so the ellipse is as tall as it is wide and does
        // not follow the height factor.
        renderer.drawTip(g, start, morphedEnd, width, width);

        // One point object is moved after the ellipse call instead of allocating a second one.
        // With size index 0 and alpha 1, the height is ≈ 7.14, so the ellipse is drawn at end.y +
        // 3.57 and the line at end.y + 1.79, with the line given 1.79 as its height.
        final double lineOffset = height / 4;
        morphedEnd.setLocation(x, y + lineOffset);
        secondaryRenderer.drawTip(g, start, morphedEnd, width, lineOffset);
    }


}
