package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A tagged value of the element a notification names.
 */
public class TWKTaggedValue implements Serializable {

	private String name;
	private int type;
	private String multiplicity;
	private String stringValue;
	private TWKModel modelValue;

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getMultiplicity() {
		return multiplicity;
	}

	public String getStringValue() {
		return stringValue;
	}

	public TWKModel getModelValue() {
		return modelValue;
	}
}
