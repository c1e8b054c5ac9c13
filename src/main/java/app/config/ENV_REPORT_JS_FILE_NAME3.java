package app.config;

/**
 * A position setting: its id and its code.
 */
public class ENV_REPORT_JS_FILE_NAME3 {

	private final String id;
	private char value;

	public ENV_REPORT_JS_FILE_NAME3(String id, char value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public char getValue() {
		return value;
	}

	public void setValue(char value) {
		this.value = value;
	}
}
