/*
 * Passes the source of each forwarded action event, which should be one of the four margin models,
 * to the panel's onSpinnerChanged.
 */
package app.shape3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MarginSourceListener implements ActionListener {
    final MarginPanel panel;

    MarginSourceListener(MarginPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onSpinnerChanged(e.getSource());
    }
}
