/*
 * Orders Diagram2 objects by name, ignoring case, using the collator taken from ElementLabels.
 */
package app.diagram.view;

import java.text.Collator;
import java.util.Comparator;

import app.galriza.ElementLabels;
import app.diagram.Diagram2;

class SubDiagramComparator implements Comparator {
  final DiagramSelectionPanel owner;

  SubDiagramComparator(DiagramSelectionPanel owner) {
    this.owner = owner;
    this.collator = ElementLabels.getCollator();
  }

  private final Collator collator;

  private Collator getCollator() {
    return collator;
  }

  // unnamed diagrams sort after named ones
  public int compareNames(Diagram2 d2, Diagram2 d1) {
    String n2 = d2.getDiagramName();
    String n1 = d1.getDiagramName();
    // Null and empty names count alike, so two unnamed diagrams compare equal, and the names "B"
    // and "" give -1.
    boolean unnamed2 = (n2 == null || n2.length() == 0);
    boolean unnamed1 = (n1 == null || n1.length() == 0);
    if (unnamed2 && !unnamed1) {
      return 1;
    } else
    if (!unnamed2 && unnamed1) {
      return -1;
    } else
    if (unnamed2 && unnamed1) {
      return 0;
    } else {
      return ElementLabels.compareStringsIgnoreCase(getCollator(), n2, n1);
    }

  }

  public int compare(Object o1, Object o2) {


    // Both arguments must be Diagram2, or the cast throws ClassCastException.
    return compareNames((Diagram2) o1, (Diagram2) o2);
  }

}
