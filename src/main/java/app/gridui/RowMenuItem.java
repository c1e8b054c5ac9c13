/*
 * Menu item with the given text that keeps a row and its group for the menu handler.
 */
package app.gridui;

import javax.swing.JMenuItem;

import app.layout7.GroupNode;
import app.layout7.Node2;

class RowMenuItem extends JMenuItem {
   private Node2 row;
   private GroupNode group;

   private RowMenuItem(Node2 row, GroupNode group, String text) {
      super(text);
      this.row = row;
      this.group = group;
   }

   public Node2 getRow() {
      return row;
   }

   public GroupNode getGroup() {
      return group;
   }
}
