package app.diagram;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import app.arrow.ArrowType;
import app.brush.BrushFormatList;
import app.effect.EffectHolder;
import app.format.Format;
import app.geom.ShapeBounds;
import app.model.ModelMeta;
import app.paint.GradientSnapshot;
import app.model.ShapePosition;
import app.node.NodeSite;
import app.shape.PaintedShape;
import app.shape.Shape2;
import app.shape.ShapeBasePoint;
import app.shapes.ShapeElement;
import app.shapes.ShapeHandles;
import app.shapes.ShapeList;
import app.text.TextHolder;
import app.text.TextStyle;
import diagram.connector.ConnectionList;

/**
 * The base of the objects of the shape editor's drawings, which are saved one by one: the id, object
 * type and XML tag they are saved under, their outline (a path in page coordinates), how they are
 * drawn, their fill, stroke, shadow and text, and the connections of the connectors tied to them. A
 * shape gives its outline through {@link #getPath()} and draws itself in
 * {@link #draw(Graphics2D, boolean)}; the objects that only describe a shape (its stroke, fill,
 * arrows, text) have no outline and draw nothing.
 */
public abstract class DiagramShape implements Shape2, ShapeElement, Cloneable {

    private static int lastId;

    private int id = ++lastId;
    private int objectId = id;
    private int objectType;
    private double rotation;
    private float alpha = 1f;
    private EffectHolder shadow;
    private EffectHolder effect;
    private PaintedShape fill;
    private ShapeHandles stroke;
    private ModelMeta meta;
    private Format format;
    private java.util.Properties properties;
    private BrushFormatList brushFormats;
    private ConnectionList shapeConnections;
    private ConnectionList connectorConnections;
    private ShapeList emptyObject;
    private TextHolder textHolder;
    private TextStyle textStyle;
    private ShapeBasePoint basePoint;
    private ArrowType arrowType;
    private Object context;
    private boolean attached;
    private boolean flagged;
    private int updateDepth;

    protected DiagramShape(int objectType) {
        this.objectType = objectType;
    }

    /** The next id of a new object, so ids read back from a file stay unique. */
    public static void reserveId(int id) {
        lastId = Math.max(lastId, id);
    }

    public int getId() { return id; }
    public int getObjectId() { return objectId; }
    public void setObjectId(int id) { objectId = id; reserveId(id); }
    public int getObjectType() { return objectType; }
    public void setObjectType(int type) { objectType = type; }
    public int getTypeId() { return objectType; }
    /** The type code of the shape, which picks its persister. */
    public int getShapeType() { return objectType; }
    public abstract String getXmlTag();
    public String getTagName() { return getXmlTag(); }
    public String getElementName() { return getXmlTag(); }

    public boolean isConnector() { return false; }
    public boolean isApplicable() { return true; }
    public boolean isFlagged() { return flagged; }
    public void setFlagged(boolean flagged) { this.flagged = flagged; }
    public boolean isStrokeVisible() { return stroke != null; }
    public boolean supportsTextFormat() { return textHolder != null; }

    public Shape2 getTopLevel() { return this; }
    public void setContext(Object context) { this.context = context; }
    public Object getContext() { return context; }
    public void setAttached(boolean attached) { this.attached = attached; }
    public boolean isAttached() { return attached; }
    public void detach() {
        attached = false;
        if (shapeConnections != null) shapeConnections.disconnectAll();
        if (connectorConnections != null) connectorConnections.disconnectAll();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        DiagramShape copy = (DiagramShape) super.clone();
        copy.id = ++lastId;
        copy.objectId = copy.id;
        copy.shapeConnections = null;
        copy.connectorConnections = null;
        copy.attached = false;
        return copy;
    }

    /** The outline in page coordinates; an object of the drawing that is no shape has none. */
    public GeneralPath getPath() { return new GeneralPath(); }
    public Shape getShape() { return getPath(); }
    public Shape getOutline() {
        GeneralPath path = getPath();
        if (rotation == 0 || path == null) return path;
        Rectangle2D b = path.getBounds2D();
        return AffineTransform.getRotateInstance(rotation, b.getCenterX(), b.getCenterY()).createTransformedShape(path);
    }

    public void draw(Graphics g, boolean previewMode) { draw((Graphics2D) g, previewMode); }
    public void draw(Graphics2D g, boolean previewMode) { }

