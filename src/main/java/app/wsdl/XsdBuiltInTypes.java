package app.wsdl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The built-in simple types of XML Schema, which a document may name with the xsd prefix without
 * declaring them.
 */
public final class XsdBuiltInTypes {

	private static final Set<String> BUILT_IN_TYPES = new HashSet<String>(Arrays.asList(
			"ENTITIES", "ENTITY", "ID", "IDREF", "IDREFS", "NCName", "NMTOKEN", "NMTOKENS",
			"NOTATION", "Name", "QName", "anyURI", "base64Binary", "boolean", "byte", "date",
			"dateTime", "decimal", "double", "duration", "float", "gDay", "gMonth", "gMonthDay",
			"gYear", "gYearMonth", "hexBinary", "int", "integer", "language", "long",
			"negativeInteger", "nonNegativeInteger", "nonPositiveInteger", "normalizedString",
			"positiveInteger", "short", "string", "time", "token", "unsignedByte", "unsignedInt",
			"unsignedLong", "unsignedShort"));

	private XsdBuiltInTypes() {
	}

	/** Whether the local name is one of the built-in simple types. */
	public static boolean isValidName(String localName) {
		return BUILT_IN_TYPES.contains(localName);
	}
}
