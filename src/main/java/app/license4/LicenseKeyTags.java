/*
 * Names the XML tags and attributes that license files are read with; each one is built once, when
 * the interface is initialized, by passing an int array to StringDecoder.decode. LicenseKey and
 * LicenseLoader implement the interface so they can use these names without qualifying them. The
 * loader checks the root tag and a type attribute, and LicenseKey then reads each field from a
 * child element's value attribute.
 */
package app.license4;

public interface LicenseKeyTags {
	public static final String KEY_ROOT = StringDecoder.decode(new int[] { 103, 100, 94, 96, 105, 110, 96 });
	public static final String KEY_ID = StringDecoder.decode(new int[] { 41, 113, 107, 103 });

	// root tag
	public static final String KEY_ROOT_TAG = StringDecoder.decode(new int[] { 70, 96, 116, 79, 116, 107, 96 });

	// child tag
	public static final String KEY_CHILD_TAG = StringDecoder.decode(new int[] { 71, 100, 94, 96, 105, 110, 96, 70, 96, 116 });

	/**
	 * Its value must parse as a long count of milliseconds; a missing element reads as "" and,
	 * like any other non-number, makes parse throw InvalidLicenseKeyException.
	 */
	public static final String KEY_DATE = StringDecoder.decode(new int[] { 64, 115, 107, 100, 109, 96, 63, 92, 111, 96 });

	public static final String KEY_NAME = StringDecoder.decode(new int[] { 64, 72, 92, 100, 103 });

	public static final String KEY_VERSION = StringDecoder.decode(new int[] { 72, 92, 94, 99, 100, 105, 96, 103, 68, 105, 97, 106 });

	public static final String KEY_VENDOR = StringDecoder.decode(new int[] { 80, 110, 96, 109, 73, 92, 104, 96 });

	public static final String KEY_PRODUCT = StringDecoder.decode(new int[] { 75, 109, 106, 95, 112, 94, 111, 73, 92, 104, 96 });

	public static final String KEY_FEATURES = StringDecoder.decode(new int[] { 75, 109, 106, 95, 112, 94, 111, 81, 96, 109, 110, 100, 106, 105 });

	public static final String KEY_LICENSEE = StringDecoder.decode(new int[] { 75, 109, 106, 95, 112, 94, 111, 61, 112, 100, 103, 95 });

	/**
	 * Read and checked the same way as KEY_DATE.
	 */
	public static final String KEY_EXPIRY = StringDecoder.decode(new int[] { 75, 109, 106, 95, 112, 94, 111, 77, 96, 98, 100, 110, 111, 96, 109, 63, 92, 111, 96 });

	public static final String KEY_SERIAL = StringDecoder.decode(new int[] { 78, 96, 109, 100, 92, 103, 73, 112, 104, 93, 96, 109 });

	public static final String KEY_SIGNATURE = StringDecoder.decode(new int[] { 79, 92, 98, 81, 92, 103, 112, 96 });

	public static final String KEY_KEY = StringDecoder.decode(new int[] { 74, 105, 95, 96, 104, 92, 105, 95 });

	/**
	 * Attribute on the root element whose value is the registry key that picks the class to build,
	 * so "1" gives ExportedLicense; an unregistered value makes instantiate return null.
	 */
	public static final String KEY_ELEMENT = StringDecoder.decode(new int[] { 111, 116, 107, 96 });

	/**
	 * readValue takes this attribute from the first matching child element and trims it.
	 */
	public static final String KEY_ATTR_VALUE = StringDecoder.decode(new int[] { 113, 92, 103, 112, 96 });

	public static final String KEY_ATTR_NAME = StringDecoder.decode(new int[] { 113, 96, 109, 110, 100, 106, 105 });

	public static final String KEY_SIGNED_TAG = StringDecoder.decode(new int[] { 80, 107, 98, 109, 92, 95, 96, 78, 73 });

	public static final String KEY_MACHINE_ID = StringDecoder.decode(new int[] { 102, 96, 116, 81, 96, 109, 110, 100, 106, 105 });

	public static final String KEY_HOST_NAME = StringDecoder.decode(new int[] { 68, 105, 110, 111, 92, 103, 103, 92, 111, 100, 106, 105, 68, 95 });
	
	public static final String KEY_PLATFORM = StringDecoder.decode(new int[] { 60,94,111,100,113,92,111,100,106,105,62,106,95,96 });

}
