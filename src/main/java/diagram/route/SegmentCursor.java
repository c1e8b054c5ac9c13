/*
 * Pairs a located point with the segment it lies on and derives from them a point moved along the
 * segment and then sideways from it, as used by LineRouter.pointAlongPolyline.
 */
package diagram.route;

import java.awt.Point;

class SegmentCursor
{
  public final Segment segment;
  /** The located point on the segment. */
  public final Point point;

  public SegmentCursor(Segment segment, Point point)
  {
    this.segment = segment;
    this.point = point;
  }

  /**
  * Moves along the segment by the given length and returns the point
  * at the given distance sideways from there.
  */
  public Point offsetPoint(int length, int distance, boolean reverse)
  {
    int rev = reverse ? -1 : 1;
    // The sub-segment from the located point to the segment end sets the direction of travel;
    // reverse negates the length.
    Segment seg = new Segment(point, segment.end);
    Point distal = seg.pointAtDistance(length * rev);
    int diffX = Math.abs(distal.x - point.x);
    int diffY = Math.abs(distal.y - point.y);
    if(length < 0)
    {
      diffX = -diffX;
      diffY = -diffY;
    }
    int x, y;
    // For horizontal travel the guide point is 50 pixels off in y (+50 when moving right or
    // standing still); for vertical travel it is 50 off in x (−50 when moving down).
    if(diffY == 0)
    {
      x = distal.x;
      if(distal.x >= point.x)
        y = distal.y + 50;
      else
        y = distal.y - 50;
    }
    else if(diffX == 0)
    {
      y = distal.y;
      if(distal.y > point.y)
        x = distal.x - 50;
      else
        x = distal.x + 50;
    }
    else
    {
      // For diagonal travel the differences are swapped to turn 90 degrees, e.g. point (0,0) and
      // distal (30,40) give guide (−10,70); a negative length negates both differences and so
      // flips the side.
      if(distal.y > point.y)
        x = distal.x - diffY;
      else
        x = distal.x + diffY;
      if(distal.x > point.x)
        y = distal.y + diffX;
      else
        y = distal.y - diffX;
    }
    Point slope = new Point(x, y);
    Segment slideSeg = new Segment(distal, slope);
    // The guide point only fixes the direction: the result lies distance pixels from distal toward
    // it, or the opposite way when distance is negative.
    return slideSeg.pointAtDistance(distance);
  }
}
