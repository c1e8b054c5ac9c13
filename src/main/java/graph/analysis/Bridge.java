package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ElementList;
import app.graph.ElementCursor;

/**
 * A bridge (segment) of a cycle, as PlanarityTester collects it: a chord between two cycle
 * vertices, or the vertices off the cycle that hang together with all their edges, those to the
 * cycle (its attachments) included. The bridge can be taken out of the graph and put back, and
 * carries its node of the conflict graph.
 */
class Bridge {

  private final EdgeList edges = new EdgeList();

  private final ElementList nodes = new ElementList();

  private Node2 conflictNode;

  void addEdge(Edge edge) {
    edges.addLast(edge);
  }

  void addNode(Node2 node) {
    nodes.addLast(node);
  }

  EdgeIterator edges() {
    return edges.edges();
  }

  Node2 conflictNode() {
    return conflictNode;
  }

  void setConflictNode(Node2 node) {
    conflictNode = node;
  }

  /**
   * Whether the bridge needs no search of its own: one without edges (a vertex of another
   * component, whose edges are hidden), a chord, or a plain path
   * between two cycle vertices lies on one side of the cycle as it stands, so only its conflicts
   * with the other bridges count.
   */
  boolean isUsed() {
    if (edges.isEmpty()) {
      return true;
    }
    if (edges.size() != nodes.size() + 1) {
      return false;
    }
    ElementCursor cursor = nodes.newCursor();
    while (cursor.hasNext()) {
      Node2 node = cursor.getElement();
      int ends = 0;
      EdgeIterator it = edges.edges();
      while (it.valid()) {
        Edge edge = it.edge();
        if (edge.source() == node) ++ends;
        if (edge.target() == node) ++ends;
        it.next();
      }
      if (ends != 2) {
        return false;
      }
      cursor.advance();
    }
    return true;
  }

  /** Records this bridge for each of its edges that touches one of the given cycle vertices. */
  void markEdges(MapAccessor vertices, EdgeMap owners) {
    EdgeIterator it = edges.edges();
    while (it.valid()) {
      Edge edge = it.edge();
      if (vertices.getBoolean(edge.source()) || vertices.getBoolean(edge.target())) {
        owners.set(edge, this);
      }
      it.next();
    }
  }

  /** Takes the bridge's edges and its own vertices out of the graph. */
  void hide(Graph graph) {
    EdgeIterator it = edges.edges();
    while (it.valid()) {
      if (graph.contains(it.edge())) {
        graph.hideEdge(it.edge());
      }
      it.next();
    }
    ElementCursor cursor = nodes.newCursor();
    while (cursor.hasNext()) {
      if (graph.contains(cursor.getElement())) {
        graph.hideNode(cursor.getElement());
      }
      cursor.advance();
    }
  }

  /** Puts back what {@link #hide} took out. */
  void restore(Graph graph) {
    ElementCursor cursor = nodes.newCursor();
    while (cursor.hasNext()) {
      if (!graph.contains(cursor.getElement())) {
        graph.unhideNode(cursor.getElement());
      }
      cursor.advance();
    }
    EdgeIterator it = edges.edges();
    while (it.valid()) {
      if (!graph.contains(it.edge())) {
        graph.unhideEdge(it.edge());
      }
      it.next();
    }
  }
}
