/*
 * Immutable pair of a serial number and an access code; either may be null, and buildKeyXml skips
 * such entries.
 */
package license.client;

public class KeyEntry {
	public final String serialNo;

	public final String accessCode;

	public KeyEntry(final String serialNo, final String accessCode) {
		this.serialNo = serialNo;
		this.accessCode = accessCode;
	}
}
