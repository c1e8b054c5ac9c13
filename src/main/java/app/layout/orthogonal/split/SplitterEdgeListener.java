/*
 * Keeps the per-edge insets map in step while the layout host splits or merges edges. NodeSplitter
 * registers it only when inset data exists and removes it in restore.
 */
package app.layout.orthogonal.split;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.layout.planar.EmbeddingListener;
import app.layout.planar.RouteSegment;

/**
 * Passes the stored insets on to split and merged edges.
 */
class SplitterEdgeListener implements EmbeddingListener
{
  /**
   * This is the per-edge insets map from NodeSplitter, not a graph.
   */
  EdgeMap graph;
  private final NodeSplitter splitter;

  SplitterEdgeListener(NodeSplitter p_splitter, EdgeMap p_graph)
  {
    splitter = p_splitter;
    graph = p_graph;
  }

  public void edgeSplit(Edge dellVater,
                        Edge[] dellKids)
  {
    // Every piece of a split edge inherits the insets of the edge it came from.
    for (int i = 0; i < dellKids.length; i++) {
      graph.set( dellKids[ i ],
          graph.get( dellVater ) ); // copy the value
    }
  }

  public void edgesMerged(Edge[] dellKids,
                        Edge dellVater)
  {
    // The merged edge takes the insets of the first part, so the array must hold at least one
    // edge.
    graph.set( dellVater,
        graph.get( dellKids[0] ) ); // copy the value
  }

  public void beforeRoute(Edge vorgänger,
                       RouteSegment[] vorher,
                       RouteSegment[] nachher)
  {
    // not used
  }

  public void afterRoute(Edge vorgänger,
                       RouteSegment[] vorher,
                       RouteSegment[] nachher)
  {
    // not used
  }
}
