/*
 * Table cell renderer that lets a default renderer build the cell and then rewrites the label
 * text. A ModelReference shows as "model: " plus its name. A string has its newlines turned into
 * commas. Any other value shows its toString.
 */
package app.conflict;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import app.model.ModelReference;

class ValueCellRenderer implements TableCellRenderer {

  final private PropertyConflictPanel owner;
  
  private TableCellRenderer delegate;

  ValueCellRenderer(PropertyConflictPanel owner) {
    this.owner = owner;

    delegate = new DefaultTableCellRenderer();
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component result = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
    // Null values, and components that are not labels, are returned exactly as the delegate
    // produced them.
    if (value == null || !(result instanceof JLabel))
      return result;
    
    JLabel label = (JLabel) result;
    
    if (value instanceof ModelReference)
      label.setText("model: " + ((ModelReference) value).getName());
    else {
      // multi-line strings are shown on a single line
      if (value instanceof String)
        value = ((String) value).replaceAll("\n", ",");
      
      // For example, "a\nb" renders as "a,b". Only line feeds are replaced, so the carriage return
      // in "\r\n" stays in the text.
      label.setText(value.toString());
    }

    return result;
  }
}
