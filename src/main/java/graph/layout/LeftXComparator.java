package graph.layout;

import java.util.Comparator;

import app.graph.Edge;
import app.graph.Node2;

/**
 * Compares edges by the x-coordinate of their targets.
 */
class LeftXComparator implements Comparator {
    private final BalancedLayout layout;

    LeftXComparator(BalancedLayout layout) {
        this.layout = layout;
    }

    public int compare(Object a, Object b) {
        Node2 _a = ((Edge) a).target();
        Node2 _b = ((Edge) b).target();
        // Compared exactly, so targets less than one unit apart still order correctly.
        return Double.compare(layout.view.getX(_a), layout.view.getX(_b));
    }
}
