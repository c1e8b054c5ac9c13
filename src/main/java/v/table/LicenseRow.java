package v.table;

import app.license4.LicenseKey;

/**
 * A row of the licence tables: a licence key, whether it is valid on this machine (neither
 * expired, exported nor returned), and whether it stands outside the rows the table lists.
 */
public class LicenseRow {

    private final LicenseKey license;
    private final boolean valid;
    private final boolean filtered;

    public LicenseRow(LicenseKey license, boolean valid, boolean filtered) {
        this.license = license;
        this.valid = valid;
        this.filtered = filtered;
    }

    public LicenseKey getLicense() {
        return license;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isExpired() {
        return !valid;
    }

    public boolean isFiltered() {
        return filtered;
    }
}
