package app.dbsettings;

/**
 * One "name=value" pair of a database connection's parameter list (ParameterList).
 */
public class Parameter2 {

	private String name;
	private String value;

	public Parameter2(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
