/*
 * Passes a button action on to the license key panel's deleteLicenseKey, without reading the
 * event.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProductActionListener4  implements ActionListener{
    
    final LicenseKeyPanel panel;
    
    ProductActionListener4(LicenseKeyPanel p) {
        this.panel = p;
    }

    public void actionPerformed(ActionEvent ev) {
        panel.deleteLicenseKey();
    }
}
