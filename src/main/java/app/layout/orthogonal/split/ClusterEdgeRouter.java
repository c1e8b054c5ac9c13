package app.layout.orthogonal.split;

import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.LinkedCollection;
import app.layout.cluster.ClusterHierarchy;
import app.layout.tree.ClusterTree;
import app.layout.tree.TreeWalker;
import app.layout4.GraphAdapter;

/**
 * Routes the original edges in the graph with information from the layout results.
 */
public class ClusterEdgeRouter
{
  /**
   * Rebuilds paths for the original edges, and the bounds of the cluster nodes, from the results
   * on the split graph.
   */
  private ClusterHierarchy hierarchy;
  private GraphAdapter graph;
  private ClusterTree strategy;
  private EdgeList clusterNodes;

  public ClusterEdgeRouter(ClusterHierarchy p_d, EdgeList p_clusterNodes)
  {
    this.hierarchy = p_d;
    this.graph = hierarchy.getGraph();
    this.strategy = hierarchy.getTree();
    this.clusterNodes = p_clusterNodes;
  }

  public static void route(ClusterHierarchy p_hierarchy, EdgeList p_clusterNodes)
  {
    new ClusterEdgeRouter(p_hierarchy, p_clusterNodes).run();
  }

  /**
   * Bounds are set before routing. Both steps read the same engine output, and neither changes the
   * points the other reads.
   */
  public void run()
  {
    visitClusters();
    routeEdges();
  }

  /**
   * For each collected edge the path between its source and target port is
   * determined based on the layout. The path information is put into
   * the layoutgraph as well as connected port information.
   */
  private void routeEdges()
  {
    // for every collected edge
    EdgeIterator nodeCards = clusterNodes.edges();
    while (nodeCards.ok()) {
      LinkedCollection bitPath;
      EdgeList orig = new EdgeList();
      Edge dge = nodeCards.edge();

      // create the edge layout if it is missing
      if (!graph.hasEdgeLayout( dge)) {
        graph.createEdgeLayout( dge);
      }

      // collect the list of edges to be routed through
      EdgeList glueList = hierarchy.getReplacementEdges( dge);
      // A glued edge is made of two halves: the path of the first half followed by the path of the
      // second. The glue point ends the first part; it is left off the start of the second.
      if (glueList != null) {
        // delegate path building to helper method
        bitPath = buildEdgePath( glueList.firstEdge());
        LinkedCollection secondHalf = buildEdgePath( glueList.lastEdge());
        secondHalf.removeCell( secondHalf.firstCell() );
        bitPath.addAll( secondHalf);
      } else {
        bitPath = buildEdgePath( dge);
      }

      // now fill the connected port information
      graph.setSourcePointAbs( dge, (Point2) bitPath.first() );
      graph.setTargetPointAbs( dge, (Point2) bitPath.last() );

      // remove the start and end of the path
      // as they are already set as ports
      bitPath.removeCell( bitPath.firstCell() );
      bitPath.removeCell( bitPath.lastCell() );

      // now transfer the path also
      graph.setPath( dge, bitPath);
      nodeCards.next();
    }
  }


  /**
   * Determines the path for an edge. If the edge has an opposite edge, the
   * edge chain of the opposite edge is used without its bend edges.
   */
  private LinkedCollection buildEdgePath(Edge dge)
  {
    EdgeList edgeChain;
    LinkedCollection bitPath =
        new LinkedCollection();

    // find the opposite edge
    Edge dellGegendell =
        hierarchy.getOppositeEdge( dge);
    if (dellGegendell != null) {
      // use the edge chain of the opposite edge
      edgeChain =
          hierarchy.getEdgeChain( dellGegendell);
      // remove all bend edges from the chain
      EdgeIterator ei =
          edgeChain.edges();
      while (ei.ok()) {
        Edge obstdell =
            ei.edge();
        if (hierarchy.isBendEdge( obstdell)) {
          edgeChain.remove( obstdell);
        }
        ei.next();
      }
    } else {
      // get the edge list
      edgeChain =
          hierarchy.getEdgeChain( dge);
    }
    // With no chain, the edge alone supplies its source location, bends and target location.
    if (edgeChain == null) {
      // only use the edge itself when there is no chain
      edgeChain = new EdgeList(dge);
    }

    // transfer path from list
    EdgeIterator ei =
        edgeChain.edges();
    ei.toFirst();
    bitPath.add(
        graph.getSourceLocation(ei.edge()));
    while (ei.ok()) {
      Edge chainEdge =
          ei.edge();
      bitPath.addAll(graph.getBendPoints(chainEdge));
      ei.next();
    }
    ei.toLast();
    bitPath.addLast(
        graph.getTargetLocation(ei.edge()));

    return bitPath;
  }

  /**
   * Sets the bounds of every cluster node from its border edges.
   */
  private void visitClusters()
  {
    TreeWalker.walk(
        new BoundsVisitor(this, null),
        strategy);
  }

  static GraphAdapter getLayoutGraph(ClusterEdgeRouter router)
  {
    return router.graph;
  }

  static ClusterHierarchy getHierarchy(ClusterEdgeRouter router)
  {
    return router.hierarchy;
  }

}
