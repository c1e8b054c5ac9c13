package app.graphlayout;

import app.execution.LayoutHelper;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;

/** Runs a layouter on a graph where the layouter accepts the graph. */
public class LayoutExecutor {

    private Layouter layouter;
    private LayoutHelper helper;

    public LayoutExecutor() {
        this(null);
    }

    public LayoutExecutor(Layouter layouter) {
        this.layouter = layouter;
    }

    /** Returns whether the layouter ran; without a layouter nothing runs. */
    public boolean execute(GraphAdapter graph) {
        if (layouter == null || !layouter.canLayout(graph)) {
            return false;
        }
        layouter.doLayout(graph);
        return true;
    }

    public void doLayout(GraphAdapter graph) {
        execute(graph);
    }

    public Layouter getLayouter() {
        return layouter;
    }

    public void setLayouter(Layouter layouter) {
        this.layouter = layouter;
    }

    public LayoutHelper getHelper() {
        return helper;
    }

    public void setHelper(LayoutHelper helper) {
        this.helper = helper;
    }
}
