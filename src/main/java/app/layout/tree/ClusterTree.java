package app.layout.tree;

import java.util.HashMap;
import java.util.Map;

import app.graph.Node2;

/**
 * The nesting of the graph's clusters: a virtual root, and under it one ClusterNode for each node
 * of the graph, beneath the node of the cluster that holds it.
 */
public class ClusterTree
{
  private final TreeNode root = new ClusterNode(null, null, true);
  private final Map<Node2, ClusterNode> nodes = new HashMap<Node2, ClusterNode>();

  public TreeNode getRoot()
  {
    return root;
  }

  public ClusterNode getClusterNode(Node2 node)
  {
    return nodes.get(node);
  }

  /**
   * Makes the tree node of the graph node below the parent; the caller adds it to the parent's
   * children.
   */
  public ClusterNode createClusterNode(TreeNode parent, Node2 node)
  {
    ClusterNode clusterNode = new ClusterNode(parent, node);
    nodes.put(node, clusterNode);
    return clusterNode;
  }
}
