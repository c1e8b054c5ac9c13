/*
 * Compares column names by the labels ShapeSorter.lookup returns, for ShapeSorter.getOrderedNames.
 */
package app.checkin;

import java.util.Comparator;

import app.util.Logger;

class LookupComparator implements Comparator {

    final ShapeSorter owner;

    LookupComparator(ShapeSorter owner) {
        this.owner = owner;
    }

    /**
     * A null first label, or any exception such as compareTo on a null second label, counts the
     * names as equal, leaving their order to the sort.
     */
    public int compareNames(final String e1, final String e2) {
        int result = 0;
        try {
            String l1 = owner.lookup(e1);
            String l2 = owner.lookup(e2);
            if (l1 == null) return 0;
            result = l1.compareTo(l2);
        } catch (Exception e) {
            Logger.logException(e);
            result = 0;
        }
        return result;
    }

    @Override
    public int compare(Object s1, Object s2) {
        return compareNames((String) s1, (String) s2);
    }

}
