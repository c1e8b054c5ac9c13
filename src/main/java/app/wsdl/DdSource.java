package app.wsdl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The names of the XML schema built-in simple types, such as string or dateTime, which the loader
 * creates on demand when a document refers to them through the schema namespace.
 */
public class DdSource {

	private static final Set<String> BUILT_IN_NAMES = new HashSet<String>(Arrays.asList(
			"ENTITIES", "ENTITY", "ID", "IDREF", "IDREFS", "NCName", "NMTOKEN", "NMTOKENS",
			"NOTATION", "Name", "QName", "anySimpleType", "anyURI", "base64Binary", "boolean",
			"byte", "date", "dateTime", "decimal", "double", "duration", "float", "gDay",
			"gMonth", "gMonthDay", "gYear", "gYearMonth", "hexBinary", "int", "integer",
			"language", "long", "negativeInteger", "nonNegativeInteger", "nonPositiveInteger",
			"normalizedString", "positiveInteger", "short", "string", "time", "token",
			"unsignedByte", "unsignedInt", "unsignedLong", "unsignedShort"));

	/** Whether the local name is that of a built-in simple type; names are matched exactly. */
	public static boolean isValidName(String localName) {
		return BUILT_IN_NAMES.contains(localName);
	}
}
