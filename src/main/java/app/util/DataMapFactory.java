package app.util;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.MapAccessor;
import app.graph.Node2;
import java.lang.reflect.Array;

/**
 * Node and edge maps over arrays: the value of an element is the array's
 * entry at the element's index(), so the array must be at least as long as
 * the graph's node or edge count.
 */
public class DataMapFactory {

    public static MapAccessor createMap(Object[] values) {
        return new ArrayMap(values);
    }

    public static MapAccessor nodeMap(Object array) {
        return new ArrayMap(array);
    }

    public static MapAccessor fromIntArray(int[] values) {
        return new ArrayMap(values);
    }

    public static MapAccessor wrap(int[] values) {
        return new ArrayMap(values);
    }

    public static MapAccessor wrap(boolean[] values) {
        return new ArrayMap(values);
    }

    public static EdgeMap createEdgeMap(Object array) {
        return new ArrayMap(array);
    }

    public static EdgeMap edgeMap(Object array) {
        return new ArrayMap(array);
    }

    public static EdgeMap forIntArray(int[] values) {
        return new ArrayMap(values);
    }

    /**
     * A map over an array of any element type; ints, booleans and doubles
     * go in and out through the array's own type.
     */
    private static final class ArrayMap implements EdgeMap {

        private final Object array;

        ArrayMap(Object array) {
            this.array = array;
        }

        private static int indexOf(Object element) {
            return element instanceof Edge ? ((Edge) element).index() : ((Node2) element).index();
        }

        public Object getObject(Object target) {
            return Array.get(array, indexOf(target));
        }

        public void setObject(Object target, Object value) {
            Array.set(array, indexOf(target), value);
        }

        public boolean getBoolean(Object target) {
            return Array.getBoolean(array, indexOf(target));
        }

        public void setBoolean(Object target, boolean value) {
            Array.setBoolean(array, indexOf(target), value);
        }

        public int getInt(Object target) {
            return Array.getInt(array, indexOf(target));
        }

        public void setInt(Object target, int value) {
            Array.setInt(array, indexOf(target), value);
        }

        public double getDouble(Object target) {
            return Array.getDouble(array, indexOf(target));
        }

        public void setDouble(Object target, double value) {
            Array.setDouble(array, indexOf(target), value);
        }
    }
}
