/*
 * Orders ModelElement2 entries for EvneRen.buildModel before its tree is built. Because
 * Arrays.sort on objects is stable, entries keep their relative order inside each group.
 */
package app.conflict;

import java.util.Comparator;

import app.checkin.ModelElement2;

/**
 * Places kind 'b' elements after the others; all other elements compare as equal.
 */
class ConflictOrderComparator implements Comparator {

    final EvneRen owner;

    ConflictOrderComparator(EvneRen owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object arg0, Object arg1) {

        if (arg0 instanceof ModelElement2 && arg1 instanceof ModelElement2) {
            ModelElement2 entry0 = (ModelElement2) arg0;
            ModelElement2 entry1 = (ModelElement2) arg1;
            // Example: kinds 'b' vs 'c' give 1, 'c' vs 'b' give -1, and 'b' vs 'b' or 'a' vs 'c'
            // give 0.
            if (entry0.getKind() == 'b') {
                if (entry1.getKind() == entry0.getKind()) {
                    return 0;
                }
                return 1;
            }
            if (entry1.getKind() == 'b') {
                return -1;
            }
        }
        return 0;
    }

}
