/*
 * Passes a button action on to the license key panel's requestClose, without reading the event.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AttributeHandler implements ActionListener {
    final LicenseKeyPanel panel;
    
    AttributeHandler(LicenseKeyPanel p) {
        this.panel = p;
    }

    public void actionPerformed(ActionEvent ev) {
        panel.requestClose();
    }
}
