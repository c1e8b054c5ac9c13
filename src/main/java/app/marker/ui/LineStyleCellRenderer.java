/*
 * Renders the entries of a LineStyleComboBox. An Integer becomes a preset label, with -1 shown as
 * NONE, and a LineStyleElement becomes a sample of that custom style. Each label is built new on
 * every call, given a common UI-scaled width and painted with the list's selection colours.
 */
package app.marker.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import app.style.LineStyleElement;

/**
 * renders a LineStyleLabel
 */
class LineStyleCellRenderer extends DefaultListCellRenderer {
  final LineStyleComboBox combo;

  LineStyleCellRenderer(LineStyleComboBox combo) {
    this.combo = combo;
  }

  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus) {


    JLabel l = null;
    if (value instanceof Integer) {
      int i = ((Integer)value).intValue();
      l = new LineStyleLabel(combo, i);
  } else if (value instanceof LineStyleElement) {
    LineStyleElement e = (LineStyleElement)value;
    l = new LineStyleLabel(combo, e);
    } else {
      // Any other value, such as a null with nothing selected, falls back to the default text
      // rendering.
      return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }

    // All labels should be same size
    Dimension s = l.getPreferredSize();
    // Unlike the arrow renderer, the 60 here is UI-scaled; the height stays what the label's text
    // needs.
    l.setPreferredSize(new Dimension(LineStyleComboBox.scaled(60),
                                     s.height));
    l.setOpaque(true);
    l.setHorizontalAlignment(SwingConstants.CENTER);
    l.setVerticalAlignment(SwingConstants.CENTER);
    // Selection colors
    if (isSelected) {
      l.setBackground(list.getSelectionBackground());
      l.setForeground(list.getSelectionForeground());
    } else {
      l.setBackground(list.getBackground());
      l.setForeground(list.getForeground());
    }
    return l;
  }
}
