package app.elements;

/** The stored values of a boolean tagged value: true, false, or unspecified (empty). */
public class BooleanValues {

	public static final String TRUE = "true";
	public static final String FALSE = "false";
	public static final String UNSPECIFIED = "";

	private BooleanValues() {
	}
}
