/*
 * Re-runs the switch dialog's OK-button check on every tree selection change, so OK tracks the
 * current selection.
 */
package app.branch;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionUpdater implements TreeSelectionListener {
    final SwitchTargetDialog dialog;

    TreeSelectionUpdater(SwitchTargetDialog dialog) {
        this.dialog = dialog;
    }

    public void valueChanged(TreeSelectionEvent event) {
        dialog.updateOkEnabled();
    }
}
