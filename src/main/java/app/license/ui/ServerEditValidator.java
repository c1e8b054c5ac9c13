/*
 * License filter for the server edit form that accepts every license; the stored panel is never
 * read.
 */
package app.license.ui;

import app.license.LicenseInfo;

class ServerEditValidator implements LicenseFilter {
	final LicenseServerPanel panel;

	ServerEditValidator(LicenseServerPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean accept(LicenseInfo licenseInfo) {
		return true;
	}

}
