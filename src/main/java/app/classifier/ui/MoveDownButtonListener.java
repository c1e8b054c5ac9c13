/*
 * Forwards a Move Down button press to the panel, which shifts the selected rows one place lower.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownButtonListener implements ActionListener {
    final TransitPanel panel;

    MoveDownButtonListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.moveDown();
    }
}
