/*
 * Passes a button action on to the license key panel's inputActivationCode, without reading the
 * event.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelSection implements ActionListener {
    
    final LicenseKeyPanel panel;
    
    ModelSection(LicenseKeyPanel p) {
       this.panel = p;
    }
    
    public void actionPerformed(ActionEvent ev) {
    	panel.inputActivationCode();
    }
}
