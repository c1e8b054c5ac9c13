package app.config;

/**
 * A position setting: its id and its code.
 */
public class PositionSetting {

	private final String id;
	private char value;

	public PositionSetting(String id, char value) {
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
