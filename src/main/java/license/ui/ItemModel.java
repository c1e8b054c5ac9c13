/*
 * Refreshes the panel's delete button when the list selection changes, and skips the in-between
 * events that arrive while a selection is still being adjusted, such as during a drag.
 */
package license.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ItemModel implements ListSelectionListener {
   
    final LicenseKeyPanel panel;
    
    ItemModel(LicenseKeyPanel licenseKeyPanel) {
        this.panel = licenseKeyPanel;
    }
    
    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            panel.updateDeleteButton();
        }
    }
}
