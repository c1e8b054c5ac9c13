/*
 * Element names for the update-check response, shared by the parsers in this package; the private
 * constructor blocks instantiation.
 */
package app.license5;

class UpdateTags {

    public static final String RESULT_TAG = "result";

    public static final String MAINTENANCE_EXPIRE_DATE_TAG = "maintenanceExpireDate";

    public static final String USER_LATEST_VERSION_TAG = "userLatestVersion";

    public static final String VP_LATEST_VERSION_TAG = "vpLatestVersion";

    private UpdateTags() {
    }
}
