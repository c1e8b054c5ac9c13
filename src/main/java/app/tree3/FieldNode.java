/*
 * Tree node for a LineList, built by handing the list's non-empty lines to the NameListNode
 * constructor.
 */
package app.tree3;

import v.form.LineList;

class FieldNode extends NameListNode {
   final ImportSelectionDialog owner;
   public FieldNode(ImportSelectionDialog owner, LineList list) {
      super(owner, list, list.getNonEmptyLines());
      this.owner=owner;
   }
   
}
