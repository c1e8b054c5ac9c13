package v.cache2;

import app.graph.Graph;

/**
 * Frontier of the nodes of a graph with int priorities; the capacity is
 * the graph's node count.
 */
public class Heap extends DijkstraFrontier {

    public Heap(Graph graph, int capacity) {
        super(graph);
    }
}
