package app.bounds;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

/**
 * Box shape data with rounded corners: the arc size, and for each corner whether it is rounded
 * (non-zero) or square.
 */
public class RoundRectShape extends BoundedShape {

    public static final int TYPE = 2;

    private double arcWidth;
    private double arcHeight;
    private int leftTopRound = 1;
    private int rightTopRound = 1;
    private int leftBottomRound = 1;
    private int rightBottomRound = 1;

    public RoundRectShape() {
        this(TYPE);
    }

    protected RoundRectShape(int type) {
        super(type);
    }

    public double getArcWidth() { return arcWidth; }
    public double getArcHeight() { return arcHeight; }
    public void setArcWidth(double w) { arcWidth = w; }
    public void setArcHeight(double h) { arcHeight = h; }
    public int getLeftTopRound() { return leftTopRound; }
    public int getRightTopRound() { return rightTopRound; }
    public int getLeftBottomRound() { return leftBottomRound; }
    public int getRightBottomRound() { return rightBottomRound; }
    public void setLeftTopRound(int v) { leftTopRound = v; }
    public void setRightTopRound(int v) { rightTopRound = v; }
    public void setLeftBottomRound(int v) { leftBottomRound = v; }
    public void setRightBottomRound(int v) { rightBottomRound = v; }

    /** Whether the corner (0 top left, 1 top right, 2 bottom left, 3 bottom right) is rounded. */
    public int getCorner(int index) {
        switch (index) {
            case 0: return leftTopRound;
            case 1: return rightTopRound;
            case 2: return leftBottomRound;
            default: return rightBottomRound;
        }
    }

    public void setCorner(int index, int value) {
        switch (index) {
            case 0: leftTopRound = value; break;
            case 1: rightTopRound = value; break;
            case 2: leftBottomRound = value; break;
            default: rightBottomRound = value;
        }
    }

    @Override
    public Shape toShape() {
        double x = getX(), y = getY(), w = getWidth(), h = getHeight();
        double rx = Math.min(arcWidth / 2, w / 2), ry = Math.min(arcHeight / 2, h / 2);
        GeneralPath p = new GeneralPath();
        double lt = leftTopRound != 0 ? 1 : 0, rt = rightTopRound != 0 ? 1 : 0;
        double rb = rightBottomRound != 0 ? 1 : 0, lb = leftBottomRound != 0 ? 1 : 0;
        p.moveTo(x + rx * lt, y);
        p.lineTo(x + w - rx * rt, y);
        p.quadTo(x + w, y, x + w, y + ry * rt);
        p.lineTo(x + w, y + h - ry * rb);
        p.quadTo(x + w, y + h, x + w - rx * rb, y + h);
        p.lineTo(x + rx * lb, y + h);
        p.quadTo(x, y + h, x, y + h - ry * lb);
        p.lineTo(x, y + ry * lt);
        p.quadTo(x, y, x + rx * lt, y);
        p.closePath();
        return p;
    }
}
