package graph.layout;

import app.graph.Edge;

import java.util.Comparator;

/** Orders out-edges by the random values a {@link LayerSequencer} gave their target nodes. */
class ShuffleValueFn implements Comparator {
    private final LayerSequencer sequencer;

    ShuffleValueFn(LayerSequencer sequencer) {
        this.sequencer = sequencer;
    }

    public int compare(Object o1, Object o2) {
        float[] values = LayerSequencer.getWeights(sequencer);
        return Float.compare(values[((Edge) o1).target().index()], values[((Edge) o2).target().index()]);
    }
}
