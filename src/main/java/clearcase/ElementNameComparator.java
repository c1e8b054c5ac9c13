/*
 * Orders ClearCaseElement objects by label, ignoring case, e.g. "b.vpp" sorts after "A.vpp". Any
 * other object type makes compare throw ClassCastException.
 */
package clearcase;

import java.util.Comparator;

class ElementNameComparator implements Comparator {

    final ElementLister owner;

    ElementNameComparator(ElementLister owner) {
        this.owner = owner;
    }

    public int compareNames(ClearCaseElement first, ClearCaseElement second) {
        return first.getLabel().compareToIgnoreCase(second.getLabel());
    }

    public int compare(Object first, Object second) {
        return compareNames((ClearCaseElement) first, (ClearCaseElement) second);
    }
}
