package app.layout4;

import geometry.Point2;
import app.util.ValueMapper;

/**
 * Wraps a node or edge table of an oriented layout: the points it holds are given turned into
 * the layout's direction; other values pass through unchanged.
 */
class PointMapper extends ValueMapper {

    private final OrientedLayouter owner;
    private final app.graph.ValueGetter table;

    PointMapper(OrientedLayouter owner, app.graph.ValueGetter table) {
        this.owner = owner;
        this.table = table;
    }

    public Object getObject(Object key) {
        Object value = table.getObject(key);
        return value instanceof Point2 ? owner.rotateForward((Point2) value) : value;
    }

    public boolean getBoolean(Object key) {
        return table.getBoolean(key);
    }

    public int getInt(Object key) {
        return table.getInt(key);
    }

    public double getDouble(Object key) {
        return table.getDouble(key);
    }
}
