/*
 * Default table cell renderer set to top vertical alignment, so text stays on the first line of
 * rows that HistoryPanel makes taller to fit several element labels.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class TextCellRenderer extends DefaultTableCellRenderer {
  final HistoryPanel panel;


  public TextCellRenderer(HistoryPanel panel) {
    this.panel = panel;
    this.setVerticalAlignment(SwingConstants.TOP);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
}
