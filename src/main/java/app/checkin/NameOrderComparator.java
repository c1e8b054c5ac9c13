/*
 * Orders names for ShapeSorter.getSortedNames by the index names ShapeSorter.lookup finds for
 * them.
 */
package app.checkin;

import java.util.Comparator;

import app.util.Logger;

class NameOrderComparator implements Comparator {

    final ShapeSorter owner;

    NameOrderComparator(ShapeSorter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object s1, Object s2) {
        int result = 0;
        try {
            // Non-string arguments, a null first label and any exception, such as a null second
            // label, all compare as equal, so the stable sort keeps their relative order.
            if (!(s1 instanceof String) || !(s2 instanceof String)) return 0;
            String o1 = (String) s1;
            String o2 = (String) s2;
            String l1 = owner.lookup(o1);
            String l2 = owner.lookup(o2);
            if (l1 == null) return 0;
            result = l1.compareTo(l2);
        } catch (Exception e) {
            Logger.logException(e);
            result = 0;
        }
        return result;
    }

}
