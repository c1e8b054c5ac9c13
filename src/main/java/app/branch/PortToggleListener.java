/*
 * Keeps the port field enabled only while the custom-port radio is selected.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PortToggleListener implements ItemListener {
    final CvsRepositoryDialog dialog;

    PortToggleListener(CvsRepositoryDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        // Fires on both selection and deselection of the custom radio, so the field follows every
        // switch.
        dialog.portField.setEnabled(dialog.customPortRadio.isSelected());
    }
}
