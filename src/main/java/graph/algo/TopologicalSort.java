package graph.algo;

import app.graph.ElementList;
import app.graph.Graph;
import graph.analysis.Layouts;

/** The nodes of an acyclic graph in topological order (each node after all its predecessors). */
public final class TopologicalSort {

    private TopologicalSort() {
    }

    public static ElementList sort(Graph graph) {
        return Layouts.topologicalSort(graph);
    }
}