    /** Fills the outline with the fill format and outlines it with the stroke format, at the alpha. */
    protected void drawFilledAndStroked(Graphics2D g) {
        Shape outline = getOutline();
        if (outline == null) return;
        Composite old = g.getComposite();
        if (alpha < 1) g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0, alpha)));
        if (fill != null && fill.getPaint() != null) fill.getPaint().paint(g, outline);
        if (stroke != null) {
            g.setStroke(stroke.getStroke());
            g.setPaint(stroke.getPaint());
            g.draw(outline);
        }
        g.setComposite(old);
    }

    public void moveBy(int dx, int dy) { moveBy((double) dx, (double) dy); }
    public void moveBy(double dx, double dy) { }
    public void updatePosition() { }
    public void beginUpdate() { updateDepth++; }
    public void endUpdate() { if (updateDepth > 0 && --updateDepth == 0) updatePosition(); }

    public double getRotation() { return rotation; }
    public void setRotation(double rotation) { this.rotation = rotation; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }

    public PaintedShape getFill() { return getFillFormat(); }
    public PaintedShape getFillStyle() { return fill; }
    public void setPaintedShape(PaintedShape fill) { this.fill = fill; }
    public void setFill(PaintedShape fill) { this.fill = fill; }
    public Object getBorder() { return stroke; }
    public Object getHandles() { return stroke; }
    public void setHandles(ShapeHandles stroke) { this.stroke = stroke; }
    public ShapeHandles getStrokeStyle() { return stroke; }
    public Object getStyle() { return format; }
    /** The outline effect of the shape (drawn round it while on). */
    public EffectHolder getEffect() { return effect; }
    public void setEffect(EffectHolder effect) { this.effect = effect; }
    public EffectHolder getShadow() { return shadow; }
    public void setShadow(EffectHolder shadow) { this.shadow = shadow; }
    /** The stroke the shape is outlined with; a new default stroke when it had none. */
    public ShapeHandles getStrokeFormat() {
        if (stroke == null) stroke = new ShapeHandles();
        return stroke;
    }
    /** The fill of the shape; a new empty fill when it had none. */
    public PaintedShape getFillFormat() {
        if (fill == null) {
            fill = new PaintedShape();
            fill.setPaint(new GradientSnapshot());
        }
        return fill;
    }
    /** The arrows at the shape's ends; none at first. */
    public ArrowType getArrowType() {
        if (arrowType == null) arrowType = new ArrowType();
        return arrowType;
    }
    public ModelMeta getMeta() { return meta; }
    public void setMeta(ModelMeta meta) { this.meta = meta; }
    public Format getFormat() { return format; }
    public java.util.Properties getProperties() { return properties; }
    public void setProperties(java.util.Properties properties) { this.properties = properties; }
    public void setFormat(Format format) { this.format = format; }
    public BrushFormatList getBrushFormats() { return brushFormats; }
    public BrushFormatList obtainBrushFormats(boolean create) {
        if (brushFormats == null && create) brushFormats = new BrushFormatList();
        return brushFormats;
    }

    public ShapeBounds getBounds() {
        Shape outline = getOutline();
        return outline == null ? new ShapeBounds(0, 0, 0, 0) : new ShapeBounds(outline.getBounds2D());
    }

    public ShapePosition getPosition() {
        ShapeBounds b = getBounds();
        return new ShapePosition(b.getX(), b.getY(), b.getWidth(), b.getHeight());
    }

    /** A shape has no nodes of its own; a connector answers its ends. */
    public NodeSite getNodeSite(int index) { return null; }
    public void setNodePosition(NodeSite site, double x, double y) {
        if (site != null) site.setPoint(x, y);
    }

    public ConnectionList getShapeConnections() { return shapeConnections; }
    public ConnectionList shapeConnections(boolean create) {
        if (shapeConnections == null && create) shapeConnections = new ConnectionList();
        return shapeConnections;
    }
    public ConnectionList getConnectorConnections() { return connectorConnections; }
    public ConnectionList connectorConnections(boolean create) {
        if (connectorConnections == null && create) connectorConnections = new ConnectionList();
        return connectorConnections;
    }

    public ShapeList getEmptyObject() {
        if (emptyObject == null) emptyObject = new ShapeGroup();
        return emptyObject;
    }
    public TextHolder getTextHolder() { return textHolder; }
    public void setTextHolder(TextHolder holder) {
        textHolder = holder;
        if (holder != null) holder.attachTo(this);
    }
    public TextStyle getTextStyle() {
        if (textStyle == null) textStyle = new TextStyle();
        return textStyle;
    }
    public ShapeBasePoint getBasePoint() {
        if (basePoint == null) basePoint = new ShapeBasePoint();
        return basePoint;
    }

    /** A copy of the shape's state, which {@link #restore} puts back. */
    public DiagramShape snapshot() {
        try {
            DiagramShape copy = (DiagramShape) clone();
            copy.id = id;
            copy.objectId = objectId;
            copy.shapeConnections = shapeConnections;
            copy.connectorConnections = connectorConnections;
            copy.attached = attached;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts back the state a snapshot of this shape took: every field of its classes but the ids,
     * so the shape stays the same object for those that hold it.
     */
    public void restore(DiagramShape snapshot) {
        for (Class c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(m) || f.getName().equals("id") || f.getName().equals("objectId")) continue;
                try {
                    f.setAccessible(true);
                    f.set(this, f.get(snapshot));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Moves, turns or mirrors the shape by the transform; a shape that cannot keeps its place. */
    public void transform(AffineTransform t) {
        if (t.getType() == AffineTransform.TYPE_TRANSLATION) moveBy(t.getTranslateX(), t.getTranslateY());
    }

    /** Copies the fill, stroke, alpha and shadow of another shape. */
    public void copyStyle(Shape2 other) {
        if (other instanceof DiagramShape) {
            DiagramShape o = (DiagramShape) other;
            fill = o.fill;
            stroke = o.stroke;
            alpha = o.alpha;
            shadow = o.shadow;
            format = o.format;
        }
    }

    /** Copies the style and rotation of another shape. */
    public void copyFrom(Shape2 other) {
        copyStyle(other);
        rotation = other.getRotation();
    }
}
