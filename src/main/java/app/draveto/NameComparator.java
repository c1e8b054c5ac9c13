/*
 * Orders diagrams by name when sorting each group in the result tab. Named diagrams compare with
 * String.compareTo, which is case-sensitive, and diagrams without a name sort after all named
 * ones.
 */
package app.draveto;

import java.util.Comparator;

import app.diagram.Diagram2;

class NameComparator implements Comparator {
    
    final ConvertorDialog owner;
    
    NameComparator(final ConvertorDialog owner) {
        this.owner = owner;
    }
    
    public int compare(final Object o1, final Object o2) {
        final Diagram2 d1 = (Diagram2) o1;
        final Diagram2 d2 = (Diagram2) o2;
        if (d1.getName() == null && d2.getName() == null) return 0;
        else if (d2.getName() == null) return -1;
        else if (d1.getName() == null) return 1;
        return d1.getName().compareTo(d2.getName());
    }
    
}
