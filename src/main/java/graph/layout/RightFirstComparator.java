/*
 * Orders edges so that those whose getLeftSide constraint is strong come first. Two strong edges
 * go to bothMarkedComparator and all other pairs to fallbackComparator.
 */
package graph.layout;

import app.graph.Edge;
import app.layout4.PortConstraint;
import java.util.Comparator;

class RightFirstComparator implements Comparator {

    Comparator fallbackComparator;
    Comparator bothMarkedComparator;
    private final OrthogonalRouter edgeLabels;

    RightFirstComparator(OrthogonalRouter labels, Comparator fallback, Comparator bothMarked) {
        this.edgeLabels = labels;
        fallbackComparator = fallback;
        bothMarkedComparator = bothMarked;
    }

    /**
     * A null constraint counts as not strong, so an edge with no left-side constraint never
     * precedes a strong one.
     */
    @Override
    public int compare(Object o1, Object o2) {
        PortConstraint first = edgeLabels.getLeftSide((Edge) o1);
        PortConstraint second = edgeLabels.getLeftSide((Edge) o2);
        if (first != null && first.isStrong()) {
            if (second != null && second.isStrong())
                return bothMarkedComparator.compare(o1, o2);
            else
                return -1;
        }
        if (second != null && second.isStrong())
            return 1;
        else
            return fallbackComparator.compare(o1, o2);
    }
}
