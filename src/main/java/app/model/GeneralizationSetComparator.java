package app.model;

import java.util.Comparator;

/**
 * Orders generalization sets by name, ignoring case; a set without a name comes first.
 */
public class GeneralizationSetComparator implements Comparator {

    public int compare(Object a, Object b) {
        String first = ((ModelElement3) a).getName();
        String second = ((ModelElement3) b).getName();
        return String.CASE_INSENSITIVE_ORDER.compare(first == null ? "" : first, second == null ? "" : second);
    }
}
