package app.shapes;

import app.diagram7.ShapeStyle;
import app.arrow.ArrowType;
import app.paint.GradientSnapshot;
import app.paint.Paint2;
import app.persistence.PersistenceNode;
import app.persistence.RenderElementPersister;
import app.persistence.TempImageStore;
import app.shape.PaintedShape;

/**
 * A named format that a shape editor gives its new shapes: the fill, the line and the text style,
 * with the id and name it has in the registry of named formats.
 */
public class FormatItem implements Cloneable {

    private static final String ID_KEY = "Id";
    private static final String NAME_KEY = "Name";

    private String id;
    private String name;
    private PaintedShape shape;
    private ShapeHandles handles;
    private ShapeStyle style;
    private ArrowType effect;

    public FormatItem() {
    }

    public FormatItem(String name) {
        this.name = name;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    /** Its name, as the format list shows it. */
    public String getLabel() { return name; }
    public void setName(String name) { this.name = name; }
    public PaintedShape getShape() { return shape; }
    public void setShape(PaintedShape shape) { this.shape = shape; }
    public ShapeHandles getHandles() { return handles; }
    public void setHandles(ShapeHandles handles) { this.handles = handles; }
    public ShapeStyle getStyle() { return style; }
    public void setStyle(ShapeStyle style) { this.style = style; }
    public ArrowType getEffect() { return effect; }
    public ArrowType getArrowStyle() { return effect; }
    public ShapeHandles getLineStyle() { return handles; }
    public void setEffect(ArrowType effect) { this.effect = effect; }

    /** The fill is the shape that holds the paint of the format. */
    public PaintedShape getFill() { return shape; }
    public void setFill(PaintedShape fill) { shape = fill; }
    public void applyFill(PaintedShape fill) { setFill(fill); }

    /** Gives the format's fill the paint (a colour, gradient or texture). */
    public void setFill(Paint2 paint) {
        if (shape == null) shape = new PaintedShape();
        shape.setPaint(paint);
    }

    public void applySnapshot(GradientSnapshot snapshot) { setFill(snapshot); }

    /** The format whose fill new shapes take: this one. */
    public FormatItem getDefaults() { return this; }
    public FormatItem getStyleTarget() { return this; }

    /** Takes the fill, line, text style and arrows of the other format, each as a copy. */
    public void copyFrom(FormatItem other) {
        try {
            FormatItem copy = (FormatItem) other.clone();
            shape = copy.shape;
            handles = copy.handles;
            style = copy.style;
            effect = copy.effect;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the id, the name and the fill under the node. */
    public void writeTo(PersistenceNode node, TempImageStore images) {
        node.setString(ID_KEY, id);
        node.setString(NAME_KEY, name);
        if (shape != null) new RenderElementPersister(shape).save(node, images);
    }

    /** Reads what writeTo wrote; the line and text style are the defaults. */
    public void readFrom(PersistenceNode node, TempImageStore images) {
        id = node.getString(ID_KEY);
        name = node.getString(NAME_KEY);
        shape = new PaintedShape();
        new RenderElementPersister(shape).load(node.createChild(PaintedShape.TAG), images);
        handles = new ShapeHandles();
        style = new ShapeStyle();
    }

    /** A copy of the format, for a format list's deep copy. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        FormatItem copy = (FormatItem) super.clone();
        if (shape != null) copy.shape = shape.clone();
        if (handles != null) copy.handles = handles.clone();
        if (style != null) copy.style = new ShapeStyle(style.getName(), style);
        if (effect != null) copy.effect = (ArrowType) effect.clone();
        return copy;
    }
}
