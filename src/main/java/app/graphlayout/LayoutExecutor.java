package app.graphlayout;

import app.layout4.GraphAdapter;
import app.layout4.Layouter;

/** Runs a layouter on a graph where the layouter accepts the graph. */
public class LayoutExecutor {

    private final Layouter layouter;

    public LayoutExecutor(Layouter layouter) {
        this.layouter = layouter;
    }

    /** Returns whether the layouter ran. */
    public boolean execute(GraphAdapter graph) {
        if (!layouter.canLayout(graph)) {
            return false;
        }
        layouter.doLayout(graph);
        return true;
    }
}
