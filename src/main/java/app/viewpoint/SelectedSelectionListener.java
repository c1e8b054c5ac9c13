/*
 * Recomputes which of the panel's controls are enabled each time the selected list's selection
 * changes, so edit and remove follow what is highlighted.
 */
package app.viewpoint;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectedSelectionListener implements ListSelectionListener {

    final LegendEditorPanel panel;

    SelectedSelectionListener(final LegendEditorPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void valueChanged(final ListSelectionEvent event) {
        panel.updateButtonStates();
    }
}
