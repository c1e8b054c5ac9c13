package app.rules.sync;

import java.util.Set;

/**
 * Holds five independent sets, each accepting only names present in the shared allowed set passed
 * to the constructor.
 */
class FilteredSets {

    final Set<String> filteredA;
    final Set<String> filteredB;
    final Set<String> filteredC;
    final Set<String> filteredD;
    final Set<String> filteredE;

    public FilteredSets(Set<String> allowed) {
        this.filteredA = new FilteredSet(allowed);
        this.filteredB = new FilteredSet(allowed);
        this.filteredC = new FilteredSet(allowed);
        this.filteredD = new FilteredSet(allowed);
        // All five sets share one allowed reference, so the same names pass every filter.
        this.filteredE = new FilteredSet(allowed);
    }
}
