package app.layout.planar;

import geometry.Point2;

/**
 * One straight piece of an edge's route, from one point to the next.
 */
public class RouteSegment
{
  private final Point2 start;
  private final Point2 end;

  public RouteSegment(Point2 start, Point2 end)
  {
    this.start = start;
    this.end = end;
  }

  public Point2 getStart()
  {
    return start;
  }

  public Point2 getEnd()
  {
    return end;
  }
}
