package app.eclipse.integration;

/**
 * This class provides methods for manipulating name strings.
 */
public class NameUtil {
	/** Appends the given suffix (with letters and symbols removed)
	 *  to the given base name. */
	public static String appendSuffix (String baseName, String suffix) {
		// A null base name is passed through unchanged; so is any base name when the suffix is
		// blank or the base is "void".
		if (baseName != null) {
			if (suffix == null
			  		|| suffix.trim().equals("")
			  		|| baseName.trim().equals("void")) {
				return baseName;
			}
			else {
				String filtered = stripLettersAndSymbols(suffix);
				return baseName + filtered;
			}
		}
		else {
			return baseName;
		}
	}


	/** Returns a copy of the given String with all non-digit
	  * letters and symbols removed. */
	private static String stripLettersAndSymbols(String name) {
		// Keeps digits, whitespace and the characters the class does not list, such as '-', '_',
		// '+', '=', '[', ']', '^' and a backslash: "v2.1-b" gives "21-".
		return name.replaceAll("[a-zA-Z~!@#$%&*(){}|\\\"':;?><,./]", "");
	}



	/** Returns true if the given name string matches the modelElement,
	  * with the given suffix appended. */
	public static boolean matchesName(String modelElement, String suffix, String attrName) {
		// Either name being null means no match. A blank suffix is not appended, so "Foo" with
		// suffix " " matches only "Foo".
		if (modelElement != null
				&& attrName != null) {
			if (suffix != null
					&& !suffix.trim().equals("")) {
				modelElement += suffix;
			}
			if (attrName.equals(modelElement)) {
				return true;
			}
		}
		return false;
	}







	/** Returns true if the given string contains '[' after its first character. */
	public static boolean containsBracket(String s) {
		if (s != null) {
			// A '[' at index 0 is not counted, only one after the first character.
			if (s.indexOf("[") > 0) {
				return true;
			}
		}
		return false;
	}


}
