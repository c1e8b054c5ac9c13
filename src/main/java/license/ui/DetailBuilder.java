/*
 * Passes a button action on to the license key panel's openRequestKeyPage, without reading the
 * event.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetailBuilder implements ActionListener {
    
    final LicenseKeyPanel panel;
    
    DetailBuilder(LicenseKeyPanel p) {
        this.panel = p;
    }

    public void actionPerformed(ActionEvent ev) {
        panel.openRequestKeyPage();
    }
}
