/*
 * Orders combo entries by their toString text, so the HEAD marker sorts by the word HEAD; a pair
 * involving null compares as equal.
 */
package app.revision;

import java.util.Comparator;

class RevisionComparator3 implements Comparator {

    final MergeDialog3 owner;

    RevisionComparator3(MergeDialog3 mergeDialog3) {
        owner = mergeDialog3;
    }

    public int compare(Object a, Object b) {
        if (a != null && b != null) {
            return a.toString().compareTo(b.toString());
        } else {
            return 0;
        }
    }
}
