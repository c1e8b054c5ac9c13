package graph.layout;

import app.graph.Node2;

import java.util.Comparator;

/** Orders the nodes of a layer by the sort values (barycenters) a {@link LayerSequencer} holds per node index. */
class NodeSorterByIndex implements Comparator {
    private final LayerSequencer sequencer;

    NodeSorterByIndex(LayerSequencer sequencer) {
        this.sequencer = sequencer;
    }

    public int compare(Object o1, Object o2) {
        float[] values = LayerSequencer.getWeights(sequencer);
        return Float.compare(values[((Node2) o1).index()], values[((Node2) o2).index()]);
    }
}
