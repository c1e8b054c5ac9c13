package app.routing;

import app.graph.EdgeIterator;
import app.layout4.GraphAdapter;
import app.layout4.LayoutUtil;
import app.layout4.LayouterDecorator;

/**
 * The routing stage of a layout chain: runs the layouter it decorates, then routes each self loop
 * as a loop above and left of its node, as the layouters leave them.
 */
public class EdgeRouting extends LayouterDecorator {

    public boolean canLayout(GraphAdapter graph) {
        return canDecorate(graph);
    }

    public void applyLayout(GraphAdapter graph) {
        applyDecorated(graph);
        for (EdgeIterator it = graph.edges(); it.hasCurrent(); it.advance()) {
            if (it.edge().isSelfLoop()) {
                LayoutUtil.addSelfLoop(graph, it.edge());
            }
        }
    }
}
