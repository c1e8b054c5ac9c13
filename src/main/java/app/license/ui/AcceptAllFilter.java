/*
 * LicenseFilter whose accept returns true for every LicenseInfo, null included, without looking at
 * it.
 */
package app.license.ui;

import app.license.LicenseInfo;

class AcceptAllFilter implements LicenseFilter {
    final FloatingLicensePanel panel;

    AcceptAllFilter(FloatingLicensePanel panel) {
        this.panel = panel;
    }

    public boolean accept(LicenseInfo info) {
        return true;
    }

}
