package graph.layout;

import app.graph.Edge;

import java.util.Comparator;

/**
 * Orders the in-edges of a node as they enter it: by the class and then the rank of their port at
 * the node (the right port arrays of the {@link LayerSequencer}), then by the position of their sources.
 */
class UpwardComparator implements Comparator {
    private final LayerSequencer sequencer;

    UpwardComparator(LayerSequencer sequencer) {
        this.sequencer = sequencer;
    }

    public int compare(Object o1, Object o2) {
        Edge e1 = (Edge) o1;
        Edge e2 = (Edge) o2;
        int r = sequencer.rightPortClass[e1.index()] - sequencer.rightPortClass[e2.index()];
        if (r == 0) {
            r = sequencer.rightPortRank[e1.index()] - sequencer.rightPortRank[e2.index()];
        }
        return r != 0 ? r : sequencer.positions[e1.source().index()] - sequencer.positions[e2.source().index()];
    }
}
