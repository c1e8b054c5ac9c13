/*
 * Table cell renderer that shows Icon values as images and any other value as the default
 * renderer's text.
 */
package app.branch;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class IconCellRenderer extends DefaultTableCellRenderer
{
   final RevisionComparePanel owner;

   IconCellRenderer(RevisionComparePanel AbstractRevisionPanel)
   {
      super();
      this.owner = AbstractRevisionPanel;
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value,
         boolean isSelected, boolean hasFocus, int row, int column)
   {
      Icon icon = null;
      if (value instanceof Icon)
      {
         icon = (Icon)value;
         // Passing null in place of the icon makes the base renderer show empty text rather than
         // the icon's string form.
         value = null;
      }
      Component c = super.getTableCellRendererComponent(table, value, isSelected,
            hasFocus, row, column);
      if (icon != null)
      {
         setIcon(icon);
      }
      return c;
   }
}
