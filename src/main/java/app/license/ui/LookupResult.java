package app.license.ui;

import app.license.LicenseInfo;

/**
 * Encapsulates the licenses retrieving result.
 */
class LookupResult {

	/**
	 * Null for an error result, and never null for a successful result from lookupLicenses.
	 */
	final LicenseInfo[] licenses;

	final String errorMessage;

	final String errorTitle;

	final int errorType;

	/**
	 * Constructor for successful result.
	 * 
	 * @param licenses
	 *            the licenses found.
	 */
	public LookupResult(LicenseInfo[] licenses) {
		this.licenses = licenses;
		this.errorMessage = null;
		this.errorTitle = null;
		// 0 is unused for success; callers tell the two kinds apart by whether licenses is null.
		this.errorType = 0;
	}

	/**
	 * Constructor for unsuccessful result.
	 * 
	 * @param errorMessage
	 *            error message
	 * @param errorTitle
	 *            error title
	 * @param errorType
	 *            error type
	 */
	public LookupResult(String errorMessage, String errorTitle, int errorType) {
		this.licenses = null;
		this.errorMessage = errorMessage;
		this.errorTitle = errorTitle;
		this.errorType = errorType;
	}
}
