package app.effect;

import app.shape.PaintedShape;

/**
 * The shadow of a drawing shape: its type, how far it falls right and down, how transparent it
 * is (0 to 100) and the shape that holds its colour.
 */
public class EffectHolder {
    private int type;
    private int horizontal;
    private int vertical;
    private int transparency;
    private PaintedShape paintedShape;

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
}
