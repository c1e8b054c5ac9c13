package app.tree6;

import java.text.Collator;
import java.util.Comparator;

import app.diagram.Diagram2;
import app.galriza.ElementLabels;

/**
 * That's a <i>very</i> simple utility class.
 * Just used to sort a list of diagrams by their names.
 */
class NodeNameComparator implements Comparator {
   final ElementGroupNode owner;
   private final Collator collator;

   /**
    * That's a <i>very</i> simple utility class.
    * Just used to sort a list of diagrams
    *
    * @param theOwner the group
    */
   NodeNameComparator(ElementGroupNode theOwner) {
      owner = theOwner;
      // Taken once and reused, so that every comparison in a sort uses the same collator.
      collator = ElementLabels.getCollator();
   }

   /**
    * Returns a collator with which to perform comparisons.
    *
    * @return java.text.Collator  Collator instance
    */
   private Collator getCollator() {
      return collator;
   }

   /**
    * Compare two diagram.
    *
    * @param o1 first object
    * @param o2 second object
    * @return -1, 0, or 1 depending on whether o1 is less, equal to,
    *         or greater to o2, respectively
    */
   public int compareElements(Diagram2 o1, Diagram2 o2) {
      if (o1 == null && o2 == null) {
         return 0;
      } else if (o1 == null && o2 != null) {
         return -1; // nulls always less than non-nulls
      } else if (o1 != null && o2 == null) {
         return 1;  // non-nulls always greater than nulls
      } else {      // both non-null

         String name1 = o1.getSortName();
         String name2 = o2.getSortName();

         if (name1 == null && name2 == null) {
            return 0;
         } else if (name1 == null && name2 != null) {
            return -1; // nulls always less than non-nulls
         } else if (name1 != null && name2 == null) {
            return 1;  // non-nulls always greater than nulls
         } else {        // both non-null

            // sort in ascending order
            return ElementLabels.compareStringsIgnoreCase(getCollator(), name1, name2);
         }// end else both non-null
      }// end else both non-null
   }

   /**
    * Compare two diagram.
    *
    * @param o1 first object
    * @param o2 second object
    * @return -1, 0, or 1 depending on whether o1 is less, equal to,
    *         or greater to o2, respectively
    */
   public int compare(Object o1, Object o2) {
      // Both arguments must be Diagram2 or null; anything else throws ClassCastException.
      return compareElements((Diagram2)o1, (Diagram2)o2);
   }
}// end of class NodeNameComparator
