package graph.layout;

import app.graph.Edge;

import java.util.Comparator;

/** Orders in-edges by the random values a {@link LayerSequencer} gave their source nodes. */
class ShuffleKeyFn implements Comparator {
    private final LayerSequencer sequencer;

    ShuffleKeyFn(LayerSequencer sequencer) {
        this.sequencer = sequencer;
    }

    public int compare(Object o1, Object o2) {
        float[] values = LayerSequencer.getWeights(sequencer);
        return Float.compare(values[((Edge) o1).source().index()], values[((Edge) o2).source().index()]);
    }
}
