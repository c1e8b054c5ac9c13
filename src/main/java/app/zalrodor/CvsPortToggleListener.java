/*
 * Item listener that enables the CVS panel's port field exactly while the custom-port radio button
 * is selected.
 */
package app.zalrodor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CvsPortToggleListener implements ItemListener {

    final CvsLoginPanel panel;

    CvsPortToggleListener(CvsLoginPanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent event) {
        panel.portField.setEnabled(panel.customPortRadio.isSelected());
    }
}
