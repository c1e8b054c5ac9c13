package graph.layout;

import app.graph.Edge;
import geometry.Point2;

import java.util.Comparator;

/**
 * Orders the constrained edges of one node side of a {@link LayerSequencer} by the coordinate that
 * ranks their ports: the source end of out-edges (left) or the target end of in-edges (right), by x
 * for the strong left and neutral ports, by y for the priority ports.
 */
class PortSorter implements Comparator {
    private final LayerSequencer sequencer;
    private final boolean left;
    private final boolean byX;

    PortSorter(LayerSequencer sequencer, boolean left, boolean byX) {
        this.sequencer = sequencer;
        this.left = left;
        this.byX = byX;
    }

    public int compare(Object o1, Object o2) {
        return Double.compare(value((Edge) o1), value((Edge) o2));
    }

    private double value(Edge edge) {
        Point2 p = left ? sequencer.graph.getSourceCoords(edge) : sequencer.graph.getTargetCoords(edge);
        return byX ? p.x : p.y;
    }
}
