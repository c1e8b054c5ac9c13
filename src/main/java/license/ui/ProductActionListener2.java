/*
 * Passes a button action on to the license key panel's chooseLicenseFile, without reading the
 * event.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProductActionListener2 implements ActionListener {
    
    final LicenseKeyPanel panel;
    
    ProductActionListener2(LicenseKeyPanel p) {
        this.panel = p;
    }

    public void actionPerformed(ActionEvent ev) {
        panel.chooseLicenseFile();
    }
}
