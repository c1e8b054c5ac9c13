/*
 * Enumerates a node's loaded children in list order, reading the owner's live list on every call.
 */
package app.diagram.tree;

import java.util.Enumeration;

class ChildEnumeration implements Enumeration {

  int index;
  final ModelTreeNode owner;

  ChildEnumeration(ModelTreeNode node) {
    this.owner = node;
    this.index = 0;
  }

  public boolean hasMoreElements() {
    // A node whose children are not loaded, or have been disposed, yields no elements.
    if (owner.children != null) {
      return (index < owner.children.size());
    }
    return false;
  }

  public Object nextElement() {
    return owner.children.get(index++);
  }

}
