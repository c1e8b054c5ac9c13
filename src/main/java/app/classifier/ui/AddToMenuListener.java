/*
 * Forwards a menu click to the panel so it adds transits of type 2, the To direction.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddToMenuListener implements ActionListener {
    final TransitPanel panel;

    AddToMenuListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.addTransitsOfType(2);
    }
}
