/*
 * Draws revision cells with the table's selection or normal foreground, plus per-item styling
 * taken from the RevisionItem display flags.
 */
package app.buy;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class RevisionCellRenderer extends DefaultTableCellRenderer {
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    c.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());

    // Bold applies when highlight is set.
    if(value instanceof RevisionItem)
      if(((RevisionItem)value).highlight)
        c.setFont(Styles.BOLD_FONT);

    // The gray is set after the selection colour, so emphasised items stay gray even when
    // selected.
    if(value instanceof RevisionItem && ((RevisionItem)value).emphasis)
      c.setForeground(Styles.MID_GRAY);

    return c;
  }
}
