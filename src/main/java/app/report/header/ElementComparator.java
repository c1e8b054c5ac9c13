/*
 * Orders header elements by their start offset.
 */
package app.report.header;

import java.util.Comparator;

class ElementComparator implements Comparator {
  
  final ElementList owner;

  ElementComparator(ElementList owner) {
    this.owner = owner;
  }

  public int compare(Object a, Object b) {
    BaseElement e1 = (BaseElement) a;
    BaseElement e2 = (BaseElement) b;
    // Equal starts compare as 0, so a TreeSet keeps only the first element added at an offset.
    return e1.getStart() - e2.getStart();
  }
}
