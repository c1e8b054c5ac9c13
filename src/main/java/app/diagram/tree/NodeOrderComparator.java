/*
 * Comparator that places tree nodes in the order their ids appear in a sort-id array; ids are
 * looked up only for SortableNode instances.
 */
package app.diagram.tree;

import java.util.Comparator;

class NodeOrderComparator
  implements Comparator
{
  final String[] sortIds;
  final ModelTreeNode[] siblings;
  final ModelTreeNode parent;

  NodeOrderComparator(ModelTreeNode parent, String[] sortIds, ModelTreeNode[] siblings)
  {
    this.parent = parent;
    this.sortIds = sortIds;
    this.siblings = siblings;
  }

  public int compareNodes(ModelTreeNode first, ModelTreeNode second)
  {
    // Subtracting ranks works because ranks are small non-negative ints: ranks 2 and 5 give -3, so
    // the first node sorts earlier.
    return orderIndex(first) - orderIndex(second);
  }

  // nodes without a listed sort id go last
  public int orderIndex(ModelTreeNode node)
  {
    if ((node instanceof SortableNode)) {
      String id = ((SortableNode)node).getId3();

      for (int i = 0; i < this.sortIds.length; i++) {
        if (id.equals(this.sortIds[i])) {
          return i;
        }
      }
    }

    return this.siblings.length;
  }

  public int compare(Object first, Object second)
  {
    return compareNodes((ModelTreeNode)first, (ModelTreeNode)second);
  }
}
