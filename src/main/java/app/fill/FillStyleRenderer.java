/*
 * Renders style codes by swapping each Integer for its display name before the default renderer
 * draws it. The map also names code 94, which FillStyleCombo does not list.
 */
package app.fill;

import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class FillStyleRenderer extends DefaultListCellRenderer {
    private Map labels = new HashMap();
    final FillStyleCombo combo;

    public FillStyleRenderer(FillStyleCombo combo) {
        super();
        this.combo = combo;

        labels.put(new Integer(0), "None");
        labels.put(new Integer(1), "Solid");
        labels.put(new Integer(90), "Linear Gradient");
        labels.put(new Integer(91), "Radial Gradient");
        labels.put(new Integer(93), "Image");
        labels.put(new Integer(94), "Link");
    }

    public java.awt.Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        if (value instanceof Integer) {
            Integer i = (Integer) value;
            // A code missing from the map becomes null, which the default renderer shows as an
            // empty label.
            value = labels.get(i);
        }

        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }

    /**
     * Alternative renderer that builds its own opaque JLabel in the list's selection or normal
     * colors. getListCellRendererComponent does not call it, and an unmapped Integer shows as
     * "null".
     */
    public java.awt.Component renderLabel(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof Integer) {
            Integer i = (Integer) value;
            JLabel label = new JLabel(labels.get(i) + "");

            label.setOpaque(true);

            if (isSelected) {
                label.setBackground(list.getSelectionBackground());
                label.setForeground(list.getSelectionForeground());
            } else {
                label.setBackground(list.getBackground());
                label.setForeground(list.getForeground());
            }

            return label;
        } else {
            return new JLabel(value + "");
        }
    }
    
}
