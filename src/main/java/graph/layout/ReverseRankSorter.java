package graph.layout;

import app.graph.Edge;

import java.util.Comparator;

/**
 * Orders in-edges by the position of their sources; edges from the same source by the class and
 * then the rank of their port there (the left port arrays of the {@link LayerSequencer}).
 */
class ReverseRankSorter implements Comparator {
    private final LayerSequencer sequencer;

    ReverseRankSorter(LayerSequencer sequencer) {
        this.sequencer = sequencer;
    }

    public int compare(Object o1, Object o2) {
        Edge e1 = (Edge) o1;
        Edge e2 = (Edge) o2;
        int r = sequencer.positions[e1.source().index()] - sequencer.positions[e2.source().index()];
        if (r == 0) {
            r = sequencer.leftPortClass[e1.index()] - sequencer.leftPortClass[e2.index()];
        }
        return r != 0 ? r : sequencer.leftPortRank[e1.index()] - sequencer.leftPortRank[e2.index()];
    }
}
