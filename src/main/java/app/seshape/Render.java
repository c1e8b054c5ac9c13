package app.seshape;

import app.arrow.Arrow;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;

/**
 * How a transformable shape is drawn: its fill, its stroke and its arrow heads, and the kind of
 * drawing (its type).
 */
public class Render {

    private final int type;
    private PaintedShape fill;
    private ShapeHandles stroke = new ShapeHandles();
    private Arrow arrow;

    public Render(int type) {
        this.type = type;
    }

    public int getType() { return type; }
    public PaintedShape getFill() { return fill; }
    public void setFill(PaintedShape fill) { this.fill = fill; }
    public ShapeHandles getStroke() { return stroke; }
    public void setStroke(ShapeHandles stroke) { this.stroke = stroke; }
    public Arrow getArrow() { return arrow; }
    public void setArrow(Arrow arrow) { this.arrow = arrow; }
}
