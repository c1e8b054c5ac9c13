package app.license4;

/**
 *
 * An exception thrown when the license key is invalid
 */
public class InvalidLicenseKeyException extends Exception {

    /**
     * Constructs a new <code>InvalidLicenseKeyException</code>
     */
    public InvalidLicenseKeyException() {
        super("Invalid format of license key");
    }
}
