/*
 * Renders cells in the key table's count columns. A stock DefaultTableCellRenderer builds each
 * cell first; this class then centres the label and passes its text through the language manager's
 * translate.
 */
package app.license5;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import app.i18n.LanguageManager;

class KeyCellRenderer implements TableCellRenderer {
  private TableCellRenderer delegate;
  final LicenseDialog owner;
  
  KeyCellRenderer(LicenseDialog owner) {
    this.owner = owner;
    delegate = new DefaultTableCellRenderer();
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component comp = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    if (comp instanceof JLabel) {
      JLabel label = (JLabel)comp;
      label.setHorizontalAlignment(SwingConstants.CENTER);
      // The text is read after the delegate has formatted the value, so the displayed string is
      // what gets translated.
      label.setText(LanguageManager.getInstance().translate(label.getText()));
    }
    return comp;
  }
}
