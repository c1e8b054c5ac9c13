package app.layout.engine;

import java.util.HashMap;
import java.util.Map;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.ValueGetter;
import app.layout.planar.LayoutHost;

/**
 * The orthogonal representation that the stages of the orthogonal engine read and change: the
 * direction in which each edge leaves its source, the gaps above and below it (in grid cells), the
 * edge weights and the reverse of each edge, as the embedding of the split graph pairs them.
 */
public class OrthogonalRepresentation
{
  private final Graph graph;
  private LayoutHost host;
  private final Map<Edge, Direction> directions = new HashMap<Edge, Direction>();
  private final Map<Edge, Integer> topGaps = new HashMap<Edge, Integer>();
  private final Map<Edge, Integer> bottomGaps = new HashMap<Edge, Integer>();
  private ValueGetter weights;

  public OrthogonalRepresentation(Graph graph)
  {
    this.graph = graph;
  }

  public Graph getGraph()
  {
    return graph;
  }

  void setHost(LayoutHost host)
  {
    this.host = host;
  }

  public Edge getReverseEdge(Edge edge)
  {
    return host == null || edge == null ? null : host.getRepresentative(edge);
  }

  /** An edge with no direction (a self loop, or the reverse twin of a routed edge) is not routed. */
  public boolean isIgnored(Edge edge)
  {
    return !directions.containsKey(edge);
  }

  public Direction getDirection(Edge edge)
  {
    return directions.get(edge);
  }

  void setDirection(Edge edge, Direction direction)
  {
    directions.put(edge, direction);
  }

  public void setTopGap(Edge edge, int gap)
  {
    if (edge != null) {
      topGaps.put(edge, gap);
    }
  }

  public void setBottomGap(Edge edge, int gap)
  {
    if (edge != null) {
      bottomGaps.put(edge, gap);
    }
  }

  public int getTopGap(Edge edge)
  {
    Integer g = topGaps.get(edge);
    return g == null ? 0 : g;
  }

  public int getBottomGap(Edge edge)
  {
    Integer g = bottomGaps.get(edge);
    return g == null ? 0 : g;
  }

  public void setEdgeWeights(ValueGetter weights)
  {
    this.weights = weights;
  }

  /** The weight of the edge (1 without weights); a heavy edge pulls its nodes together. */
  public int getWeight(Edge edge)
  {
    return weights == null ? 1 : Math.max(1, weights.getInt(edge));
  }
}
