package app.arm;

public class SignatureUtil {

	/**
	 * append suffix to method signature
	 * 
	 * @param symbolName
	 *            signature
	 * @param suffix
	 *            suffix to be appended(array bracket...)
	 */
	public static String appendSuffix(String symbolName, String suffix) {
		if (symbolName == null) {
			return symbolName;
		}
		String pureSuffix;
		if (suffix != null && !suffix.trim().equals("")
				&& !symbolName.trim().equals("void")) {
			pureSuffix = stripSymbols(suffix);
			return symbolName + pureSuffix;
		}
		return symbolName;
	}

	/**
	 * strip away symbols
	 */
	private static String stripSymbols(String signature) {
		// Keeps brackets, digits and whitespace; letters and the listed punctuation are removed.
		return signature.replaceAll("[a-zA-Z~!@#$%&*(){}|\\\"':;?><,./]", "");
	}

	/**
	 * test whether signature match method
	 */
	public static boolean matchesSignature(String methodName, String dimension,
			String descSignature1) {

		if (methodName == null || descSignature1 == null) {
			return false;
		}
		String symbolName = methodName;
		if (dimension != null && !dimension.trim().equals("")) {
			symbolName = symbolName + dimension;
		}
		if (descSignature1.equals(symbolName)) {
			return true;
		}
		return false;
	}

	/**
	 * test whether array type signature
	 */
	public static boolean hasArrayBrackets(String methodSignature) {
		String arrayBrackets = "[";
		int idx = -1;
		if (methodSignature == null) {
			return false;
		}
		idx = methodSignature.indexOf(arrayBrackets);
		// A '[' at the first position is not counted as an array.
		if (idx > 0) {
			return true;	
		}
		return false;
	}
}
