/*
 * Creates an enabled license with a fixed vendor and name, marked valid without any checksum
 * check.
 */
package app.license4;

/**
 * License Key for Viewer application
 */
public class ViewerLicense extends LicenseKey {
	public ViewerLicense(String proName, String feats) {
		setProduct(proName);
		setFeatures(feats);
		setVendor("Viewer");
		setName("info@product.example");
        setEnabled(true);
		setValid(true);
	}
}
