/*
 * Entry point for license checks on one product. An instance wraps a license.client.LicenseClient
 * built from the server URL and callback. The static methods each build a fresh ConnectionFactory
 * and run one request class against it. A construction failure is logged as a warning and leaves
 * the wrapped client null, after which every instance method does nothing or returns null.
 */
package v.keytool;

import java.util.Properties;

import license.client.ExportKeyRequest;
import license.client.ExportKeyResponse;
import license.client.KeyDownloadRequest;
import license.client.KeyUploadRequest;
import license.client.ServerTimeRequest;
import app.util.Logger;
import v.net.ConnectionFactory;

public class LicenseClient {

	/**
	 * Null when its construction threw; checked before each use.
	 */
	private license.client.LicenseClient service;
	private final String productCode;
	private final String licenseVersion;
	private final Properties settings;

	public LicenseClient(final String serverUrl, final String appName, final String softwareVersion,
			final String productCode, final String licenseVersion,
			final Properties settings, final LicenseCallback callback) {
		try {
			service = new license.client.LicenseClient(serverUrl, appName, softwareVersion, callback);
		} catch (final Exception e) {
			Logger.logWarning(e);
		}

		this.productCode = productCode;
		this.licenseVersion = licenseVersion;
		this.settings = settings;
	}

	/**
	 * Returns this package's LicenseInfo, not the app.license one that listKeys returns, and
	 * returns null unless the product code, license version and wrapped client are all set.
	 */
	public LicenseInfo fetchLicenseInfo(final String key, final boolean checkOnline) {
		if ((productCode != null) && (licenseVersion != null) && (service != null)) {
			return service.requestKey(productCode, licenseVersion, key, checkOnline, settings);
		}
		return null;
	}

	public void disconnect() {
		if (service != null) {
			service.releaseKey();
		}
	}

	public void flush() {
		if (service != null) {
			service.stopKeepAlive();
		}
	}

	/**
	 * hasHeader needs at least one element; it reports whether the download contained a header
	 * entry.
	 */
	public static app.license.LicenseInfo[] listKeys(final String appVersion, final String serverUrl,
			final String appName, final boolean considerAccessCode, final String accessCode, final boolean[] hasHeader) {
		final KeyDownloadRequest action = new KeyDownloadRequest();
		return action.downloadKeys(createConnection(serverUrl, appName, appVersion), considerAccessCode, accessCode,
				hasHeader);
	}

	public static long fetchServerTime(final String appVersion, final String serverUrl, final String appName) {
		final ServerTimeRequest action = new ServerTimeRequest();
		return action.fetchServerTime(createConnection(serverUrl, appName, appVersion));
	}

	public static ExportKeyResponse exportKey(final String serialNo, final String appVersion, final String serverUrl,
			final String appName, final boolean[] rejected) {
		final ExportKeyRequest action = new ExportKeyRequest();
		return action.requestExport(serialNo, createConnection(serverUrl, appName, appVersion), rejected);
	}

	public static String uploadKeys(final byte[] keyContent, final String appVersion, final String serverUrl,
			final String appName) {
		final KeyUploadRequest action = new KeyUploadRequest();
		return action.uploadKeyBlob(keyContent, createConnection(serverUrl, appName, appVersion));
	}

	/**
	 * Callers pass appVersion first, but the factory receives the URL, the name and then the
	 * version.
	 */
	private static ConnectionFactory createConnection(final String serverUrl, final String applicationName,
			final String version) {
		return new ConnectionFactory(serverUrl, applicationName, version);
	}

}
