/*
 * Adapts the panel's matchesProduct test to the LicenseMatcher interface, so a key filter can hand
 * each key to the panel.
 */
package license.ui;

import v.table.LicenseMatcher;
import app.license4.LicenseKey;

class LinkSection implements LicenseMatcher {
    
	final LicenseKeyPanel panel;
    
    LinkSection(LicenseKeyPanel licenseKeyPanel) {
        this.panel = licenseKeyPanel;
    }
    
    public boolean matches(LicenseKey key) {
        return panel.matchesProduct(key);
    }
}
