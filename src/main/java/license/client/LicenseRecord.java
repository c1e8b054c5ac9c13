package license.client;

import app.license.ProductInfo;

/**
 * Information about a valid license and access code.
 *
 */
class LicenseRecord {

    public final ProductInfo license;
    public final String     accessCode;

    public LicenseRecord( ProductInfo license, String accessCode ) {
        this.license = license;
        this.accessCode = accessCode;
    }

}
