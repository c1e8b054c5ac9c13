package app.model;

import app.diff.DescribableItem;

/**
 * A change item for a diagram or model of a revision: its name, its definition (value, which its
 * link and reference name too), its type, whether it must be written, and the model it goes into
 * where it names no other (default value).
 */
public class ValueItem extends DescribableItem {

	private String value;
	private boolean required;
	private String defaultValue;

	public ValueItem(String name, String value) {
		super(name);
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

	@Override
	public String getReference() {
		return value;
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
