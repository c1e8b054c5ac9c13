package app.routing;

/**
 represents a circular obstacle around a node
 that must be avoided by the OrganicEdgeRouter.
 */
class CircleObstacle {
  /** properties necessary to calculate the repulsion of the obstacle **/
  public double centerX;
  public double centerY;
  public int edgeIndex;
  public double radius;
  public double weight;

  /** the stamp of the last check that visited this obstacle */
  public int stamp;

  /**
   * edgeIndex holds the node index that is compared against the routed edge's end nodes.
   */
  public CircleObstacle(final int edgeIndex2, final double centerX2, final double centerY2, final double radius2, final double weight2) {
    centerX = centerX2;
    centerY = centerY2;
    edgeIndex = edgeIndex2;
    radius = radius2;
    weight = weight2;
    // -1 differs from every stamp the router uses, since its counter starts at 0 and is
    // incremented before each use.
    stamp = -1;
  }
}
