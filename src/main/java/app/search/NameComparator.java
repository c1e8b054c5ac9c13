/*
 * Orders requirement tree nodes by nickname using String.compareTo, which is case-sensitive, so
 * "Zeta" precedes "alpha".
 */
package app.search;

import app.model.ModelElement4;

/**
 * Sorts requirements by name.
 */
class NameComparator extends RequirementComparator {

    NameComparator() {
    }

    @Override
    protected int compareRequirements(ModelElement4 p1, ModelElement4 p2) {
        String s1 = p1.getNickname();
        String s2 = p2.getNickname();
        // Null and empty nicknames are equal to each other and sort after every named requirement.
        if ((s1 == null || s1.length() == 0) && (s2 == null || s2.length() == 0)) {
            return 0;
        } else if (s2 == null || s2.length() == 0) {
            return -1;
        } else if (s1 == null || s1.length() == 0) {
            return 1;
        } else {
            return s1.compareTo(s2);
        }
    }
}
