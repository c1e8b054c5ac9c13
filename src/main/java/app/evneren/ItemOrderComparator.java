package app.evneren;

import java.util.Comparator;

import app.diagram.Diagram2;

/**
 * Sorts diagram nodes by the position of their diagram in order; diagrams not listed there share
 * the value order.length and so sort after all listed ones.
 */
class ItemOrderComparator implements Comparator {

   final Diagram2[] order;
   final DiagramNode2[] items;
   final ModelElementNode owner;

   ItemOrderComparator(ModelElementNode owner, Diagram2[] order, DiagramNode2[] items) {
      this.owner = owner;
      this.order = order;
      this.items = items;
   }

   public int compareItems(final DiagramNode2 node1, final DiagramNode2 node2) {
      // Index subtraction cannot overflow because both values lie between zero and order.length.
      return orderIndex(node1) - orderIndex(node2);
   }

   public int orderIndex(final DiagramNode2 node) {
      if (node instanceof DiagramNode2) {
         final Diagram2 candidate = node.getDiagram();
         for (int j = 0; j < order.length; j++) {
            if (candidate == order[j]) {
               return j;
            }
         }
      }
      return order.length;
   }

   /* (non-Javadoc)
    * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
    */
   public int compare(final Object node1, final Object node2) {
      return compareItems((DiagramNode2) node1, (DiagramNode2) node2);
   }
}
