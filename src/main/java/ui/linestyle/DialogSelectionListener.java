/*
 * Forwards style list selection changes to the controller once the selection settles, skipping the
 * intermediate events fired while the selection is still adjusting.
 */
package ui.linestyle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DialogSelectionListener implements ListSelectionListener {

    final LineStyleDialog dialog;
    DialogSelectionListener(LineStyleDialog dialog) { this.dialog = dialog; }

    @Override public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) dialog.controller.onSelectionChanged();
    }
}
