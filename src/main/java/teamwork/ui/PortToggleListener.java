/*
 * Keeps CvsRepositoryPanel's port field enabled exactly while its custom-port radio is selected,
 * updating on every item state change.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PortToggleListener implements ItemListener {
    final CvsRepositoryPanel panel;

    PortToggleListener(CvsRepositoryPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        panel.portField.setEnabled(panel.customPortRadio.isSelected());
    }
}
