package graph.layout;

import java.util.Comparator;

import app.graph.Edge;
import app.graph.Node2;

/**
 * Compares edges by the x-coordinate of their sources.
 */
class RightXComparator implements Comparator {
    private final BalancedLayout layout;

    RightXComparator(BalancedLayout layout) {
        this.layout = layout;
    }

    public int compare(Object a, Object b) {
        Node2 _a = ((Edge) a).source();
        Node2 _b = ((Edge) b).source();
        // Sources are ordered by their exact x-coordinates.
        return Double.compare(layout.view.getX(_a), layout.view.getX(_b));
    }
}
