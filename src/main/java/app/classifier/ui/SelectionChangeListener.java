/*
 * Recomputes the panel's button enablement on every table selection event, including events fired
 * while a selection is still being adjusted.
 */
package app.classifier.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
    final TransitPanel panel;

    SelectionChangeListener(TransitPanel panel) {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent e) {
        panel.updateButtonStates();
    }
}
