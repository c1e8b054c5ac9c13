/*
 * Check-box menu item labelled with the translation of a row's alias, keeping that row for the
 * handler.
 */
package app.gridui;

import javax.swing.JCheckBoxMenuItem;

import app.i18n.LanguageManager;
import app.layout7.Node2;

class RowCheckBoxMenuItem extends JCheckBoxMenuItem {
   private Node2 row;

   public RowCheckBoxMenuItem(Node2 row) {
      super(LanguageManager.getInstance().translate(row.getAlias()));
      this.row = row;
   }

   public Node2 getRow() {
      return row;
   }
}
