/*
 * Renders list entries as one reused label that shows each entry's display name and takes its
 * colors from the look-and-feel table keys, using the selection pair for a selected row and the
 * normal pair otherwise. The same label is returned on every call, so each call must reset the
 * text, both colors and the enabled state.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import app.diagram.Diagram2;
import app.widgets.TextLabel;

public class ElementListCellRenderer implements ListCellRenderer {

  //~ Variables ------------------------------------------------------------------------------------------------------

  private TextLabel label;

//~ Constructors ---------------------------------------------------------------------------------------------------

  public ElementListCellRenderer() {
    label = new TextLabel();
    // The 5-pixel left inset keeps the text off the list's edge.
    label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    label.setOpaque(true);
  }

//~ Methods --------------------------------------------------------------------------------------------------------

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
      boolean hasFocus) {
    // Null items render as an empty label.
    if (value == null) {
      label.setText("");
    } else {
      // Any non-null entry that is not a Diagram2 throws ClassCastException here.
      Diagram2 el = (Diagram2) value;

      label.setText(el.getDisplayName());
    }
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

    // Mirroring the list's enabled state greys the text out when the list is disabled.
    label.setEnabled(list.isEnabled());
    return label;
  }
}
