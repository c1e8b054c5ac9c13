/*
 * Forwards a Remove button press to the panel, which asks for confirmation before deleting the
 * selected rows.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveButtonListener implements ActionListener {
    final TransitPanel panel;

    RemoveButtonListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.removeSelected();
    }
}
