package app.layout4;

import java.awt.geom.Rectangle2D;

/**
 * The normalize stage of a layout chain: runs the layouter it decorates, then moves the drawing so
 * that its top left corner is at 0,0.
 */
public class OriginNormalizer extends LayouterDecorator {

    public OriginNormalizer() {
    }

    public OriginNormalizer(Layouter layouter) {
        super(layouter);
    }

    public boolean canLayout(GraphAdapter graph) {
        return canDecorate(graph);
    }

    public void applyLayout(GraphAdapter graph) {
        applyDecorated(graph);
        if (graph.nodeCount() > 0) {
            Rectangle2D box = LayoutUtil.boundsOf(graph, graph.nodes(), graph.edges());
            LayoutUtil.translateNodesAndEdges(graph, graph.nodes(), -box.getX(), -box.getY());
        }
    }
}
