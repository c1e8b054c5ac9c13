/*
 * Splits a point chain into consecutive Segment objects, sums their integer lengths and locates
 * the point at a given fraction of the total length, returning it with its segment as a
 * SegmentCursor.
 */
package diagram.route;

import java.awt.Point;

class Polyline
{
  private Segment[] segments;
  public int totalLength;

  public Polyline(Point[] points)
  {
    segments = buildSegments(points);
    int length = 0;
    for(int jdx = (segments == null ? 0 : segments.length),
      idx = 0; idx < jdx; idx++)
      length += segments[idx].length;
    totalLength = length;

  }

  private Segment[] buildSegments(Point[] points)
  {
    // Fewer than two points give no segments, so totalLength is 0 and locate always returns null.
    int jdx = points == null ? 0 : points.length;
    if(jdx > 1)
    {
      Segment[] segments = new Segment[jdx - 1];
      for(int idx = 0; idx < jdx - 1; idx++)
        segments[idx] = new Segment(points[idx], points[idx + 1]);
      return segments;
    }
    else
      return null;
  }

  public SegmentCursor locate(double fraction)
  {
    int passed = 0;
    // E.g. segment lengths 30 and 70 with fraction 0.5: waypoint is 50, the first segment ends at
    // 30 and the second at 100 > 50, so the point lies 20 along the second.
    int waypoint = (int)(this.totalLength * fraction);
    for(int jdx = (segments == null ? 0 : segments.length),
      idx = 0; idx < jdx; idx++)
    {
      passed += segments[idx].length;
      // The strict comparison puts a boundary point at offset 0 of the next segment and makes a
      // fraction of 1.0 find nothing.
      if(passed > waypoint)
      {
        int overshot = passed - segments[idx].length;
        int offset = waypoint - overshot;
        Point point = segments[idx].pointAtDistance(offset);
        return new SegmentCursor(segments[idx], point);
      }
    }
    return null;
  }
}
