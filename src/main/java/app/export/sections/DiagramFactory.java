package app.export.sections;

/**
 * Word rules for highlighting candidate items in a diagram's text.
 */
public class DiagramFactory {

	private DiagramFactory() {
	}

	/** A candidate that begins and ends with a letter or digit only counts as a whole word. */
	public static boolean requiresWordBoundary(String candidate) {
		return candidate.length() > 0 && Character.isLetterOrDigit(candidate.charAt(0))
				&& Character.isLetterOrDigit(candidate.charAt(candidate.length() - 1));
	}

	public static boolean isWordBoundary(char c) {
		return !Character.isLetterOrDigit(c) && c != '_';
	}
}
