/*
 * Recomputes which of the panel's controls are enabled each time the available list's selection
 * changes, so the add button follows what is highlighted.
 */
package app.viewpoint;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class AvailableSelectionListener implements ListSelectionListener {

    final LegendEditorPanel panel;

    AvailableSelectionListener(final LegendEditorPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void valueChanged(final ListSelectionEvent event) {
        panel.updateButtonStates();
    }
}
