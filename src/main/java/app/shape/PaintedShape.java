package app.shape;

import app.paint.Paint2;

/**
 * The paint a drawing shape, or its shadow, is filled with.
 */
public class PaintedShape {
    private Paint2 paint;

    public Paint2 getPaint() {
        return paint;
    }

    public void setPaint(Paint2 paint) {
        this.paint = paint;
    }
}
