package app.layout.cluster;

import java.util.ArrayList;
import java.util.List;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Node2;
import app.layout.tree.ClusterNode;
import app.layout.tree.TreeNode;
import app.layout.tree.TreeUtil;

/**
 * Resolves the edges that cross cluster borders: such an edge leaves the graph and a chain of
 * edges through the node of every cluster it leaves or enters runs in its place, each chain edge
 * with its reverse. At every cluster node the chain edge towards the outside is a crossing edge of
 * the cluster, linked to the chain edge towards the inside; the node splitter later puts a glue
 * node on the cluster's border where the two meet.
 */
public final class InterClusterEdgeResolver
{
  private InterClusterEdgeResolver()
  {
  }

  /** Resolves every edge of the graph that joins clusters. */
  public static void resolve(ClusterHierarchy hierarchy)
  {
    EdgeList edges = new EdgeList(hierarchy.getGraph().edges());
    for (EdgeIterator ei = edges.edges(); ei.ok(); ei.next()) {
      if (hierarchy.isInterClusterEdge(ei.edge())) {
        resolveEdge(hierarchy, ei.edge());
      }
    }
  }

  /** Resolves the given edges that are still in the graph and not resolved yet. */
  public static void resolveForEdges(ClusterHierarchy hierarchy, EdgeList edges)
  {
    for (EdgeIterator ei = edges.edges(); ei.ok(); ei.next()) {
      resolveEdge(hierarchy, ei.edge());
    }
  }

  private static void resolveEdge(ClusterHierarchy hierarchy, Edge edge)
  {
    if (!hierarchy.getGraph().contains(edge) || hierarchy.hasEdgeChain(edge)) {
      return;
    }
    ClusterNode source = hierarchy.getTree().getClusterNode(edge.source());
    ClusterNode target = hierarchy.getTree().getClusterNode(edge.target());
    if (source == null || target == null) {
      return;
    }
    TreeNode common = TreeUtil.commonAncestor(source, target);
    List<Node2> up = new ArrayList<Node2>();
    for (TreeNode n = source.getParent(); n != null && n != common && !n.isVirtual(); n = n.getParent()) {
      up.add(((ClusterNode) n).getNode());
    }
    List<Node2> down = new ArrayList<Node2>();
    for (TreeNode n = target.getParent(); n != null && n != common && !n.isVirtual(); n = n.getParent()) {
      down.add(0, ((ClusterNode) n).getNode());
    }
    if (up.isEmpty() && down.isEmpty()) {
      return;
    }
    List<Node2> path = new ArrayList<Node2>();
    path.add(edge.source());
    path.addAll(up);
    path.addAll(down);
    path.add(edge.target());

    Edge[] chain = new Edge[path.size() - 1];
    for (int i = 0; i < chain.length; i++) {
      chain[i] = hierarchy.getGraph().createEdge(path.get(i), path.get(i + 1));
      hierarchy.addCreatedEdge(chain[i]);
      hierarchy.createReverseEdge(chain[i]);
      hierarchy.registerEdge(chain[i]);
    }
    for (int i = 1; i <= up.size(); i++) {
      // leaving the cluster: the outer edge starts at the cluster node
      hierarchy.addCrossingEdge(path.get(i), chain[i]);
      hierarchy.setLinkedEdge(chain[i], chain[i - 1]);
    }
    for (int i = up.size() + 1; i < path.size() - 1; i++) {
      // entering the cluster: the reverse of the outer edge starts at the cluster node
      Edge outward = hierarchy.getReverseEdge(chain[i - 1]);
      hierarchy.addCrossingEdge(path.get(i), outward);
      hierarchy.setLinkedEdge(outward, chain[i]);
    }
    hierarchy.setEdgeChain(edge, new EdgeList(chain));
    hierarchy.hideEdge(edge);
  }
}
