package geometry.predicates;

/**
 * A point in homogeneous coordinates (X, Y, W) of exact numbers: the Cartesian point is
 * (X/W, Y/W). The kernel that made it does its predicates.
 */
public class HomogeneousPoint {

   private ExactNumber X, Y, W;

   private final GeometryKernel kernel;

   /* the coordinates as doubles, for the filtered predicates */
   private double xCoord, yCoord, wCoord;

   public HomogeneousPoint(ExactNumber x, ExactNumber y, GeometryKernel kernel) {
      this(x, y, x.one(), kernel);
   }

   public HomogeneousPoint(ExactNumber x, ExactNumber y, ExactNumber w, GeometryKernel kernel) {
      X = x;
      Y = y;
      W = w;
      this.kernel = kernel;
      init();
   }

   /** Brings W to a positive sign, which the comparisons rely on, and caches the doubles. */
   public final void init() {
      if (W.signum() < 0) {
         X = X.negate();
         Y = Y.negate();
         W = W.negate();
      }
      xCoord = X.doubleValue2();
      yCoord = Y.doubleValue2();
      wCoord = W.doubleValue2();
   }

   public ExactNumber getX() {
      return X;
   }

   public ExactNumber getY() {
      return Y;
   }

   public ExactNumber getW() {
      return W;
   }

   public double x() {
      return xCoord;
   }

   public double y() {
      return yCoord;
   }

   public double w() {
      return wCoord;
   }

   public GeometryKernel getKernel() {
      return kernel;
   }

   /** (1, 2, 1) and (2, 4, 2) are the same point. */
   @Override
   public boolean equals(Object o) {
      if (this == o)
         return true;
      if (!(o instanceof HomogeneousPoint))
         return false;
      HomogeneousPoint that = (HomogeneousPoint) o;
      return X.multiply(that.W).subtract(that.X.multiply(W)).signum() == 0
            && Y.multiply(that.W).subtract(that.Y.multiply(W)).signum() == 0;
   }

   @Override
   public int hashCode() {
      return Double.hashCode(xCoord / wCoord) * 31 + Double.hashCode(yCoord / wCoord);
   }

   @Override
   public String toString() {
      return "(" + X + "," + Y + "," + W + ")";
   }
}
