package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.NodeCursor;

/**
 * Depth-first searches over the visible part of a graph.
 */
public class GraphSearch {

  /**
   * A cycle of the graph as its edges in order around it, the first edge leaving the vertex the
   * cycle closes at; empty when the graph has none. Directed, only edges from source to target
   * are followed; else every edge, once.
   */
  public static EdgeList findCycle(Graph graph, boolean directed) {
    // state: 0 unvisited, 1 on the search path, 2 done; via: the edge that reached the node
    MapAccessor state = graph.createNodeMap();
    MapAccessor via = graph.createNodeMap();
    EdgeList cycle = new EdgeList();
    NodeCursor nodes = graph.nodes();
    while (nodes.valid() && cycle.isEmpty()) {
      Node2 root = nodes.node();
      if (state.getInt(root) == 0) {
        search(root, directed, state, via, cycle);
      }
      nodes.next();
    }
    graph.disposeNodeMap(state);
    graph.disposeNodeMap(via);
    return cycle;
  }

  private static boolean search(Node2 node, boolean directed, MapAccessor state, MapAccessor via, EdgeList cycle) {
    state.setInt(node, 1);
    EdgeIterator it = directed ? node.outEdges() : node.edges();
    while (it.valid()) {
      Edge edge = it.edge();
      if (edge != via.getObject(node)) {
        Node2 next = edge.opposite(node);
        if (state.getInt(next) == 1) {
          // Back edge: the cycle runs from next down the search path to node and back.
          cycle.addFirst(edge);
          for (Node2 v = node; v != next; ) {
            Edge e = (Edge) via.getObject(v);
            cycle.addFirst(e);
            v = e.opposite(v);
          }
          return true;
        }
        if (state.getInt(next) == 0) {
          via.set(next, edge);
          if (search(next, directed, state, via, cycle)) {
            return true;
          }
        }
      }
      it.next();
    }
    state.setInt(node, 2);
    return false;
  }
}
