package app.teamwork2;

import java.util.Comparator;

/**
 * A simple comparator that orders by toString(), with nulls first.
 */
public class ToStringComparator implements Comparator {

    /**
     * Null sorts before any non-null value, and two nulls compare equal.
     */
    public int compare(Object obj1, Object obj2) {
        if (obj1 == null) {
            return obj2 == null ? 0 : -1;
        }
        String s1 = obj1.toString();
        String s2 = null;
        if (obj2 != null) {
            s2 = obj2.toString();
        } else {
            return 1;
        }
        // Non-null values are ordered by String.compareTo on their toString() results.
        return s1.compareTo(s2);
    }

}
