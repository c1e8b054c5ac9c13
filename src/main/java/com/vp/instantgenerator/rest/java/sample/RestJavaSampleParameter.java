package com.vp.instantgenerator.rest.java.sample;

/**
 * The template model of one parameter of a sample REST call: its name, type and whether the call
 * needs it.
 */
public class RestJavaSampleParameter {

	private final String name;
	private final String type;
	private final boolean required;

	public RestJavaSampleParameter(String name, String type, boolean required) {
		this.name = name;
		this.type = type;
		this.required = required;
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
}
