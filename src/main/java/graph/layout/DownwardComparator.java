package graph.layout;

import app.graph.Edge;

import java.util.Comparator;

/**
 * Orders the out-edges of a node as they leave it: by the class and then the rank of their port at
 * the node (the left port arrays of the {@link LayerSequencer}), then by the position of their targets.
 */
class DownwardComparator implements Comparator {
    private final LayerSequencer sequencer;

    DownwardComparator(LayerSequencer sequencer) {
        this.sequencer = sequencer;
    }

    public int compare(Object o1, Object o2) {
        Edge e1 = (Edge) o1;
        Edge e2 = (Edge) o2;
        int r = sequencer.leftPortClass[e1.index()] - sequencer.leftPortClass[e2.index()];
        if (r == 0) {
            r = sequencer.leftPortRank[e1.index()] - sequencer.leftPortRank[e2.index()];
        }
        return r != 0 ? r : sequencer.positions[e1.target().index()] - sequencer.positions[e2.target().index()];
    }
}
