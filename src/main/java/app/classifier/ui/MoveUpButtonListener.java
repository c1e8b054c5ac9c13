/*
 * Forwards a Move Up button press to the panel, which shifts the selected rows one place higher.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpButtonListener implements ActionListener {
    final TransitPanel panel;

    MoveUpButtonListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.moveUp();
    }
}
