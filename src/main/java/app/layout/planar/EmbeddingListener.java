package app.layout.planar;

import app.graph.Edge;

/**
 * Listens to the embedding (LayoutHost) as it splits an edge into several, merges several into one
 * and routes an edge.
 */
public interface EmbeddingListener
{
  void edgeSplit(Edge parent, Edge[] children);

  void edgesMerged(Edge[] children, Edge parent);

  void beforeRoute(Edge edge, RouteSegment[] before, RouteSegment[] after);

  void afterRoute(Edge edge, RouteSegment[] before, RouteSegment[] after);
}
