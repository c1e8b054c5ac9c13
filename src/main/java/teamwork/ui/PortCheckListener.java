/*
 * Keeps AddRepositoryPanel's port field enabled exactly while its custom-port radio is selected,
 * updating on every item state change.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PortCheckListener implements ItemListener {
    final AddRepositoryPanel panel;

    PortCheckListener(AddRepositoryPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent ie) {
        panel.portField.setEnabled(panel.customPortRadio.isSelected());
    }
}
