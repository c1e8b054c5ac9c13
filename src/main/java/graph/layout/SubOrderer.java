package graph.layout;

import app.graph.Node2;
import graph.analysis.DfsBase;

/** The depth-first traversal of a {@link LayerSequencer}: appends each node, as it is reached, to the layer of its rank. */
class SubOrderer extends DfsBase {
    private final LayerSequencer sequencer;

    SubOrderer(LayerSequencer sequencer) {
        this.sequencer = sequencer;
    }

    protected void visitVertex(Node2 v, int depth) {
        sequencer.layers[LayerSequencer.getRanking(sequencer).getInt(v)].addLast(v);
    }
}
