package com.vp.instantgenerator.rest.doc;

/**
 * The template model of one parameter of a REST resource: its name, type, whether it is required,
 * its default value and description.
 */
public class RestParameter {

	private final String name;
	private final String type;
	private final boolean required;
	private final String defaultValue;
	private final String description;

	public RestParameter(String name, String type, boolean required, String defaultValue, String description) {
		this.name = name;
		this.type = type;
		this.required = required;
		this.defaultValue = defaultValue;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public boolean isRequired() {
		return required;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getDescription() {
		return description;
	}
}
