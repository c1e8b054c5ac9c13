/*
 * Predicate deciding whether a given LicenseInfo is accepted.
 */
package app.license.ui;

import app.license.LicenseInfo;

public interface LicenseFilter {
    public boolean accept(LicenseInfo info);
}
