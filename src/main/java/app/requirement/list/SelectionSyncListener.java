package app.requirement.list;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listener that updates the button states and, unless the table is
 * being updated, the detail panel when the selection changes.
 *
 */
class SelectionSyncListener implements ListSelectionListener {

    final RequirementListPanel owner;

    SelectionSyncListener(final RequirementListPanel owner) {
        this.owner = owner;
    }


    public void valueChanged(final ListSelectionEvent e) {
        // Intermediate events during a drag are skipped; only the final selection is handled.
        if (e.getValueIsAdjusting())
            return;
        // The busy flag is restored only if this call set it, so nested calls leave an outer busy
        // state in place.
        final boolean wasBusy = owner.busyFlag.isBusy();
        owner.busyFlag.setBusy(true);
        try {
            owner.updateButtonStates();
            // Skipped while the table model updates itself, so rows rewritten there do not reload
            // the detail panel.
            if (!owner.updating)
                owner.detailPanel.setElement(owner.findSingleSelection());
        } finally {
            if (!wasBusy)
                owner.busyFlag.setBusy(false);
        }
    }
}
