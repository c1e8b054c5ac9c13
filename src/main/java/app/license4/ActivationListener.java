/*
 * Turns license client progress codes into repository event numbers and passes them to the
 * repository manager. It also supplies the product code, with hyphens replaced by underscores, as
 * the callback message.
 */
package app.license4;

import app.config2.ProductEdition;
import app.license3.LicenseRepositoryManager;
import v.keytool.LicenseCallback;

/**
 * Forwards license client progress events to the repository manager.
 */
class ActivationListener implements LicenseCallback {
    final LicenseServerRepository owner;

    ActivationListener(LicenseServerRepository owner) {
        this.owner = owner;
    }

    public void onProgress(int progress) {
        int event = 0; /* none */

        // Codes 3 to 6 map to events 1 to 4. Any other code still dispatches event 0.
        switch (progress) {
        case 3:
            event = 1;
            break;

        case 4:
            event = 2;
            break;

        case 5:
            event = 3;
            break;

        case 6:
            event = 4;
            break;
        }

        LicenseRepositoryManager.dispatchLicenseEvent(event);
    }

    public String getMessage() {
        return ProductEdition.productCode.replace('-', '_');
    }
}
