/*
 * Refreshes the panel's license table and works out the delete button's state again when run.
 */
package license.ui;

class ActivationSuccess implements Runnable {
    
    final LicenseKeyPanel panel;
    
    ActivationSuccess(LicenseKeyPanel p) {
        this.panel = p;
    }
    
    public void run() {
        panel.licenseTable.updateUI();
        panel.updateDeleteButton();
    }

}
