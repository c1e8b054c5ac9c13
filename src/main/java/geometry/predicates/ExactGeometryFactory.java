/*
 * Builds points whose coordinates are exact rationals. Each double is split into an integer
 * numerator and a power-of-two denominator, and the two fractions are merged into one homogeneous
 * point with a shared weight. A flag selects HybridNumber or BigIntNumber for the components.
 */
package geometry.predicates;

import java.math.BigInteger;

/**
 * Exact Geometry
 *
 *
 */
public class ExactGeometryFactory extends ShapeFactory {

   static private final ExactGeometryFactory  instance = new ExactGeometryFactory();

   private boolean useExactArithmetic = true;


   /**
    * Returns the shared instance of this factory.
    */
   static public ExactGeometryFactory getInstance() {
      return instance;
   }

   public Object makePoint(double x, double y) {
      BigInteger[] nos = new BigInteger[2];
      BigInteger[] dos = new BigInteger[2];
      toFraction(x, nos);
      toFraction(y, dos);

      ExactNumber nx, ny, dx, dy;
      if (useExactArithmetic) {
         nx = new HybridNumber(nos[0]);
         dx = new HybridNumber(nos[1]);
         ny = new HybridNumber(dos[0]);
         dy = new HybridNumber(dos[1]);
      }
      else {
         nx = new BigIntNumber(nos[0]);
         dx = new BigIntNumber(nos[1]);
         ny = new BigIntNumber(dos[0]);
         dy = new BigIntNumber(dos[1]);
      }

      // Uses a common denominator: x = nx/dx and y = ny/dy become (nx·dy, ny·dx, dx·dy); e.g. the
      // fractions 1/2 and 3/1 would give (1, 6, 2).
      ExactNumber X = nx.multiply(dy);
      ExactNumber Y = ny.multiply(dx);
      ExactNumber W = dx.multiply(dy);

      HomogeneousPoint result = new HomogeneousPoint(X, Y, W, this);
      result.init();
      return result;
   }


   /* ------ private utilities from here on ------ */

   static private BigInteger ONE = BigInteger.valueOf(1);
   static private BigInteger TWO = BigInteger.valueOf(2);

   /** Writes the numerator and denominator of the exact value of x into result. */
   static private void toFraction(double x, BigInteger[] result) {
      // split the bits into sign, exponent and mantissa
      long rx = Double.doubleToLongBits(x);
      int sgn = (rx >> 63 == 0 ? 1 : -1);
      // This is the IEEE 754 layout: 11 exponent bits above 52 mantissa bits.
      int exponent = (int) ((rx >> 52) & 0x7ff);
      long fraction;
      // An exponent field of zero means zero or a subnormal value; shifting the mantissa left once
      // equals using exponent 1 without the hidden bit.
      if (exponent == 0) {
         fraction = (rx & 0xfffffffffffffL) << 1; /* possibly a denormalized number */
      }
      else {
         fraction = (rx & 0xfffffffffffffL) | (1L << 52);
      }
      exponent -= 1075; /* 1075 = 1023 + 52 */
      // The value is fraction·2^exponent; e.g. 0.5 gives 2^52 over 2^53, left unreduced.
      result[0] = BigInteger.valueOf(sgn * fraction);
      if (exponent == 0)
         result[1] = ONE;
      else if (exponent > 0) {
         result[0] = result[0].multiply(TWO.pow(exponent));
         result[1] = ONE;
      }
      else
         result[1] = TWO.pow(-exponent);
   }

}
