package app.statemachine;

public class IdentifierUtil {

	/**
	 * In generated source code (Java, CPP, etc...) names with spaces are not
	 * permitted. Therefore, spaces in class names are usually replaced with
	 * underscores.
	 *
	 * @param str the name to convert.
	 * @return the name with spaces replaced by underscores.
	 */
	public static String toIdentifier(String str) {
		// Only spaces are replaced; other characters that are not valid in identifiers pass
		// through unchanged.
		return (str.replaceAll(" ", "_"));
	}

}
