/*
 * Sorts message connectors by ascending getOrder for DiagramImporter's sequence numbering; equal
 * orders compare as equal, so the stable Arrays.sort keeps their original relative order.
 */
package v.diagram.importer;

import java.util.Comparator;

import app.diagram.Connector;

class MessageOrderComparator implements Comparator {

   final DiagramImporter owner;
   
   MessageOrderComparator(final DiagramImporter owner) {
      this.owner = owner;
   }

   public int compare(final Object o, final Object o1) {
      final Connector m1 = (Connector)o;
      final Connector m2 = (Connector)o1;
      if (m2.getOrder() < m1.getOrder()) return 1;
      if (m2.getOrder() > m1.getOrder()) return -1;
      return 0;
   }
}
