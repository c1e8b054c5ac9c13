/*
 * Paints small symbols into any rectangle of a graphics: an X, a badge, a circle, a plus, an
 * eight-armed cross and a plus in a circle. It also holds grid settings behind plain accessors.
 * Each painting method builds its path in the 31 by 31 box from computeBounds, gets a transform
 * from computeTransform that scales and centres that box in the given rectangle, and strokes or
 * fills the mapped shape. Methods that change the stroke put the caller's stroke back.
 */
package app.shapes;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public class ShapePainter {

    /**
     * Defaults: type and size type start at 0, spacing at 10 and colour at light grey.
     */
    private int gridType;
    private double gridSize = 10;
    private int gridSizeType;
    private java.awt.Color gridColor = java.awt.Color.LIGHT_GRAY;

    /** The grid of a canvas: its kind (lines or dots), spacing, unit and colour. */
    public int getGridType() { return gridType; }
    public void setGridType(int type) { gridType = type; }
    public double getGridSize() { return gridSize; }
    public void setGridSize(double size) { gridSize = size; }
    public int getGridSizeType() { return gridSizeType; }
    public void setGridSizeType(int type) { gridSizeType = type; }
    public java.awt.Color getGridColor() { return gridColor; }
    public void setGridColor(java.awt.Color color) { gridColor = color; }


    /**
     * Returns a fresh 31 by 31 box from the origin on each call. Its centre (15.5, 15.5) is the
     * point the symbols are centred on.
     */
    private Rectangle2D computeBounds() {
        return new Rectangle2D.Float(0, 0, 31, 31);
    }

    /**
     * Both parallelograms are wound the same way, so under non-zero winding the square where they
     * cross stays filled.
     */
    public void fillXMark(int x, int y, int width, int height, Graphics2D g) {
        GeneralPath shape = new GeneralPath(GeneralPath.WIND_NON_ZERO);
        shape.append(new Polygon(
                new int[]{10, 13, 21, 18},
                new int[]{9, 9, 21, 21},
                4), false);
        shape.append(new Polygon(
                new int[]{13, 10, 18, 21},
                new int[]{21, 21, 9, 9},
                4), false);
        AffineTransform t = computeTransform(computeBounds(), x, y, width, height);
        g.fill(shape.createTransformedShape(t));
    }

    public void drawBadge(int x, int y, int width, int height, Graphics2D g, boolean fullSize) {
        GeneralPath shape = new GeneralPath(GeneralPath.WIND_NON_ZERO);
        shape.moveTo(15.5f, 10.5f);
        shape.lineTo(20.5f, 15f);
        shape.lineTo(18f, 20f);
        shape.lineTo(13f, 20f);
        shape.lineTo(10.5f, 15f);
        shape.closePath();
        AffineTransform t = computeTransform(computeBounds(), x, y, width, height);
        Stroke restore = g.getStroke();
        // Only a BasicStroke is copied at 1.5 times its width with its other settings kept. With
        // any other stroke, the pentagon is drawn with the stroke unchanged.
        if (restore instanceof BasicStroke) {
            BasicStroke bs = (BasicStroke) restore;
            g.setStroke(new BasicStroke(1.5f * bs.getLineWidth(), bs.getEndCap(), bs.getLineJoin(), bs.getMiterLimit(), bs.getDashArray(), bs.getDashPhase()));
        }
        g.draw(shape.createTransformedShape(t));
        // The stroke is restored before the circles so they use the caller's stroke; the path is
        // then reset and reused for them.
        g.setStroke(restore);
        shape.reset();
        // Both circles are centred at (15.5, 15.5). The outer one has diameter 18.5, and the inner
        // one of diameter 15 is added only when fullSize is false.
        if (!fullSize) {
            shape.append(new Ellipse2D.Double(8, 8, 15, 15), false);
        }
        shape.append(new Ellipse2D.Double(6.25, 6.25, 18.5, 18.5), false);
        g.draw(shape.createTransformedShape(t));
    }

    public void drawCircle(int x, int y, int width, int height, Graphics2D g) {
        Rectangle2D bounds = computeBounds();
        double scaleX = width / bounds.getWidth();
        double scaleY = height / bounds.getHeight();
        Stroke restore = g.getStroke();
        // The shape is mapped to device space before stroking, so the stroke width is scaled by
        // hand. For example, a 62 by 93 container gives factors 2 and 3, and the 2-unit stroke
        // becomes 4, matching the scale of 2 the transform takes from the smaller side.
        g.setStroke(new BasicStroke((float) (2.0 * Math.min(scaleX, scaleY))));
        AffineTransform t = computeTransform(computeBounds(), x, y, width, height);

        GeneralPath shape = new GeneralPath();
        shape.append(new Ellipse2D.Double(8, 8, 15, 15), false);
        g.draw(shape.createTransformedShape(t));
        g.setStroke(restore);
    }

    public void fillCross(int x, int y, int width, int height, Graphics2D g) {
        GeneralPath shape = new GeneralPath();
        shape.append(new Rectangle2D.Float(6.5f, 13.5f, 18f, 4f), false);
        shape.append(new Rectangle2D.Float(13.5f, 6.5f, 4f, 18f), false);
        // The argument is built from the path as it stands, so this adds the plus turned 45
        // degrees about the box centre to the plus itself, giving eight arms. Overlapping bars
        // stay filled under the default non-zero winding.
        shape.append(shape.createTransformedShape(AffineTransform.getRotateInstance(Math.PI / 4d, 15.5, 15.5)), false);
        AffineTransform t = computeTransform(computeBounds(), x, y, width, height);
        g.fill(shape.createTransformedShape(t));
    }

    public void fillPlus(int x, int y, int width, int height, Graphics2D g) {
        GeneralPath shape = new GeneralPath();
        // Two 18 by 4 bars cross at (15.5, 15.5): the horizontal bar spans x 6.5..24.5 and the
        // vertical bar spans y 6.5..24.5.
        shape.append(new Rectangle2D.Float(6.5f, 13.5f, 18f, 4f), false);
        shape.append(new Rectangle2D.Float(13.5f, 6.5f, 4f, 18f), false);
        AffineTransform t = computeTransform(computeBounds(), x, y, width, height);
        g.fill(shape.createTransformedShape(t));
    }

    /**
     * Creates a transform that centers the local shape in the provided container and scales it by the container's smaller side.
     *
     * @param local local shape bounds
     * @return the transform that draws the local bounds at the scale and location specified in the parameters
     */
    private AffineTransform computeTransform(Rectangle2D local, int containerX, int containerY, int containerWidth, int containerHeight) {
        return TransformUtil.fitTransform(local, containerX, containerY, containerWidth, containerHeight);
    }

    public void drawPlusInCircle(int x, int y, int width, int height, Graphics2D g) {
        GeneralPath shape = new GeneralPath(GeneralPath.WIND_NON_ZERO);
        AffineTransform transform = computeTransform(computeBounds(), x, y, width, height);
        Ellipse2D.Double circle = new Ellipse2D.Double(7, 7, 17, 17);
        shape.append(circle, false);
        g.draw(shape.createTransformedShape(transform));
        shape.reset();
        float cx = (float)circle.getCenterX();
        float cy = (float)circle.getCenterY();
        float lineWidth = 3;
        float lineWidthHalf = lineWidth / 2;
        float padding = 3.5f;
        // The plus is traced as one 12-vertex outline of width 3, with its arms stopping 3.5 units
        // inside the circle. With the circle spanning 7..24 and its centre at 15.5, the vertical
        // arm covers x 14..17 and y 10.5..20.5. The last line returns to the start point.
        shape.moveTo(cx - lineWidthHalf, (float)(circle.getY() + padding));
        shape.lineTo(cx - lineWidthHalf + lineWidth, (float)(circle.getY() + padding));
        shape.lineTo(cx - lineWidthHalf + lineWidth, cy - lineWidthHalf);
        shape.lineTo((float)(circle.getMaxX() - padding), cy - lineWidthHalf);
        shape.lineTo((float)(circle.getMaxX() - padding), cy - lineWidthHalf + lineWidth);
        shape.lineTo(cx - lineWidthHalf + lineWidth, cy - lineWidthHalf + lineWidth);
        shape.lineTo(cx - lineWidthHalf + lineWidth, (float)(circle.getMaxY() - padding));
        shape.lineTo(cx - lineWidthHalf, (float)(circle.getMaxY() - padding));
        shape.lineTo(cx - lineWidthHalf, cy - lineWidthHalf + lineWidth);
        shape.lineTo((float)(circle.getX() + padding), cy - lineWidthHalf + lineWidth);
        shape.lineTo((float)(circle.getX() + padding), cy - lineWidthHalf);
        shape.lineTo(cx - lineWidthHalf, cy - lineWidthHalf);
        shape.lineTo(cx - lineWidthHalf, (float)(circle.getY() + padding));
        g.draw(shape.createTransformedShape(transform));
    }

}
