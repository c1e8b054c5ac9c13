package app.wsdl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The built-in simple types of XML Schema, which a document may name without declaring them.
 */
class DdSource {
	private static final Set<String> BUILT_IN = new HashSet<String>(Arrays.asList(new String[] {
		"anySimpleType", "ENTITIES", "ENTITY", "ID", "IDREF", "IDREFS", "NCName", "NMTOKEN", "NMTOKENS",
		"NOTATION", "Name", "QName", "anyURI", "base64Binary", "boolean", "byte", "date", "dateTime",
		"decimal", "double", "duration", "float", "gDay", "gMonth", "gMonthDay", "gYear", "gYearMonth",
		"hexBinary", "int", "integer", "language", "long", "negativeInteger", "nonNegativeInteger",
		"nonPositiveInteger", "normalizedString", "positiveInteger", "short", "string", "time", "token",
		"unsignedByte", "unsignedInt", "unsignedLong", "unsignedShort"}));

	private DdSource() {
	}

	/** True when the local name is one of XML Schema's built-in simple types. */
	static boolean isValidName(String localName) {
		return BUILT_IN.contains(localName);
	}
}
