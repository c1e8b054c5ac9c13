/*
 * Attribute names shared by buildKeyXml and parseKeyList, so written and read names match.
 */
package license.client;

class KeyXmlTags {
	public static final String SERIAL_NO = "serialNo";
	public static final String ACCESS_CODE = "accessCode";
	public static final String SUPPORT_EXPORT_KEY = "supportExportKey";

	private KeyXmlTags() {
	}
}
