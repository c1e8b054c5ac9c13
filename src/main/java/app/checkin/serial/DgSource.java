package app.checkin.serial;

/**
 * A user invited to a team-work project: the name (key), the e-mail address (value) and the rights
 * the user will hold on the project.
 */
public class DgSource {

	private String key;
	private String value;
	private UserRight[] items;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public UserRight[] getValues() {
		return items;
	}

	public void setItems(UserRight[] items) {
		this.items = items;
	}
}
