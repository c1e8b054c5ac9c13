package app.license.ui;

import java.awt.Component;
import java.io.File;

import app.license.LicenseInfo;
import app.license4.KeyValue;
import app.license4.LicenseKey;
import license.ui.ProductInfo;

/**
 * What the licence and activation dialogs ask of the program that opened them: the licence state,
 * and the activation of a code, a key file, a floating licence server or a sign-in. The owner
 * argument is the dialog that asks, which messages are shown over.
 */
public interface LicenseController {

    /** Whether the program runs without a licence (evaluation or community edition). */
    boolean isEvaluating();

    /** The number of days or uses left of the feature or edition with this code; 0 for none. */
    int getFeatureLimit(int code);

    /** The state of the current licence; a positive value when the program has one. */
    int getLicenseState();

    /** Activates the licence of this serial number or activation code for the user. */
    boolean checkLicense(Component owner, String serialNumber, String userName, String email, Credentials type);

    /** Imports and activates a licence key file. */
    boolean importLicenseFile(Component owner, File file);

    /** Locks or unlocks the program while the dialogs are open. */
    void setLocked(boolean locked);

    /** Registers the product with this serial number and installation path. */
    boolean register(Component owner, String serialNumber, String path);

    /** Asks a floating licence server for a licence. */
    boolean requestLicense(Component owner, ServerInfo server, String accessCode);

    /** The products that ask for a licence. */
    ProductInfo[] getProducts();

    /** Signs in to a subscription. */
    boolean loginWithPassword(Component owner, String userName, char[] password);

    /** The licence in use, or null. */
    LicenseKey getCurrentModel();

    String getUserName();

    String getUserEmail();

    /** Accepts the licence terms, online or offline. */
    boolean acceptTerms(boolean offline);

    /** Takes a licence a server listed. */
    boolean applyKey(LicenseInfo license);

    /** Keeps the licence for the user. */
    void saveLicense(LicenseKey license, String userName);

    /** Sends the licence and the user's name and email to be upgraded. */
    boolean exportDocument(LicenseKey license, KeyValue user, Component owner);
}
