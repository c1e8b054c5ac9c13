/*
 * Immutable result of an update check: maintenance expiry date and latest version.
 * UpdateResponseParser leaves either one null when its element is missing or, for the date, cannot
 * be parsed.
 */
package app.license5;

import java.util.Date;

public class UpdateInfo {

    public final Date maintenanceExpireDate;

    public final String userLatestVersion;

    public UpdateInfo(Date maintenanceExpireDate, String userLatestVersion) {
        this.maintenanceExpireDate = maintenanceExpireDate;
        this.userLatestVersion = userLatestVersion;
    }
}
