/*
 * Shows the row's extra component while the toggle is selected and hides it otherwise, then
 * revalidates the component's parent so the grid reflows. It is only created for rows that have an
 * extra component, so target is never null.
 */
package app.editor2;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/**
 * Handle expand/collapse
 */
class ToggleActionListener implements ActionListener {
    final ReferencePanel owner;
    final Component target;
    final JToggleButton toggle;
    final ExpandableRow row;

    ToggleActionListener(ExpandableRow in,
                         ReferencePanel in2,
                         Component in3,
                         JToggleButton in4) {
        row = in;
        owner = in2;
        target = in3;
        toggle = in4;
    }

    public void actionPerformed(ActionEvent e) {
        target.setVisible(toggle.isSelected());
        // The parent is the ReferencePanel's grid panel, not the row, because addRow adds the
        // extra component there.
        Container c = target.getParent();
        c.revalidate();
    }
}
