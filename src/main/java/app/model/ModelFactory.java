package app.model;

import java.util.IdentityHashMap;
import java.util.Map;

import app.shape.PaintedShape;
import app.shape.Shape2;
import app.shapes.FormatItem;
import app.shapes.ShapeHandles;

/**
 * The fill and stroke a shape editor gives its shapes: a shape's own once it was given one, else
 * the defaults (the last fill and stroke added).
 */
public class ModelFactory {

    private final Map<Shape2, PaintedShape> fills = new IdentityHashMap<Shape2, PaintedShape>();
    private final Map<Shape2, ShapeHandles> strokes = new IdentityHashMap<Shape2, ShapeHandles>();
    private PaintedShape defaultFill;
    private ShapeHandles defaultStroke = new ShapeHandles();
    private ModelMeta meta;
    private FormatItem root;

    public PaintedShape getPaintedShape(Shape2 shape) {
        PaintedShape p = shape == null ? null : fills.get(shape);
        return p != null ? p : defaultFill;
    }

    public void addPaintedShape(PaintedShape fill) { defaultFill = fill; }

    public ShapeHandles getHandles(Shape2 shape) {
        ShapeHandles h = shape == null ? null : strokes.get(shape);
        return h != null ? h : defaultStroke;
    }

    public void addHandles(ShapeHandles stroke) { defaultStroke = stroke; }

    /** Takes the shape's current fill and stroke as its own. */
    public void update(Shape2 shape) {
        if (shape == null) return;
        if (shape.getFill() instanceof PaintedShape) fills.put(shape, shape.getFill());
        if (shape.getHandles() instanceof ShapeHandles) strokes.put(shape, (ShapeHandles) shape.getHandles());
    }

    public ModelMeta getMeta() { return meta; }
    public void setMeta(ModelMeta meta) { this.meta = meta; }
    public FormatItem getRoot() { return root; }
    public void setRoot(FormatItem root) { this.root = root; }
}
