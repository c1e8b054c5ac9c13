/*
 * Draws each cycle-method entry as a new opaque JLabel. The label uses the list's selection or
 * normal colors and a fixed English name for each known method.
 */
package app.fill;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import svg.shading.CycleMethods;

class CycleRenderer implements ListCellRenderer {
    final CycleCombo combo;

    CycleRenderer(CycleCombo combo) {
        this.combo = combo;
    }

    public java.awt.Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        JLabel label = new javax.swing.JLabel();

        // Opaque so that the background colors set below are actually painted.
        label.setOpaque(true);

        if (isSelected) {
            label.setBackground(list.getSelectionBackground());
            label.setForeground(list.getSelectionForeground());
        }

        else {
            label.setBackground(list.getBackground());
            label.setForeground(list.getForeground());
        }

        // Matched by identity against the CycleMethods constants. Any other value shows its string
        // form, so null shows as "null".
        if (value == CycleMethods.NO_CYCLE) {
            label.setText("No Cycle");
        }

        else if (value == CycleMethods.REPEAT) {
            label.setText("Repeat");
        }

        else if (value == CycleMethods.REFLECT) {
            label.setText("Reflect");
        }

        else {
            label.setText("" + value);
        }

        return label;
    }
}
