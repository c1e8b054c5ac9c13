/*
 * HashSet that only accepts names found in the allowed set. The allowed set is held by reference,
 * so later changes to it affect which future adds succeed.
 */
package app.rules.sync;

import java.util.HashSet;
import java.util.Set;

class FilteredSet extends HashSet {

    private Set<String> allowed;

    public FilteredSet(Set<String> allowed) {
        super();
        this.allowed = allowed;
    }

    public boolean addIfAllowed(String name) {
        if (allowed.contains(name)) {
            return super.add(name);
        }
        return false;
    }

    /**
     * Every add goes through the filter, including AbstractCollection.addAll, which calls add. A
     * non-String element throws ClassCastException.
     */
    @Override
    public boolean add(Object e) {
        return addIfAllowed((String) e);
    }
}
