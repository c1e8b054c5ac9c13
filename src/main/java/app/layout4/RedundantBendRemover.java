package app.layout4;

import app.graph.EdgeIterator;

/**
 * The cleanup stage of a layout chain: runs the layouter it decorates, then drops the bends of each
 * edge that repeat their neighbour or lie on its end points.
 */
public class RedundantBendRemover extends LayouterDecorator {

    public RedundantBendRemover() {
    }

    public RedundantBendRemover(Layouter layouter) {
        super(layouter);
    }

    public boolean canLayout(GraphAdapter graph) {
        return canDecorate(graph);
    }

    public void applyLayout(GraphAdapter graph) {
        applyDecorated(graph);
        for (EdgeIterator it = graph.edges(); it.hasCurrent(); it.advance()) {
            LayoutUtil.removeRedundantBends(graph, it.edge());
        }
    }
}
