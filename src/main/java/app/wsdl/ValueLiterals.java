/*
 * String literals for an unspecified value and the two boolean values.
 */
package app.wsdl;

public interface ValueLiterals {
	public static final String unspecified = "unspecified";

	// true and false values
	public static final String trueValue = "true";
	public static final String falseValue = "false";
}
