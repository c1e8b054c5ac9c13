package graph.analysis;

import app.graph.Edge;

/** Per-node record of the two longest branches found during a DFS. */
class NodeLabel {

    Edge bestArc;
    Edge secondArc;
    int bestLength;
    int secondLength;

    private NodeLabel() {
    }

    /**
     * The argument is unused. The fields start at null and 0.
     */
    NodeLabel(PredecessorRecorder tag) {
        this();
    }
}
