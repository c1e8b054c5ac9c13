package hierarchic.labeling;

import app.geom.IntersectionHandler;
import app.grouping.GroupingHelper;
import app.layout4.GraphAdapter;
import app.layout4.Label;
import geometry.BoundingRect;

/**
 * Gives a label candidate a node overlap penalty where it overlaps a node's box; the boxes of group
 * nodes (nodes that hold others) do not count, as their labels stand inside them.
 */
class NodeOverlapHandler implements IntersectionHandler {

    private final GraphAdapter graph;
    private final GroupingHelper grouping;

    NodeOverlapHandler(GraphAdapter graph, GroupingHelper grouping) {
        this.graph = graph;
        this.grouping = grouping;
    }

    public void checkIntersection(Object item1, Object item2) {
        Label label = item1 instanceof Label ? (Label) item1 : item2 instanceof Label ? (Label) item2 : null;
        AnchoredLabel node = item1 instanceof AnchoredLabel ? (AnchoredLabel) item1 : item2 instanceof AnchoredLabel ? (AnchoredLabel) item2 : null;
        if (label == null || node == null) {
            return;
        }
        if (grouping != null && !grouping.childrenOf(node.anchor).isEmpty()) {
            return;
        }
        BoundingRect box = label.getBox();
        if (node.intersects(box.getX(), box.getY(), box.getWidth(), box.getHeight())) {
            label.setNodeOverlapPenalty(1.0d);
        }
    }
}
