/*
 * Pairs a Segment with a point on it and places labels relative to that point: labelPoint first
 * moves x along the rest of the segment, then moves y along a line perpendicular to it.
 */
package v.notation;

import java.awt.Point;

/**
 * Contains Segment on polyline and point within relatively the Segment.
 */
class SegmentAnchor {

   public final Segment segment;
   public final Point anchor;

   public SegmentAnchor(final Segment segment, final Point anchor) {
      this.segment = segment;
      this.anchor = anchor;
   }

   public Point labelPoint(final int x, final int y, final boolean neverRwv) {
      // neverRwv flips the direction of the x step.
      final int R = neverRwv ? -1 : 1;
      final Point pi = new Segment(anchor, segment.end).pointAt(x * R);
      final Point
         n = anchor,
         p = pi;
      int
         pX = Math.abs(p.x - n.x),
         pY = Math.abs(p.y - n.y);
      // For a negative x the deltas are negated, which flips the side the perpendicular is built
      // on.
      if (x < 0) {
         pX = -pX;
         pY = -pY;
      }
      // second point of a line perpendicular to the segment at p
      final Point pp;
      // Horizontal and vertical cases use a fixed offset of 50 for the second point; the general
      // case uses the swapped deltas, which gives a perpendicular direction.
      if (pY == 0) {
         final int d = x < 0 ? -50 : 50;
         pp = new Point(p.x, p.x >= n.x ? (p.y + d) : (p.y - d));
      } else
      if (pX == 0) {
         final int d = x < 0 ? -50 : 50;
         pp = new Point(p.y > n.y ? (p.x - d) : (p.x + d), p.y);
      } else {
         pp = new Point(p.y > n.y ? (p.x - pY) : (p.x + pY), p.x > n.x ? (p.y + pX) : (p.y - pX));
      }
      // y is measured along that perpendicular, starting from p.
      return new Segment(p, pp).pointAt(y);
   }
}
