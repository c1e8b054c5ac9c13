/*
 * Renders Icon cell values as a bare JLabel holding the icon. Any other value uses the default
 * text renderer.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class IconCellRenderer extends DefaultTableCellRenderer {
  final TypedTable table;

  IconCellRenderer(TypedTable table) {
    this.table = table;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
                                                  boolean isSelected, boolean hasFocus,
                                                  int row, int column) {
    if (value instanceof Icon) {
      // A fresh label is returned for every icon cell, so those cells don't get the default
      // renderer's selection or focus styling.
      return new JLabel((Icon) value);
    }
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                                               column);
  }
}
