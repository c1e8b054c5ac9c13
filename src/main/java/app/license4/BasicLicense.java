/*
 * Declares a license key type that inherits all behavior from LicenseKey unchanged.
 */
package app.license4;

public class BasicLicense extends LicenseKey {
	
}
