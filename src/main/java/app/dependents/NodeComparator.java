/*
 * Comparator that passes every comparison to the owning panel's compareItems, so sorting follows
 * that panel's ordering.
 */
package app.dependents;

import java.util.Comparator;

class NodeComparator implements Comparator {
  public int compare(Object obj1, Object obj2) {
    return this.owner.compareItems(obj1, obj2);
  }

  final LayoutTreePanel owner;

  NodeComparator(LayoutTreePanel owner) {
    this.owner = owner;
  }

}
