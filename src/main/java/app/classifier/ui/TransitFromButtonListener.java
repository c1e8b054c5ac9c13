/*
 * Forwards a click on the Transit From menu item to the panel so it adds transits of type 1.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransitFromButtonListener implements ActionListener {
    final TransitPanel panel;

    TransitFromButtonListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.addTransitsOfType(1);
    }
}
