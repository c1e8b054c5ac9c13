/*
 * Top-aligns plain cell text so it lines up with the first element label in rows that the panel
 * makes taller, 20 pixels per label.
 */
package app.branch;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class TopAlignRenderer extends DefaultTableCellRenderer {
   final RevisionComparePanel2 owner;

   public TopAlignRenderer(RevisionComparePanel2 owner) {
      this.owner = owner;
      setVerticalAlignment(TOP);
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
   }

}
