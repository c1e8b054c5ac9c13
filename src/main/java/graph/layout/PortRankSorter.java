package graph.layout;

import app.graph.Edge;

import java.util.Comparator;

/**
 * Orders out-edges by the position of their targets; edges to the same target by the class and
 * then the rank of their port there (the right port arrays of the {@link LayerSequencer}).
 */
class PortRankSorter implements Comparator {
    private final LayerSequencer sequencer;

    PortRankSorter(LayerSequencer sequencer) {
        this.sequencer = sequencer;
    }

    public int compare(Object o1, Object o2) {
        Edge e1 = (Edge) o1;
        Edge e2 = (Edge) o2;
        int r = sequencer.positions[e1.target().index()] - sequencer.positions[e2.target().index()];
        if (r == 0) {
            r = sequencer.rightPortClass[e1.index()] - sequencer.rightPortClass[e2.index()];
        }
        return r != 0 ? r : sequencer.rightPortRank[e1.index()] - sequencer.rightPortRank[e2.index()];
    }
}
