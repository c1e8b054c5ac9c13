package app.diagram;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import app.brush.BrushFormatList;
import app.effect.EffectHolder;
import app.format.Format;
import app.geom.ShapeBounds;
import app.model.ModelMeta;
import app.model.ShapePosition;
import app.node.NodeSite;
import app.shape.PaintedShape;
import app.shape.Shape2;
import app.shape.ShapeBasePoint;
import app.shapes.ShapeHandles;
import app.shapes.ShapeList;
import app.text.TextHolder;
import app.text.TextStyle;
import diagram.connector.ConnectionList;

/**
 * The base of the shape editor's objects: the id, object type and XML tag they are saved under,
 * their outline (a path in page coordinates), how they are drawn, their fill, stroke, shadow and
 * text, and the connections of the connectors tied to them. A subclass gives its outline through
 * {@link #getPath()} and draws itself in {@link #draw(Graphics2D, boolean)}.
 */
public abstract class DiagramShape implements Shape2, Cloneable {

    private static int lastId;

    private int id = ++lastId;
    private int objectId = id;
    private int objectType;
    private double rotation;
    private float alpha = 1f;
    private EffectHolder shadow;
    private PaintedShape fill;
    private ShapeHandles stroke;
    private ModelMeta meta;
    private Format format;
    private BrushFormatList brushFormats;
    private ConnectionList shapeConnections;
    private ConnectionList connectorConnections;
    private ShapeList emptyObject;
    private TextHolder textHolder;
    private TextStyle textStyle;
    private ShapeBasePoint basePoint;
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

    /** The outline in page coordinates. */
    public abstract GeneralPath getPath();
    public Shape getShape() { return getPath(); }
    public Shape getOutline() {
        GeneralPath path = getPath();
        if (rotation == 0 || path == null) return path;
        Rectangle2D b = path.getBounds2D();
        return AffineTransform.getRotateInstance(rotation, b.getCenterX(), b.getCenterY()).createTransformedShape(path);
    }

    public void draw(Graphics g, boolean previewMode) { draw((Graphics2D) g, previewMode); }
    public abstract void draw(Graphics2D g, boolean previewMode);

    public void moveBy(int dx, int dy) { moveBy((double) dx, (double) dy); }
    public abstract void moveBy(double dx, double dy);
    public void updatePosition() { }
    public void beginUpdate() { updateDepth++; }
    public void endUpdate() { if (updateDepth > 0 && --updateDepth == 0) updatePosition(); }

    public double getRotation() { return rotation; }
    public void setRotation(double rotation) { this.rotation = rotation; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }

    public Object getFill() { return fill; }
    public PaintedShape getFillStyle() { return fill; }
    public void setPaintedShape(PaintedShape fill) { this.fill = fill; }
    public void setFill(PaintedShape fill) { this.fill = fill; }
    public Object getBorder() { return stroke; }
    public Object getHandles() { return stroke; }
    public void setHandles(ShapeHandles stroke) { this.stroke = stroke; }
    public Object getStrokeStyle() { return stroke; }
    public Object getStyle() { return format; }
    public Object getEffect() { return shadow; }
    public void setEffect(EffectHolder effect) { shadow = effect; }
    public EffectHolder getShadow() { return shadow; }
    public void setShadow(EffectHolder shadow) { this.shadow = shadow; }
    public ModelMeta getMeta() { return meta; }
    public void setMeta(ModelMeta meta) { this.meta = meta; }
    public Format getFormat() { return format; }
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
