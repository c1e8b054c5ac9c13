package app.util;

import app.graph.ValueGetter;
import java.util.Comparator;

/**
 * Comparators that order elements by a value getter's values.
 */
public class ComparatorUtils {

    /**
     * Orders by the getter's double values, smallest first.
     */
    public static Comparator createComparator(final ValueGetter values) {
        return new Comparator() {
            public int compare(Object a, Object b) {
                return Double.compare(values.getDouble(a), values.getDouble(b));
            }
        };
    }

    /**
     * Orders by the getter's int values, smallest first.
     */
    public static Comparator createIntComparator(final ValueGetter values) {
        return new Comparator() {
            public int compare(Object a, Object b) {
                return Integer.compare(values.getInt(a), values.getInt(b));
            }
        };
    }
}
