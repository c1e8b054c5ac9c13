/*
 * Passes a button action on to the license key panel's openContactSupport, without reading the
 * event.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CombinedPropertyBuilder implements ActionListener {
    
    final LicenseKeyPanel panel;
    
    CombinedPropertyBuilder(LicenseKeyPanel p) {
        this.panel = p;
    }
    
    public void actionPerformed(ActionEvent ev) {
        panel.openContactSupport();
    }
}
