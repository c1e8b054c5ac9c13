package app.layout.orthogonal.split;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout.cluster.ClusterHierarchy;
import app.layout.cluster.InterClusterEdgeResolver;
import app.layout.engine.SplitHandler;
import app.layout.planar.EmbeddingListener;
import app.layout.planar.LayoutHost;
import app.graphkeys.LayoutKeys;
import app.layout.tree.ClusterNode;
import app.layout.tree.ClusterTree;
import app.layout.tree.TreeWalker;

/**
 * Split handler. It replaces each cluster node by a ring of glue nodes, one per crossing edge, and
 * gives the engine the resulting edge order.
 */
public class NodeSplitter implements SplitHandler
{

  /**
   * Key under which the split edges' insets are published for InsetsAdjuster.
   */
  public static final String INSETS_KEY =
      "y.layout.orthogonal.cluster.NodeSplitter.INSETS_KEY";

  private ClusterHierarchy hierarchy;
  private Graph graph;
  private ClusterTree sequencer;
  private EdgeList clusterNodes;
  private LayoutHost nodeOrder;
  private ValueGetter insetsMap;
  private EdgeMap insetsData;
  private EmbeddingListener listener;

  public NodeSplitter(ClusterHierarchy p_h,
                                  EdgeList p_clusterNodes)
  {
    this.hierarchy = p_h;

    this.clusterNodes = p_clusterNodes;
    this.graph = hierarchy.getGraph();

    // node insets used to adjust split gaps
    insetsMap =
        graph.getDataProvider( LayoutKeys.NODE_INSETS);
    // create temp map to store processed gaps
    if (insetsMap != null) {
      insetsData = graph.createEdgeMap();
      graph.addDataProvider( INSETS_KEY,
          insetsData);
    }

    this.sequencer = hierarchy.getTree();
  }


  /**
   * The layout host and mode from the engine are ignored; this class builds its own host in split.
   */
  public void setLayoutHost(LayoutHost p_nodeOrder)
  {
    // nothing to do
  }

  public void setMode(int p_flags)
  {
    // nothing to do
  }

  /**
   * Dependencies must be resolved before splitting, since the split uses the linked and reverse
   * edges of crossing edges.
   */
  public void split()
  {
    // resolve the dependencies for the cluster edges
    InterClusterEdgeResolver.resolveForEdges( hierarchy, clusterNodes);

    // now split the nodes
    hierarchy.beginSplit();
    // beginSplit and endSplit bracket all node splits done by the visitor.
    TreeWalker.walk(new NodeSplitVisitor( this, null), sequencer);
    hierarchy.endSplit();

    nodeOrder =
        new LayoutHost( hierarchy.getGraph());

    // determine new outedge order
    EdgeIterator ei =
        hierarchy.getGraph().edges();
    while (ei.ok()) {
      Edge de = ei.edge();
      Edge src =
          hierarchy.getReverseEdge( de);
      nodeOrder.setReverseEdge(
          de,
          src);

      // mark the edges of glue nodes
      if (hierarchy.isGlueEdge( de)) {
        nodeOrder.markGlueEdge( de);
      }
      ei.next();
    }

    // determine final nodeorder
    // for every node
    ElementCursor nodeCursor =
        graph.nodes();
    while (nodeCursor.ok()) {
      // if node was split
      Node2 gonad = nodeCursor.getElement();
      // Split and dummy nodes keep the edge order given by placeEdge, not one recomputed by the
      // host.
      if (hierarchy.isSplitNode( gonad) ||
          hierarchy.isDummyNode( gonad)) {
        nodeOrder.keepOrder( gonad);
      }
      nodeCursor.next();
    }

    nodeOrder.buildOrder();

    // if insets are used, add a listener which keeps
    // the insets of split and merged edges
    if( insetsData != null ) {
      listener = new SplitterEdgeListener( this, insetsData );
      nodeOrder.addListener(listener);
    }

    // the order starts at the first edge of the node
    // of the first child of the root cluster
    ClusterNode firstCluster =
        (ClusterNode) sequencer.getRoot().getChildren().first();
    Edge de = hierarchy.getNodeEdges( firstCluster.getNode()).edges().edge();
    nodeOrder.setStartEntry( nodeOrder.entryFor( de));
  }


  public LayoutHost getLayoutHost()
  {
    return nodeOrder;
  }


  /**
   * Releases the map and listener before disposing the host, and only then reroutes the original
   * edges from the final layout.
   */
  public void restore()
  {
    // throw away map if initialized
    if( insetsData != null ) {
      graph.removeDataProvider( INSETS_KEY );
      graph.disposeEdgeMap( insetsData );
    }
    if( listener != null ) {
      nodeOrder.removeListener( listener );
    }
    nodeOrder.dispose();

    // route the original edges
    ClusterEdgeRouter.route(hierarchy, clusterNodes);
  }


  /**
   * Prints the border edges of every cluster node. For debugging.
   */
  private void printBorders()
  {
    TreeWalker.walk(
        new NodeDebugVisitor(this, null),
        sequencer);
  }

  static ClusterHierarchy getHierarchy(NodeSplitter splitter)
  {
    return splitter.hierarchy;
  }

  static Graph getGraph(NodeSplitter splitter)
  {
    return splitter.graph;
  }

  static ValueGetter getInsetsMap(NodeSplitter splitter)
  {
    return splitter.insetsMap;
  }

  static EdgeMap getInsetsData(NodeSplitter splitter)
  {
    return splitter.insetsData;
  }
}
