/*
 * Orders tag entries by name ignoring case, so 'beta' sorts before 'Gamma'; anything other than
 * NameItem fails the cast.
 */
package app.branch;

import java.util.Comparator;

class NameComparator implements Comparator {
   final TagChooser owner;

   NameComparator(TagChooser owner) {
      this.owner = owner;
   }

   public int compareNames(NameItem labelLine, NameItem baseLabelLine) {
      String label = labelLine.getName();
      String baseLabel = baseLabelLine.getName();
      return label.compareToIgnoreCase(baseLabel);
   }

   public int compare(Object item1, Object item2) {
      return compareNames((NameItem) item1, (NameItem) item2);
   }

}
