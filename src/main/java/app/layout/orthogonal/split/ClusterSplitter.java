/*
 * Gives the node-size stage its edge weights before it splits cluster nodes. Every edge of the
 * representation graph weighs 1, and the reverse of each cluster border edge weighs 50000.
 * setStrategy and setHierarchy must both be called first, because the border edges are found by
 * walking that tree with that hierarchy.
 */
package app.layout.orthogonal.split;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ValueGetter;
import app.layout.cluster.ClusterHierarchy;
import app.layout.stages.NodeSizeStage;
import app.layout.tree.ClusterTree;
import app.layout.tree.TreeWalker;

public class ClusterSplitter extends NodeSizeStage
{

  private ClusterHierarchy hierarchy;
  private ClusterTree strategy;

  public void setHierarchy(ClusterHierarchy p_hierarchy)
  {
    this.hierarchy = p_hierarchy;
  }

  public void setStrategy(ClusterTree p_strategy)
  {
    this.strategy = p_strategy;
  }

  public void splitClusterNodes()
  {
    EdgeMap minulMap =
        representation.getGraph().createEdgeMap();

    // first we define an edge weight of 1
    // for all edges
    EdgeIterator ei =
        representation.getGraph().edges();
    while (ei.ok()) {
      Edge de = ei.edge();
      minulMap.setInt(de, 1);
      ei.next();
    }

    // then we collect the border edges of all clusters and set
    // a high weight for their reverse edges
    EdgeList l = collectNodes();
    ei = l.edges();
    while (ei.ok()) {
      Edge de = ei.edge();
      Edge dellAhl = representation.getReverseEdge(de);
      // This overwrites the weight of 1 set above. A reverse edge reached from several border
      // edges just gets the same value again.
      minulMap.setInt(dellAhl, 50000);
      ei.next();
    }

    setEdgeWeights((ValueGetter) minulMap);

    super.splitClusterNodes();

    // The map is freed only after the superclass step, since the weights were handed to it through
    // setEdgeWeights.
    representation.getGraph().disposeEdgeMap(minulMap);
  }


  private EdgeList collectNodes()
  {
    ClusterNodeVisitor visitor =
        new ClusterNodeVisitor(this, null);
    TreeWalker.walk(visitor, strategy);
    return visitor.nodes;
  }

  static ClusterHierarchy getHierarchy(ClusterSplitter splitter)
  {
    return splitter.hierarchy;
  }
}
