/*
 * Mutable Cartesian displacement, zero by default; OffsetLabelModel adds dx and dy to a node box's
 * minimum corner.
 */
package app.layout4;

import geometry.Point2;

/**
 * Offset with respect to the neighbourhood.
 *
 */
public class Offset {
   double dx;
   double dy;


   public Offset() {
      dx = 0.0;
      dy = 0.0;
   }


   public Offset(double adx, double ady) {
      dx = adx;
      dy = ady;
   }


   public Point2 toPoint() {
      return new Point2(dx, dy);
   }


   public void setOffset(double adx, double ady) {
      dx = adx;
      dy = ady;
   }
}
