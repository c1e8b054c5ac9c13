/*
 * Mutable holder for a licensee, a product name and a one-character license type that starts as
 * TYPE_ONLINE, 'o'.
 */
package v.keytool;

public class LicenseInfo {
	private String licensee;
	private String productName;
	private char licenseType = TYPE_ONLINE;

	/**
	 * Codes for licenseType; setLicenseType accepts any char, not only these.
	 */
	public static char TYPE_ONLINE = 'o';
	public static char TYPE_FLOATING = 'f';
	public static char TYPE_CHECKOUT = 'c';

	public String getProductName() {
		return productName;
	}

	public char getLicenseType() {
		return licenseType;
	}

	public void setLicensee(final String licensee) {
		this.licensee = licensee;
	}

	public String getLicensee() {
		return licensee;
	}

	public void setProductName(final String productName) {
		this.productName = productName;
	}

	public void setLicenseType(final char licenseType) {
		this.licenseType = licenseType;
	}
}
