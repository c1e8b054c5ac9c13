/*
 * Per-component data that ComponentLayouter keeps: dummy node and edge, laid-out bounds, member
 * nodes and edges.
 */
package layout.tree;

import java.awt.geom.Rectangle2D;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.ElementList;
import app.graph.Node2;

final class NodeRecord {
  public Node2 node;
  public Edge edge;
  public Rectangle2D bounds;
  public ElementList chain;
  public EdgeList edges;
}
