/*
 * Shared by one row's panel, label, toggle and extra component. A press on the row, label or
 * toggle makes that row the owner's selection, and a press on the extra component clears it.
 * Entering or leaving any of them shows or hides the toggle, but only for rows that have an extra
 * component.
 */
package app.editor2;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JToggleButton;

/**
 * Handle button visibility and selection
 */
class RowMouseListener implements MouseListener {
    final ReferencePanel owner;
    final Component label;
    final JToggleButton toggle;
    final Component extra;
    final ExpandableRow row;

    RowMouseListener(ExpandableRow in,
                     ReferencePanel in2,
                     Component in3,
                     JToggleButton in4,
                     Component in5) {
        row = in;
        owner = in2;
        label = in3;
        toggle = in4;
        extra = in5;
    }

    public void mousePressed(MouseEvent e) {
        if (e.getComponent() == row || e.getComponent() == label || e.getComponent() == toggle) {
            row.owner.setSelected(row);
        } else {
            row.owner.setSelected(null);
        }
    }

    public void mouseReleased(MouseEvent e) { }

    public void mouseClicked(MouseEvent e) { }

    public void mouseEntered(MouseEvent e) {
        // Rows without an extra component keep the toggle hidden.
        if (extra != null) {
            toggle.setVisible(true);
        }
    }

    public void mouseExited(MouseEvent e) {
        if (extra != null) {
            toggle.setVisible(false);
        }
    }
}
