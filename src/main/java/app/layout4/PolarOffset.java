/*
 * Holds a mutable polar offset, with the radius and an angle in radians, whose fields
 * PolarLabelModel reads directly.
 */
package app.layout4;

import geometry.Point2;

/**
 * Offset in polar coordinates.
 *
 */
public class PolarOffset {
   double radius;
   double theta;


   /**
    * Defaults to radius 50 along the reference direction.
    */
   public PolarOffset() {
      radius = 50.0;
      theta = 0.0d;
   }


   public PolarOffset(double radius, double theta) {
      this.radius = radius;
      this.theta = theta;
   }


   /**
    * Returns radius and theta as the point's x and y, not as Cartesian coordinates.
    */
   public Point2 toPoint() {
      return new Point2(radius, theta);
   }


   public void setOffset(double adx, double ady) {
      radius = adx;
      theta = ady;
   }


   public String toString() {
      StringBuffer s = new StringBuffer(getClass().toString());
      s.append(" radius=");
      s.append(radius);
      s.append("  theta(deg)=");
      s.append(Math.toDegrees(theta));
      return s.toString();
   }

}
