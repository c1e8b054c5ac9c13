/*
 * Holds two points and their integer length, and computes points at a signed distance from start
 * along the line through them; Polyline and SegmentAnchor build on it to anchor and place labels.
 */
package v.notation;

import java.awt.Point;

/**
 * Straight segment between two points; its length is the Euclidean distance, truncated to int.
 */
class Segment {

   public final Point start;
   public final Point end;
   public final int   length;

   public Segment(final Point start, final Point end) {
      this.start  = start;
      this.end    = end;
      final int
         dx = start.x - end.x,
         dy = start.y - end.y;
      final double
         sum = Math.pow(dx, 2) + Math.pow(dy, 2);
      // Example: (0,0) to (3,4) gives length 5, while (0,0) to (1,1) gives 1 after truncation.
      length   = (int)Math.pow(sum, 0.5);
   }

   /**
    * Point at the given distance from start towards end; distance can be negative.
    */
   public Point pointAt(final int distance) {
      final int
         dy   = start.y - end.y,
         abDx = Math.abs(start.x - end.x),
         abDy = Math.abs(dy);
      // Vertical and horizontal segments step along one axis directly; a positive distance moves
      // toward end, a negative one away from it.
      if (distance == 0) {
         return new Point(start);
      } else
      if (abDx == 0) {
         return end.y > start.y
                   ? new Point(start.x, start.y + distance)
                   : new Point(start.x, start.y - distance);
      } else
      if (abDy == 0) {
         return end.x > start.x
                   ? new Point(start.x + distance, start.y)
                   : new Point(start.x - distance, start.y);
      } else {
         final double
            alpha = Math.atan(abDy / (double)abDx);
         int cos = (int) (Math.sin(alpha) * Math.abs(distance));
         int sin = (int) (Math.cos(alpha) * Math.abs(distance));
         if (start.x > end.x) {
            if (distance > 0) sin = -sin;
         } else {
            if (distance <= 0) sin = -sin;
         }
         if (start.y > end.y) {
            if (distance > 0) cos = -cos;
         } else {
            if (distance <= 0) cos = -cos;
         }
         return new Point(sin + start.x, cos + start.y);
      }
   }
}
