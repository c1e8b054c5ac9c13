/*
 * Orders keys for the maps of UiRegistry2. A Comparable key is compared as it is, a Class by its
 * name, and anything else by toString, so String keys sort case-sensitively in lexicographic
 * order.
 */
package app2;

import java.util.Comparator;

class UiRegistryKeyComparator implements Comparator {
    
    final UiRegistry2 registry;

    UiRegistryKeyComparator( UiRegistry2 aRegistry) {
        
        super();
        registry = aRegistry;
    }

    public int compare(Object a1, Object a2) {
        int result = 0;
        Comparable c1 = toComparable(a1);
        Comparable c2 = toComparable(a2);
        result = c1.compareTo(c2);
        return result;
    }

    /**
     * A null key fails with NullPointerException at toString, and comparing two different
     * Comparable types can throw ClassCastException.
     */
    private Comparable toComparable(Object a) {
        if (a instanceof Comparable) {
            return (Comparable) a;
        } else if (a instanceof Class) {
            return ((Class) a).getName();
        } else {
            return a.toString();
        }
    }
}
