/*
 * Forwards a click on the Remove pop-up item to the panel, which confirms before deleting the
 * selected rows.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveMenuListener implements ActionListener {
    final TransitPanel panel;

    RemoveMenuListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.removeSelected();
    }
}
