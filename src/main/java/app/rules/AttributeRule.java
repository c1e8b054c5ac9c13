package app.rules;

/**
 * An attribute of an element: its name, a description, the values it takes (null: any), whether
 * it is required and the value it has when it is left out.
 */
public class AttributeRule {

	private final String name;
	private final String description;
	private final String[] values;
	private final boolean required;
	private final String defaultValue;

	public AttributeRule(String name, String description, String[] values, boolean required, String defaultValue) {
		this.name = name;
		this.description = description;
		this.values = values;
		this.required = required;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String[] getValues() {
		return values;
	}

	public boolean isRequired() {
		return required;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
