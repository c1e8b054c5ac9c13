/*
 * Walks a node's children list in order by index and reports no elements while the list is null;
 * the list is re-read on every call, so changes during iteration show up.
 */
package app.evneren;

import java.util.Enumeration;

class ChildEnumeration implements Enumeration {
   int index;
   final BaseTreeNode node;

   ChildEnumeration(BaseTreeNode node) {
      this.node = node;
      this.index = 0;
   }

   public boolean hasMoreElements() {
      if (this.node.children != null) {
         return this.index < this.node.children.size();
      } else {
         return false;
      }
   }

   public Object nextElement() {
      return this.node.children.get(this.index++);
   }
}
