package app.shape;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import app.effect.EffectHolder;
import app.format.Format;
import app.geom.RectShape;
import app.geom.ShapeBounds;
import app.model.ModelMeta;
import app.model.ShapePosition;
import app.node.NodeSite;
import app.shapes.ShapeHandles;
import app.shapes.ShapeList;
import app.brush.BrushFormatList;
import app.text.TextHolder;
import app.text.TextStyle;
import diagram.connector.ConnectionList;

/**
 * A shape of the drawing editor (a path, text box, group or connector of a drawing): its id and
 * type, its outline and path, how it is drawn, moved and rotated, and its formats. Members whose
 * callers cast the answer to a format type answer {@code Object}.
 */
public interface Shape2 {

    int getId();
    int getObjectId();
    void setObjectId(int id);
    int getObjectType();
    void setObjectType(int type);
    int getTypeId();
    /** The type code of the shape, which picks its persister. */
    int getShapeType();
    String getXmlTag();

    /** True for a connector, whose nodes are tied to the shapes it links. */
    boolean isConnector();
    boolean isApplicable();
    boolean isFlagged();
    boolean isStrokeVisible();
    boolean supportsTextFormat();

    /** The group at the top of the drawing that holds this shape; the shape itself when it is not grouped. */
    Shape2 getTopLevel();
    void setContext(Object context);
    void setAttached(boolean attached);
    void detach();
    Object clone() throws CloneNotSupportedException;

    Shape getShape();
    Shape getOutline();
    GeneralPath getPath();

    void draw(Graphics g, boolean previewMode);
    void draw(Graphics2D g, boolean previewMode);

    void moveBy(int dx, int dy);
    void moveBy(double dx, double dy);
    void updatePosition();
    void beginUpdate();
    void endUpdate();

    double getRotation();
    void setRotation(double rotation);
    float getAlpha();
    void setAlpha(float alpha);

    PaintedShape getFill();
    Object getBorder();
    Object getHandles();
    Object getStrokeStyle();
    Object getStyle();
    EffectHolder getEffect();

    /** The shadow the shape casts. */
    EffectHolder getShadow();
    void setShadow(EffectHolder shadow);

    /** The upright box round the shape. */
    ShapeBounds getBounds();

    /** Its rectangle, the box it is aligned by. */
    default RectShape getRect() {
        return getBounds();
    }

    /** The connector's end or bend point of that index, which a connection ties to a shape. */
    NodeSite getNodeSite(int index);
    void setNodePosition(NodeSite site, double x, double y);

    /** The connections of the connectors tied to this shape; null when none, unless created. */
    ConnectionList getShapeConnections();
    ConnectionList shapeConnections(boolean create);
    /** The connections of this connector's nodes; null when none, unless created. */
    ConnectionList getConnectorConnections();
    ConnectionList connectorConnections(boolean create);

    /** The shapes the shape stands in for while it has no content of its own. */
    ShapeList getEmptyObject();
    TextHolder getTextHolder();
    TextStyle getTextStyle();
    ShapePosition getPosition();
    ShapeBasePoint getBasePoint();

    void setEffect(EffectHolder effect);
    void setPaintedShape(PaintedShape fill);
    void setHandles(ShapeHandles stroke);
    void setMeta(ModelMeta meta);
    void setFormat(Format format);
    /** The named settings the shape is drawn with. */
    void setProperties(java.util.Properties properties);
    BrushFormatList getBrushFormats();
    BrushFormatList obtainBrushFormats(boolean create);

    /** The brush the shape is drawn with: the first of its brush formats, or null. */
    default app.brushes.BrushFormat getBrush() {
        BrushFormatList formats = getBrushFormats();
        return formats == null || formats.getCount() == 0 ? null : formats.getBrushFormat(0);
    }

    /** Replaces the shape's brush formats with the given ones. */
    default void setBrushes(app.brushes.BrushFormatCollection brushes) {
        obtainBrushFormats(true).copyFrom(brushes);
    }
}
