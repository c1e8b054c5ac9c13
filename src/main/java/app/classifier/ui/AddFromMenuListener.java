/*
 * Forwards a menu click to the panel so it adds transits of type 1, the From direction.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFromMenuListener implements ActionListener {
    final TransitPanel panel;

    AddFromMenuListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.addTransitsOfType(1);
    }
}
