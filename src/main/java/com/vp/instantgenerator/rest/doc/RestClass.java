package com.vp.instantgenerator.rest.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The template model of a class that a REST resource sends or receives: its name and its members
 * (RestAttribute), which the generator adds to the list it gets.
 */
public class RestClass {

	private final String name;
	private final List<RestAttribute> attributes = new ArrayList<RestAttribute>();

	public RestClass(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<RestAttribute> getAttributes() {
		return attributes;
	}
}
