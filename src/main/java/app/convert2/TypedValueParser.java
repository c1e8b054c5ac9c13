/*
 * Splits a tagged value name of the form "name:type" into the bare name and a UML literal type.
 * The type defaults to a string literal when no known suffix is present.
 */
package app.convert2;

public class TypedValueParser {

	public static ParsedLiteral parseTypedValue(final String rawName) {
		String valueName = rawName;
		String literalType = LiteralTypes.LITERAL_STRING;
		
		// A null name yields a ParsedLiteral with a null valueName and the LiteralString type. The
		// exporter then skips it as blank.
		if (rawName != null) {
			// The last colon is the one used. "a:b:int" gives the name "a:b" with LiteralInteger.
			// "a:b" keeps the whole text as the name with LiteralString, because "b" is no known
			// suffix, and suffixes match case-sensitively, so "x:Int" is also left whole.
			final int pos = rawName.lastIndexOf(":");
			if (pos > -1) {
				final String type = rawName.substring(pos + 1);
				if (type.equals("int")) {
					literalType = LiteralTypes.LITERAL_INTEGER;
					valueName = rawName.substring(0, pos);
				} else if (type.equals("long")) {
					literalType = LiteralTypes.LITERAL_LONG;
					valueName = rawName.substring(0, pos);
				} else if (type.equals("float")) {
					literalType = LiteralTypes.LITERAL_FLOAT;
					valueName = rawName.substring(0, pos);
				} else if (type.equals("double")) {
					literalType = LiteralTypes.LITERAL_DOUBLE;
					valueName = rawName.substring(0, pos);
				} else if (type.equals("boolean")) {
					literalType = LiteralTypes.LITERAL_BOOLEAN;
					valueName = rawName.substring(0, pos);
				} else if (type.equals("string")) {
					literalType = LiteralTypes.LITERAL_STRING;
					valueName = rawName.substring(0, pos);
				}
			}
		}
		return new ParsedLiteral(valueName, literalType);
	}
}
