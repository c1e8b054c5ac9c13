package graph.analysis;

import app.graph.Edge;
import app.graph.MapAccessor;
import app.graph.Node2;

/** Records the predecessor edge of each visited node for path finding. */
class PredecessorRecorder extends DfsBase {

    private final MapAccessor labelMap;

    PredecessorRecorder(MapAccessor labelMap) {
        this.labelMap = labelMap;
    }

    /**
     * Overwrites any earlier entry, so the label names the edge last used to reach node.
     */
    public void relax(Edge arc, Node2 node) {
        labelMap.setObject(node, arc);
    }

}
