/*
 * Passes a button action on to the license key panel's onHide, without reading the event.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParameterSection implements ActionListener {
    
    final LicenseKeyPanel panel;
    
    ParameterSection(LicenseKeyPanel p) {
        this.panel = p;
    }

    public void actionPerformed(ActionEvent ev) {
        panel.onHide();
    }
}
