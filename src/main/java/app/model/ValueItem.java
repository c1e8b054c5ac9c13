package app.model;

/**
 * A change item for a diagram of a revision: its name, its definition (value, which its link and
 * reference name too), its diagram type, whether it must be written, and the model it goes into
 * where it names no other (default value).
 */
public class ValueItem extends ModelItem {

	private String value;
	private String typeName;
	private boolean required;
	private String defaultValue;

	public ValueItem(String name, String value) {
		super(name, name);
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String getLink() {
		return value;
	}

	public void setLink(String link) {
		this.value = link;
	}

	public String getReference() {
		return value;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
