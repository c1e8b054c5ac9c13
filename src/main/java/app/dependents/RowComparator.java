/*
 * Orders tree paths by their current row in the owning panel's tree, top row first; a path that is
 * not shown has row -1 and sorts first.
 */
package app.dependents;

import java.util.Comparator;

import javax.swing.tree.TreePath;

class RowComparator implements Comparator {
  public int compare(Object one, Object other) {
    return this.owner.tree.getRowForPath((TreePath)one)-this.owner.tree.getRowForPath((TreePath)other);
  }

  final LayoutTreePanel owner;

  RowComparator(LayoutTreePanel owner) {
    this.owner = owner;
  }

}
