/*
 * Base for unit types, holding a fixed ordinal that UnitConverter uses as a table index.
 */
package app.units;

public class UnitBase {
   private int ordinal;

   protected UnitBase(int ordinal) {
      this.ordinal = ordinal;
   }

   protected int getOrdinal() {
      return ordinal;
   }
}
