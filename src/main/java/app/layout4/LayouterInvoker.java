package app.layout4;

/**
 * Runs a layouter on a graph, as the diagram layouts hand each layouter over
 * (diagram.layout.LayoutBase, app.layout.levels.LevelLayout): apply and doLayout lay the graph out
 * with it.
 */
public class LayouterInvoker {

    private final Layouter layouter;

    public LayouterInvoker(Layouter layouter) {
        this.layouter = layouter;
    }

    public void apply(GraphAdapter graph) {
        layouter.doLayout(graph);
    }

    public void doLayout(GraphAdapter graph) {
        apply(graph);
    }
}
