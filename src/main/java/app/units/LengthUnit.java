/*
 * Defines the length units as a fixed set of instances, each with an ordinal taken from a shared
 * counter.
 */
package app.units;

public class LengthUnit extends UnitBase {
   /**
    * The counter is declared before the unit fields, so it is set up before they are built. POINT,
    * METRE, CENTIMETRE and INCH therefore take ordinals 0 to 3 in declaration order, and getCount
    * returns 4.
    */
   private static int nextOrdinal = 0;

   private LengthUnit() {
      super(nextOrdinal++);
   }

   public static int getCount() {
      return nextOrdinal;
   }

   public static LengthUnit POINT = new LengthUnit();
   public static LengthUnit METRE = new LengthUnit();
   public static LengthUnit CENTIMETRE = new LengthUnit();
   public static LengthUnit INCH = new LengthUnit();
}
