/*
 * Abstract tree node for saved data. Each node has a tag, child nodes reached by key, and typed
 * values stored under string keys. Persisters write through the setters and read back with the
 * matching getter and the same key. How values are stored depends on the concrete subclass.
 */
package app.persistence;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.List;

import geometry.Point2;

public abstract class PersistenceNode {


    public abstract String getTag();

    /**
     * In the persisters here, getChild is used when saving and createChild when loading.
     */
    public abstract PersistenceNode getChild(String key);

    public abstract PersistenceNode createChild(String key);

    public abstract PersistenceNode createChild(String key, int count);

    /**
     * Iterates PersistenceNode children; ObjectListPersistence reads their tags to rebuild
     * objects.
     */
    public abstract Iterator getChildren();

    public abstract Iterator iterateChildren(String tag);

    public abstract List getChildList();

    public abstract List listChildren(String tag);

    public abstract void setBoolean(String key, boolean value);

    public abstract void setInt(String key, int value);

    public abstract void setFloat(String key, float value);

    public abstract void setDouble(String key, double value);

    public abstract void setString(String key, String value);

    public void set(String key, String value) {
        setString(key, value);
    }

    public abstract void setColor(String key, Color value);

    public abstract void setDimension(String key, Dimension value);

    public abstract void setAttribute(String key, Point2 value);

    public abstract void setPoint(String key, Point2D value);

    /** A geometry point, written as {@link #setPoint(String, Point2D)} writes it. */
    public void setPoint(String key, Point2 value) {
        // Copies x and y into a new Point2D.Double, so getPoint reads the value back as a
        // Point2D.Double.
        setPoint(key, new Point2D.Double(value.x, value.y));
    }

    public abstract void setRectangle(String key, Rectangle value);

    public abstract boolean getBoolean(String key);

    public abstract int getInt(String key);

    public abstract float getFloat(String key);

    public abstract double getDouble(String key);

    public abstract String getString(String key);

    public abstract Color getColor(String key);

    public abstract Dimension getDimension(String key);

    public abstract Point2D.Double getPoint(String key);

    public abstract Rectangle getRectangle(String key);


}
