package app.layout4;

import java.awt.geom.Rectangle2D;

/**
 * Runs the layouter it decorates and moves the drawing back so that its top left corner stays
 * where it was before the run.
 */
public class BoundsAdapter extends LayouterDecorator {

    public BoundsAdapter(Layouter layouter) {
        super(layouter);
    }

    public boolean canLayout(GraphAdapter graph) {
        return canDecorate(graph);
    }

    public void applyLayout(GraphAdapter graph) {
        if (graph.nodeCount() == 0) {
            applyDecorated(graph);
            return;
        }
        Rectangle2D before = LayoutUtil.boundsOf(graph, graph.nodes(), graph.edges());
        applyDecorated(graph);
        Rectangle2D after = LayoutUtil.boundsOf(graph, graph.nodes(), graph.edges());
        LayoutUtil.translateNodesAndEdges(graph, graph.nodes(), before.getX() - after.getX(), before.getY() - after.getY());
    }
}
