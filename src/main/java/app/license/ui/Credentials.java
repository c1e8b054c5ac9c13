/*
 * Kinds of licence credential that LicenseDialog.checkLicense forwards unchanged to its host.
 */
package app.license.ui;

public enum Credentials {
    SingleSeat,
    Floating,
    Academic,
    Community,
    Site,
    Subscription
}
