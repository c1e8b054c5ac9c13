package app.template;

/**
 * Names a report template gives the files it writes.
 */
public final class ReportTemplate {

	private static final String NOT_IN_FILE_NAMES = "\\:*?\"<>|";

	private ReportTemplate() {
	}

	/**
	 * The name with each character that a file name may not hold (\ : * ? " < > |) replaced by
	 * "_"; an anchor after "#" and folders split by "/" stay as they are.
	 */
	public static String normalizeName(String name) {
		if (name == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			sb.append(NOT_IN_FILE_NAMES.indexOf(c) >= 0 ? '_' : c);
		}
		return sb.toString();
	}
}
