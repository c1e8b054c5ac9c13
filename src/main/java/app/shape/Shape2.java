package app.shape;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import app.effect.EffectHolder;
import app.geom.ShapeBounds;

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

    Object getFill();
    Object getBorder();
    Object getHandles();
    Object getStrokeStyle();
    Object getStyle();
    Object getEffect();

    /** The shadow the shape casts. */
    EffectHolder getShadow();
    void setShadow(EffectHolder shadow);

    /** The upright box round the shape. */
    ShapeBounds getBounds();
}
