package app.doc;

/**
 * The number format of a numbering level of the shared document templates, by the name the
 * template files give it (such as "decimal" or "lowerRoman").
 */
public class NumberFormat2 {

	private final String value;

	private NumberFormat2(String value) {
		this.value = value;
	}

	public static NumberFormat2 fromValue(String value) {
		return new NumberFormat2(value);
	}

	public String getValue() {
		return value;
	}
}
