/*
 * Keeps the stakeholder Remove button in step with the list. The button is enabled only when some
 * item is selected and the list itself is enabled.
 */
package app.viewpoint;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionEnableListener implements ListSelectionListener {
    final ViewpointPanel owner;

    SelectionEnableListener(ViewpointPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Selection events fired while the panel is sorting leave the button as it was.
        if (owner.isSorting()) {
            return;
        }
        if (!owner.getSelectedStakeholderItems().isEmpty()) {
            owner.removeButton.setEnabled(owner.stakeholderList.isEnabled());
        }
        else {
            owner.removeButton.setEnabled(false);
        }
    }
}
