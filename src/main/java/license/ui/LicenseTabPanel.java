/*
 * Key panel used inside the tabbed manager dialog; before closing, it applies the floating panel's
 * server list when that tab is the selected one.
 */
package license.ui;

import java.awt.Component;

class LicenseTabPanel extends LicenseKeyPanel {

    final LicenseManagerDialog owner;

    LicenseTabPanel(LicenseManagerDialog owner, Component parent, ProductInfo[] licenses, LicenseManagerHost host, boolean showUpdateHint) {
        super(parent, licenses, host, showUpdateHint);
        this.owner = owner;
    }

    @Override
    protected void requestClose() {
        if (owner.tabbedPane.getSelectedComponent() == owner.floatingPanel) {
            owner.applyFloatingLicenses();
        }
        // The base close always runs, after any server list has been applied.
        super.requestClose();
    }
}
