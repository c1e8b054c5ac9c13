/*
 * Forwards a click on the Transit To menu item to the panel so it adds transits of type 2.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransitToButtonListener implements ActionListener {
    final TransitPanel panel;

    TransitToButtonListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.addTransitsOfType(2);
    }
}
