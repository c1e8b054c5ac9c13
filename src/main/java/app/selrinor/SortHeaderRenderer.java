/*
 * Wraps an existing header renderer so each header label also shows the sort icon that
 * TableHeaderHandler creates for its column.
 */
package app.selrinor;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class SortHeaderRenderer implements TableCellRenderer {

   TableCellRenderer delegate;
   final TableHeaderHandler owner;

   public SortHeaderRenderer(TableHeaderHandler headerhandler,
         TableCellRenderer tablecellrenderer) {
      super();
      owner = headerhandler;
      delegate = tablecellrenderer;

   }

   public Component getTableCellRendererComponent(JTable jtable, Object value,
         boolean isSelected, boolean hasFocus, int row, int column) {

      // Components that are not labels come back from the wrapped renderer untouched and get no
      // icon.
      Component component = delegate.getTableCellRendererComponent(jtable, value,
            isSelected, hasFocus, row, column);
      if (component instanceof JLabel) {
         JLabel jlabel = (JLabel) component;
         // The text sits left of the sort icon.
         jlabel.setHorizontalTextPosition(SwingConstants.LEFT);
         // Looked up by model column so the icon follows a dragged column; createSortIcon returns
         // null for unsorted columns, which clears any earlier icon.
         int modelColumn = jtable.convertColumnIndexToModel(column);
         jlabel.setIcon(owner.createSortIcon(modelColumn, jlabel.getFont().getSize()));
      }
      return component;
   }
}
