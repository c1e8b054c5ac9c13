/*
 * Refreshes a header panel from the brush list once a selection change has settled.
 */
package ui.formatdialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * synchronize panel with data from selection.
 */

class EditorSelectionListener implements ListSelectionListener {

    final DialogPanel owner;
    EditorSelectionListener(DialogPanel owner) {
        this.owner = owner;
    }
    public void valueChanged(ListSelectionEvent e) {
        // Events that are still adjusting are skipped; owner.dialog is set in setDialog before
        // this listener is registered.
        if (!e.getValueIsAdjusting()) {
            owner.updateFromSelection(owner.dialog.getList());
        }
    }
}
