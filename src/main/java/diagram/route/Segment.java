package diagram.route;

import java.awt.Point;

/**
* Represents a line segment of the polyline.
*/
class Segment
{
  /** The length of the segment. */
  public final int length;
  /** The start point of the segment. */
  public final Point start;
  /** The end point of the segment. */
  public final Point end;

  public Segment(Point firstPoint, Point secondPoint)
  {
    start = firstPoint;
    end = secondPoint;
    int width = start.x - end.x;
    int height = start.y - end.y;
    // Length is truncated to int: a 3 by 4 offset gives 5, and a 1 by 1 offset gives 1.
    length = (int)Math.pow(Math.pow(width, 2d) + Math.pow(height, 2d), 0.5);
  }

  /**
  * Gets the point along the segment at a given distance from its start.
  * @param distance Distance in pixels from the start toward the end.
  */
  public Point pointAtDistance(int distance)
  {
    // Axis-aligned segments are handled apart to avoid atan of a zero-width run; a zero-length
    // segment goes up the y branch.
    if(distance == 0)
      return new Point(start);
    else
    {
      int diffX = start.x - end.x;
      int diffY = start.y - end.y;

      int x = 0, y = 0;
      int absX = Math.abs(diffX);
      int absY = Math.abs(diffY);
      if(absX == 0)
      {
        if(end.y > start.y)
          return new Point(start.x, start.y + distance);
        else
          return new Point(start.x, start.y - distance);
      }
      else if(absY == 0)
      {
        if(end.x > start.x)
          return new Point(start.x + distance, start.y);
        else
          return new Point(start.x - distance, start.y);
      }
      else
      {
        double angle = Math.atan((double)absY / (double)absX);
        y = (int)(Math.sin(angle) * Math.abs(distance));
        x = (int)(Math.cos(angle) * Math.abs(distance));
        // Negative distances flip the direction, pointing back past the start instead of toward
        // the end.
        if(start.x > end.x)
        {
          if(distance > 0)
            x = -x;
        }
        else
        {
          if(distance <= 0)
            x = -x;
        }
        if(start.y > end.y)
        {
          if(distance > 0)
            y = -y;
        }
        else
        {
          if(distance <= 0)
            y = -y;
        }
        return new Point(x + start.x, y + start.y);
      }
    }
  }
}
