package graph.analysis;

import app.graph.Graph;
import app.graph.Node2;
import app.graph.NodeCursor;
import java.util.ArrayDeque;

/**
 * Two-colouring of a graph, its edges taken as undirected.
 */
class ColorChecks {

    /**
     * Colours the graph with the colours 1 and 2, node by node index, starting from the colours
     * already in colors (0 is uncoloured). False as soon as an edge joins two nodes of one colour.
     */
    static boolean isProperlyColored(Graph g, int[] colors) {
        ArrayDeque<Node2> queue = new ArrayDeque<Node2>();
        for (Node2 start : g.getNodeArray()) {
            if (colors[start.index()] != 0) {
                continue;
            }
            colors[start.index()] = 1;
            queue.add(start);
            while (!queue.isEmpty()) {
                Node2 n = queue.poll();
                int other = 3 - colors[n.index()];
                for (NodeCursor c = n.neighbors(); c.hasNext(); c.advance()) {
                    Node2 m = c.getElement();
                    if (colors[m.index()] == 0) {
                        colors[m.index()] = other;
                        queue.add(m);
                    } else if (colors[m.index()] != other) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
