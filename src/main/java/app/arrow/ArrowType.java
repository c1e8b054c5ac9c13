package app.arrow;

import java.awt.Color;
import java.awt.Graphics;

import app.diagram.DiagramShape;
import geometry.Point2;

/**
 * The arrow heads at the start and end of a line of the shape editor (0 for none).
 */
public class ArrowType extends DiagramShape {

    public static final int TYPE = 9400;
    public static final String TAG = "ArrowType";

    private int startArrowType;
    private int endArrowType;

    public ArrowType() {
        super(TYPE);
    }

    @Override
    public String getXmlTag() { return TAG; }

    public int getStartArrowType() { return startArrowType; }
    public int getEndArrowType() { return endArrowType; }
    public void setStartArrowType(int type) { startArrowType = type; }
    public void setEndArrowType(int type) { endArrowType = type; }
    public int getStartArrow() { return startArrowType; }
    public int getEndArrow() { return endArrowType; }
    public void setStartArrow(int type) { startArrowType = type; }
    public void setEndArrow(int type) { endArrowType = type; }

    /**
     * Draws an arrow head of the type (0 none) at the end of the line from start to end, its size
     * growing with the line width and the scale: an open head for odd types, a filled one for even.
     */
    public static void drawArrow(int type, float width, Point2 start, Point2 end, Graphics g, Color color, int scale) {
        if (type == 0) return;
        double angle = Math.atan2(end.y - start.y, end.x - start.x);
        double size = (4 + 2 * width) * Math.max(1, scale);
        int[] xs = new int[3];
        int[] ys = new int[3];
        xs[1] = (int) Math.round(end.x);
        ys[1] = (int) Math.round(end.y);
        xs[0] = (int) Math.round(end.x - size * Math.cos(angle - Math.PI / 6));
        ys[0] = (int) Math.round(end.y - size * Math.sin(angle - Math.PI / 6));
        xs[2] = (int) Math.round(end.x - size * Math.cos(angle + Math.PI / 6));
        ys[2] = (int) Math.round(end.y - size * Math.sin(angle + Math.PI / 6));
        g.setColor(color);
        if (type % 2 == 0) g.fillPolygon(xs, ys, 3); else g.drawPolyline(xs, ys, 3);
    }
}
