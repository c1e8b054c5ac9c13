/*
 * Represents a chain of points as consecutive Segments and finds the point at a given fraction of
 * the chain's total length. The constructor builds the segments and sums their integer lengths
 * once; pointAtFraction then walks them to the segment that holds that distance and returns the
 * segment together with the point on it.
 */
package v.notation;

import java.awt.Point;

/**
 * This is polyline in geometrical sense (polygonal chain) with
 * Segment walking functionality.
 */
class Polyline {

   private Segment[] segments;
   /**
    * The sum of truncated segment lengths, so it can be slightly shorter than the true length; 0
    * for fewer than two points.
    */
   public  int       totalLength;

   public Polyline(final Point[] points) {
      segments = buildSegments(points);
      int p = 0;
      for (int i = 0, cnt = segments == null ? 0 : segments.length; i < cnt; i++) {
         final Segment segment = segments[i];
         p += segment.length;
      }
      totalLength = p;
   }

   private Segment[] buildSegments(final Point[] points) {
      final Segment[] segments;
      final int cnt = points == null ? 0 : points.length;
      // Fewer than two points give null segments, which the loops in this class treat as empty.
      if (cnt > 1) {
         segments = new Segment[cnt - 1];
         for (int i = 0; i < cnt - 1; i++) {
            segments[i] = new Segment(points[i], points[i +1]);
         }
      } else {
         segments = null;
      }
      return segments;
   }

   public SegmentAnchor pointAtFraction(final double precent) {
      // Example: segments 30 and 70 long with fraction 0.5 give stepLen 50; the first segment ends
      // at 30 and the second at 100 > 50, so the anchor lies 20 into the second segment.
      final int stepLen = (int)(totalLength * precent);
      int offset = 0;
      for (int i = 0, cnt = segments == null ? 0 : segments.length; i < cnt; i++) {
         final Segment segment = segments[i];
         offset += segment.length;
         if (offset > stepLen) {
            final int n = stepLen - (offset - segment.length);
            final Point anchor = segment.pointAt(n);
            return new SegmentAnchor(segment, anchor);
         }
      }
      // Null when stepLen reaches or passes the total length, as with a fraction of 1.0, or when
      // there are no segments.
      return null;
   }
}
