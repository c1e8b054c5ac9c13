/*
 * Exposes a LayoutGraph through the LabelGraph interface, keyed by original elements: each call
 * finds the copy made for the original and returns that copy's geometry, ports or labels.
 */
package app.layout4;

import app.graph.Edge;
import app.graph.Node2;
import java.awt.Rectangle;

class LayoutAdapter implements LabelGraph {
  private final LayoutGraph graph;

  LayoutAdapter(LayoutGraph graph) {
    this.graph = graph;
  }

  public NodeLayout getNodeBox(Object element) {
    return graph.getNodeGeometry((Node2) LayoutGraph.originalNodesOf(graph).get(element));
  }

  public EdgePath getConnection(Object element) {
    // Edges are found in the same original-to-copy table as nodes, since the LayoutGraph
    // constructor stores both there.
    return graph.getEdgeGeometry((Edge) LayoutGraph.originalNodesOf(graph).get(element));
  }

  public LabelModelItem[] getEdges(Object element) {
    return graph.getNodeEdges((Node2) LayoutGraph.originalNodesOf(graph).get(element));
  }

  public LabelSpec[] getLabels(Object element) {
    return graph.getEdgeLabels((Edge) LayoutGraph.originalNodesOf(graph).get(element));
  }

  public Rectangle getBounds() {
    return graph.getBounds();
  }
}
