/*
 * Renders each number in an IntegerComboBox as a new LineSampleLabel that draws that arrow, gives
 * every label the same width, and applies the list's selection colours.
 */
package app.marker.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

class IntegerCellRenderer extends DefaultListCellRenderer {
  final IntegerComboBox owner;

  IntegerCellRenderer(IntegerComboBox owner) {
    this.owner = owner;
  }

  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus) {

    // The cast assumes Integer values, which is all IntegerComboBox adds. A new label is built on
    // every call rather than reusing the renderer itself.
    JLabel label = new LineSampleLabel(owner, ((Integer)value).intValue());

    // All labels should be same size
    Dimension s = label.getPreferredSize();
    // The width is a fixed 60 pixels and is not UI-scaled; the height is the one the label's blank
    // text needs.
    label.setPreferredSize(new Dimension(60, s.height));
    label.setOpaque(true);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setVerticalAlignment(SwingConstants.CENTER);
    // Selection colors
    if (isSelected) {
      label.setBackground(list.getSelectionBackground());
      label.setForeground(list.getSelectionForeground());
    } else {
      label.setBackground(list.getBackground());
      label.setForeground(list.getForeground());
    }
    return label;
  }
}
