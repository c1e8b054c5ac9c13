/*
 * Element names used by buildKeyXml and parseKeyList; the class cannot be instantiated.
 */
package license.client;

class XmlTags {
	public static final String ACCESS_CODES_TAG = "accessCodes";
	public static final String KEYS_TAG = "keys";
	public static final String KEY_TAG = "key";
	public static final String CONFIGS_TAG = "configs";

	private XmlTags() {
	}
}
