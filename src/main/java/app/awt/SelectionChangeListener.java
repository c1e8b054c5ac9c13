/*
 * On each settled selection change, refreshes button and toolbar states and, unless events are
 * suppressed, shows the selected use case in the detail pane, all under the update lock.
 */
package app.awt;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes selection-dependent detail state.
 */
class SelectionChangeListener implements ListSelectionListener {

    final UseCasePanel owner;

    /**
     * Creates the listener.
     * @param owner owning panel
     */
    SelectionChangeListener(UseCasePanel owner) {
        this.owner = owner;
    }

    /**
     * Refreshes selection-dependent controls.
     */
    public void valueChanged(ListSelectionEvent evt) {
        if (evt.getValueIsAdjusting())
            return;
        // The prior state is kept so a nested call leaves an outer lock held; only the call that
        // took the lock releases it.
        final boolean locked = owner.updateLock.isLocked();
        // While locked, GuardedComboBox.setSelectedItem bypasses MenuActionHandler and selects the
        // item directly.
        owner.updateLock.setLocked(true);
        try {
            owner.updateButtonStates();
            owner.updateToolbarState();
            if (!owner.suppressEvents)
                owner.detailPane.setUseCase(owner.getSelectedUseCase());
        }
        finally {
            if (!locked) owner.updateLock.setLocked(false);
        }
    }

}
