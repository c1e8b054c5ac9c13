package com.vp.instantgenerator.rest.doc;

/**
 * The template model of one member of a documented class: an attribute, or the named end of an
 * association to another class, with its type, multiplicity and documentation.
 */
public class RestAttribute {

	private final String name;
	private final String type;
	private final String multiplicity;
	private final boolean association;
	private final String documentation;

	public RestAttribute(String name, String type, String multiplicity, boolean association, String documentation) {
		this.name = name;
		this.type = type;
		this.multiplicity = multiplicity;
		this.association = association;
		this.documentation = documentation;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getMultiplicity() {
		return multiplicity;
	}

	public boolean isAssociation() {
		return association;
	}

	public String getDocumentation() {
		return documentation;
	}
}
