package com.vp.instantgenerator.rest.java;

/**
 * The template model of one field of a REST POJO: its name, documentation, declared type and the
 * type's plain name, with its modifiers.
 */
public class RestJavaPojoAttribute {

	private final String name;
	private final String documentation;
	private final String type;
	private final String typeName;
	private String visibility = "private";
	private boolean isStatic;
	private boolean isFinal;

	public RestJavaPojoAttribute(String name, String documentation, String type, String typeName) {
		this.name = name;
		this.documentation = documentation;
		this.type = type;
		this.typeName = typeName;
	}

	public String getName() {
		return name;
	}

	public String getDocumentation() {
		return documentation;
	}

	public String getType() {
		return type;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public boolean isStatic() {
		return isStatic;
	}

	public void setStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}

	public boolean isFinal() {
		return isFinal;
	}

	public void setFinal(boolean isFinal) {
		this.isFinal = isFinal;
	}
}
