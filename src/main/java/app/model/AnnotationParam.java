package app.model;

/**
 * One member of a user-defined annotation: its name and its value, written as given.
 */
public class AnnotationParam {

	private final String name;

	private final String value;

	public AnnotationParam(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
