/*
 * Callbacks that the license dialogs use to read and change the stored license: validity, dates,
 * IDs and the stored record, plus actions to reload, refresh, apply, save, import, set or activate
 * keys.
 */
package license.ui;

import java.util.Date;

import app.license4.LicenseKey;
import app.license.LicenseInfo;
import v.table.LicenseRow;

public abstract interface LicenseManagerHost extends CredentialChecker {
	public abstract void clearLicense();

	public abstract boolean isLicenseValid();

	public abstract void refresh();

	public abstract Date getExpiryDate();

	public abstract Date getServerDate();

	public abstract String getSubscriptionId();

	public abstract String getSerialNumber();

	public abstract boolean isRegistered();

	/**
	 * The result tells callers whether the change took; LicenseInfoDialog rebuilds only on true.
	 */
	public abstract boolean applyChanges(boolean dialogMode);

	public abstract boolean importLicense(LicenseInfo license);

	public abstract LicenseRow getLicenseRecord();

	public abstract void saveLicense(LicenseKey license, String subscription);

	public abstract void setLicense(LicenseKey license);

	public abstract void reloadLicenses();

	public abstract void activateKey(String key);

	public abstract void setEditionType(int editionType);
}
