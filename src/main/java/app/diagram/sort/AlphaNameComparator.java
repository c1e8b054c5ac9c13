package app.diagram.sort;

import java.util.Comparator;

import app.diagram.DiagramElement;

/**
 * Orders diagram elements alphabetically by their display name; a missing name counts as empty.
 */
class AlphaNameComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        String name1 = SortStrategy.getDisplayName((DiagramElement) o1, false);
        String name2 = SortStrategy.getDisplayName((DiagramElement) o2, false);
        return (name1 == null ? "" : name1).compareTo(name2 == null ? "" : name2);
    }
}
