/*
 * Renders table cells as one reused label that shows the cell value as text, with a small left
 * inset. It takes its colors from the look-and-feel table keys, using the selection pair for a
 * selected row and the normal pair otherwise. Because the same label is returned for every cell,
 * each call resets the text and both colors.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.widgets.TextLabel;

public class StringCellRenderer implements TableCellRenderer {

  //~ Variables ------------------------------------------------------------------------------------------------------

  private TextLabel label;

//~ Constructors ---------------------------------------------------------------------------------------------------

  public StringCellRenderer() {
    label = new TextLabel();
    label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    label.setOpaque(true);
  }

//~ Methods --------------------------------------------------------------------------------------------------------

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    
    // The value must be a String; any other type throws ClassCastException.
    label.setText((String) value);
    if (isSelected) {
      Color  color =  UIManager.getColor("Table.selectionBackground");
    
      label.setBackground(color);
      color =  UIManager.getColor("Table.selectionForeground");
      label.setForeground(color);
    } else {
      Color 
       color =  UIManager.getColor("Table.background");

      label.setBackground(color);
      color =  UIManager.getColor("Table.foreground");
      label.setForeground(color);
    }

    return label;
  }
}
