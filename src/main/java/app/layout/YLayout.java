package app.layout;

import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import app.layout4.LayouterDecorator;

/**
 * A layout step that hands the graph to the layouter it holds (a flow layouter's sub layout, or the
 * orthogonal routing of the layout tools); without one the graph stays as it is.
 */
public class YLayout extends LayouterDecorator {

    public YLayout() {
    }

    public YLayout(Layouter layouter) {
        super(layouter);
    }

    public boolean canLayout(GraphAdapter graph) {
        return canDecorate(graph);
    }

    public void applyLayout(GraphAdapter graph) {
        applyDecorated(graph);
    }

    public void apply(GraphAdapter graph) {
        applyLayout(graph);
    }
}
