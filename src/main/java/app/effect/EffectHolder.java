package app.effect;

import java.awt.Color;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import app.paint.PaintStyle;
import app.shape.PaintedShape;

/**
 * The shadow of a drawing shape: its type, how far it falls right and down, how transparent it
 * is (0 to 100) and the shape that holds its colour.
 */
public class EffectHolder implements Cloneable {
    private int mode;
    private int type;
    private int horizontal;
    private int vertical;
    private int transparency;
    private PaintedShape paintedShape = new PaintedShape();

    {
        // A new shadow is grey.
        paintedShape.setPaint(new PaintStyle(Color.GRAY));
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public int getVertical() {
        return vertical;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public PaintedShape getPaintedShape() {
        return paintedShape;
    }

    public void setPaintedShape(PaintedShape paintedShape) {
        this.paintedShape = paintedShape;
    }

    /** The colour of the shadow or outline. */
    public PaintedShape getFill() {
        return paintedShape;
    }

    public double getOffsetX() {
        return horizontal;
    }

    public void setOffsetX(double x) {
        horizontal = (int) Math.round(x);
    }

    public double getOffsetY() {
        return vertical;
    }

    public void setOffsetY(double y) {
        vertical = (int) Math.round(y);
    }

    /** Whether the effect is drawn (non-zero) or off (0). */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The outline the effect draws round the shape, as wide as its horizontal extent (at least 1);
     * null while the effect is off.
     */
    public GeneralPath createOutline(Shape shape) {
        if (mode == 0 || shape == null) {
            return null;
        }
        return new GeneralPath(new BasicStroke(Math.max(1, horizontal)).createStrokedShape(shape));
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
