/*
 * Forwards a click on the Move Down pop-up item to the panel's moveDown, which shifts the selected
 * rows one place lower.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownMenuListener implements ActionListener {
    final TransitPanel panel;

    MoveDownMenuListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.moveDown();
    }
}
