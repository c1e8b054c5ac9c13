package app.dbsettings;

/**
 * Mutable holder for a name, value and kind string.
 */
public class StringTriple {

	private String name;
	private String value;
	private String kind;

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            The value to set.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	/**
	 * Shallow copy: the three strings are shared by reference.
	 */
	public StringTriple copy() {
		StringTriple st = new StringTriple();
		st.setName(name);
		st.setValue(value);
		st.setKind(kind);
		return st;
	}
}
