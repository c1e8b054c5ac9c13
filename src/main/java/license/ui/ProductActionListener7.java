/*
 * Passes a button action on to the license key panel's onShow, without reading the event.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProductActionListener7 implements ActionListener {
    
    final LicenseKeyPanel panel;
    
    ProductActionListener7(LicenseKeyPanel p) {
        this.panel = p;
    }

    public void actionPerformed(ActionEvent ev) {
        panel.onShow();
    }
}
