package app.stage;

import app.layout4.GraphAdapter;
import app.layout4.LayoutUtil;
import app.layout4.LayouterDecorator;

/**
 * The outer stage of a lane layout: runs the rest of the chain, then snaps the nodes and bends to
 * whole coordinates, as the diagram keeps them.
 */
public class LayoutStage extends LayouterDecorator {

    public boolean canLayout(GraphAdapter graph) {
        return canDecorate(graph);
    }

    public void applyLayout(GraphAdapter graph) {
        applyDecorated(graph);
        LayoutUtil.snapAll(graph);
    }
}
