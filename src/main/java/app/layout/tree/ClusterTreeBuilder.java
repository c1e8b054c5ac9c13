package app.layout.tree;

import app.graph.Node2;
import app.graph.NodeCursor;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;

/**
 * Builds the cluster tree of a graph: a node whose PARENT_KEY data names another node of the graph
 * lies inside that node's cluster; every other node lies under the root.
 */
public final class ClusterTreeBuilder
{
  /** The data key giving each node the node of the cluster that holds it. */
  public static final Object PARENT_KEY = "app.layout.tree.ClusterTreeBuilder.PARENT_KEY";

  private ClusterTreeBuilder()
  {
  }

  public static ClusterTree build(GraphAdapter graph)
  {
    ClusterTree tree = new ClusterTree();
    ValueGetter parents = graph.getDataProvider(PARENT_KEY);
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      add(tree, parents, nc.node(), graph);
    }
    return tree;
  }

  private static ClusterNode add(ClusterTree tree, ValueGetter parents, Node2 node, GraphAdapter graph)
  {
    ClusterNode clusterNode = tree.getClusterNode(node);
    if (clusterNode != null) {
      return clusterNode;
    }
    Object parent = parents == null ? null : parents.get(node);
    TreeNode parentNode = tree.getRoot();
    if (parent instanceof Node2 && parent != node && graph.contains((Node2) parent)) {
      parentNode = add(tree, parents, (Node2) parent, graph);
    }
    clusterNode = tree.createClusterNode(parentNode, node);
    parentNode.addChild(clusterNode);
    return clusterNode;
  }
}
