/*
 * Keeps the dialog's port field enabled exactly while the custom-port radio is selected. It reads
 * both through the dialog's package-private fields on every item change.
 */
package app.perforce.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PortToggleListener implements ItemListener {
    final AddRepositoryDialog dialog;

    PortToggleListener(AddRepositoryDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        dialog.portField.setEnabled(dialog.customPortRadio.isSelected());
    }
}
