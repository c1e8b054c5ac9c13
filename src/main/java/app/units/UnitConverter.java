/*
 * Converts between length units with a square table of multipliers, indexed by the ordinals of the
 * source and target units. The table is sized from LengthUnit.getCount, so it covers every unit
 * defined there. A pair that is never set in the static block reads as 0.0. convert returns the
 * multiplier, not a converted length; the caller multiplies its value by the result.
 */
package app.units;

public class UnitConverter {
   private static double[][] factors = new double[LengthUnit.getCount()][LengthUnit.getCount()];

   static {
      // Same-unit pairs are set to 1 so that converting a unit to itself leaves the value
      // unchanged.
      factors[LengthUnit.POINT.getOrdinal()][LengthUnit.POINT.getOrdinal()] = 1;
      factors[LengthUnit.METRE.getOrdinal()][LengthUnit.METRE.getOrdinal()] = 1;
      factors[LengthUnit.CENTIMETRE.getOrdinal()][LengthUnit.CENTIMETRE.getOrdinal()] = 1;
      factors[LengthUnit.INCH.getOrdinal()][LengthUnit.INCH.getOrdinal()] = 1;

      factors[LengthUnit.POINT.getOrdinal()][LengthUnit.METRE.getOrdinal()] = 0.00035277777778;
      factors[LengthUnit.POINT.getOrdinal()][LengthUnit.CENTIMETRE.getOrdinal()] = 0.035277777778;
      factors[LengthUnit.POINT.getOrdinal()][LengthUnit.INCH.getOrdinal()] = 0.013888888889;
      factors[LengthUnit.METRE.getOrdinal()][LengthUnit.POINT.getOrdinal()] = 2834.643;
      factors[LengthUnit.METRE.getOrdinal()][LengthUnit.CENTIMETRE.getOrdinal()] = 100;
      factors[LengthUnit.METRE.getOrdinal()][LengthUnit.INCH.getOrdinal()] = 39.37;
      factors[LengthUnit.CENTIMETRE.getOrdinal()][LengthUnit.POINT.getOrdinal()] = 28.34643;
      factors[LengthUnit.CENTIMETRE.getOrdinal()][LengthUnit.METRE.getOrdinal()] = 0.01;
      factors[LengthUnit.CENTIMETRE.getOrdinal()][LengthUnit.INCH.getOrdinal()] = 0.3937;
      // For example, convert(INCH, POINT) reads this entry as 72, so 2 inches become 2 × 72 = 144
      // points.
      factors[LengthUnit.INCH.getOrdinal()][LengthUnit.POINT.getOrdinal()] = 72;
      factors[LengthUnit.INCH.getOrdinal()][LengthUnit.METRE.getOrdinal()] = 0.0254;
      // For example, convert(INCH, CENTIMETRE) returns 2.54, so 3 inches become 3 × 2.54 = 7.62
      // centimetres.
      factors[LengthUnit.INCH.getOrdinal()][LengthUnit.CENTIMETRE.getOrdinal()] = 2.54;
   }

   /**
    * Each unit's ordinal selects a row or a column; a null unit throws a NullPointerException when
    * its ordinal is read.
    */
   public static double convert(LengthUnit from, LengthUnit to) {
      return factors[from.getOrdinal()][to.getOrdinal()];
   }
}
