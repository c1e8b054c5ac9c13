package app.layout.stages;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Graph;
import app.layout.engine.OrthogonalRepresentation;

/**
 * The stage of the orthogonal engine that sets the gaps beside each edge, in grid cells of
 * gridSize: an edge runs at least baseGap cells away from its neighbours.
 */
public class GapStage
{
  protected Graph graph;
  protected OrthogonalRepresentation representation;
  protected int gridSize = 1;
  private int baseGap;

  public void setGraph(Graph graph)
  {
    this.graph = graph;
  }

  public void setRepresentation(OrthogonalRepresentation representation)
  {
    this.representation = representation;
  }

  public void setGridSize(int gridSize)
  {
    this.gridSize = Math.max(1, gridSize);
  }

  public void setBaseGap(int baseGap)
  {
    this.baseGap = baseGap;
  }

  /** Raises every gap below the base gap to it. */
  public void applyInsets()
  {
    for (EdgeIterator ei = graph.edges(); ei.ok(); ei.next()) {
      Edge e = ei.edge();
      if (!representation.isIgnored(e)) {
        representation.setTopGap(e, Math.max(baseGap, representation.getTopGap(e)));
        representation.setBottomGap(e, Math.max(baseGap, representation.getBottomGap(e)));
      }
    }
  }
}
