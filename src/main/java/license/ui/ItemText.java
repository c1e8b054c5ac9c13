/*
 * Passes a button action on to the license key panel's openCustomerServiceCenter, without reading
 * the event.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemText implements ActionListener {
    
    final LicenseKeyPanel panel;
    
    ItemText(LicenseKeyPanel p) {
        this.panel = p;
    }
    
    public void actionPerformed(ActionEvent ev) {
        panel.openCustomerServiceCenter();
    }
}
