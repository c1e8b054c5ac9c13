/*
 * Forwards an Add button press to the panel, which shows a From/To choice menu just beneath the
 * button.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowTransitMenuListener implements ActionListener {
    final TransitPanel panel;

    ShowTransitMenuListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.showTransitMenu();
    }
}
