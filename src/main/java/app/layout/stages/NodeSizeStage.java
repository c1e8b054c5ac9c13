package app.layout.stages;

import app.graph.ValueGetter;
import app.layout.engine.OrthogonalRepresentation;

/**
 * The stage of the orthogonal engine that settles the size of the split nodes: it hands the edge
 * weights to the representation, so the engine keeps heavy edges (a cluster's border ring) short.
 */
public class NodeSizeStage
{
  protected OrthogonalRepresentation representation;
  private ValueGetter edgeWeights;

  public void setRepresentation(OrthogonalRepresentation representation)
  {
    this.representation = representation;
  }

  public void setEdgeWeights(ValueGetter weights)
  {
    this.edgeWeights = weights;
  }

  public void splitClusterNodes()
  {
    representation.setEdgeWeights(edgeWeights);
  }
}
