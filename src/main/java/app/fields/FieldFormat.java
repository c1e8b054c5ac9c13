package app.fields;

import java.util.regex.Pattern;

/**
 * What a value field accepts: DEFAULT a decimal number such as a count of days (empty for none).
 */
public final class FieldFormat {

	public static final FieldFormat DEFAULT = new FieldFormat("\\d*(\\.\\d*)?");

	private final Pattern pattern;

	private FieldFormat(String regex) {
		this.pattern = Pattern.compile(regex);
	}

	public boolean accepts(String text) {
		return text == null || pattern.matcher(text.trim()).matches();
	}
}
