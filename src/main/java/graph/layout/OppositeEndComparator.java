package graph.layout;

import app.graph.Edge;
import app.graph.ValueGetter;

import java.util.Comparator;

/**
 * Orders the edges of a node by the place, within its layer, of their other end: the target for
 * modes 0 and 3 (outgoing edges), the source for modes 1 and 4 (incoming edges). Modes 3 and 4 order
 * the strong ports, which are handed out from the far end, so they run the other way.
 */
class OppositeEndComparator implements Comparator {

    private final ValueGetter positions;

    private final byte mode;

    OppositeEndComparator(ValueGetter positions, byte mode) {
        this.positions = positions;
        this.mode = mode;
    }

    public int compare(Object o1, Object o2) {
        Edge e1 = (Edge) o1;
        Edge e2 = (Edge) o2;
        boolean byTarget = mode % 3 == 0;
        double p1 = positions.getDouble(byTarget ? e1.target() : e1.source());
        double p2 = positions.getDouble(byTarget ? e2.target() : e2.source());
        int order = Double.compare(p1, p2);
        return mode >= 3 ? -order : order;
    }
}
