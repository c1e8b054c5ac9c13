package app.layout.cluster;

import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.layout.tree.ClusterNode;
import app.layout.tree.ClusterTree;

/**
 * Finds the edges that join nodes of different clusters (whose end nodes have different parents in
 * the cluster tree).
 */
public final class ClusterEdgeFinder
{
  private ClusterEdgeFinder()
  {
  }

  public static EdgeList find(Graph graph, ClusterTree tree)
  {
    EdgeList result = new EdgeList();
    for (EdgeIterator ei = graph.edges(); ei.ok(); ei.next()) {
      ClusterNode s = tree.getClusterNode(ei.edge().source());
      ClusterNode t = tree.getClusterNode(ei.edge().target());
      if (s != null && t != null && s.getParent() != t.getParent()) {
        result.addLast(ei.edge());
      }
    }
    return result;
  }
}
