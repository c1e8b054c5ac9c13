/*
 * ConnectPanel used by FloatingLicensePanel. Its only addition is to enable the panel's Apply
 * button after a successful lookup and disable it after a failed one.
 */
package app.license.ui;

import license.ui.ProductInfo;

class LicenseServerForm extends ConnectPanel {

    final FloatingLicensePanel owner;

    LicenseServerForm(FloatingLicensePanel owner,
                      String accessCodeLabel,
                      String protocol,
                      String host,
                      String port,
                      String path,
                      ProductInfo[] products,
                      LicenseFilter filter) {
        super(accessCodeLabel, protocol, host, port, path, products, filter);

        this.owner = owner;
    }

    @Override
    protected void onLookupDone(boolean success) {
        owner.applyButton.setEnabled(success);
    }
}
