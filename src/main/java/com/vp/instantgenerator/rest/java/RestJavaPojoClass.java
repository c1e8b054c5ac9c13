package com.vp.instantgenerator.rest.java;

import java.util.ArrayList;
import java.util.List;

/**
 * The template model of one POJO class of a REST API: its package, name, documentation, the
 * classes it extends and is extended by, and its fields.
 */
public class RestJavaPojoClass {

	private final String packageName;
	private final String name;
	private final String documentation;
	private final String[] supertypes;
	private final String[] subtypes;
	private final List<RestJavaPojoAttribute> attributes = new ArrayList<RestJavaPojoAttribute>();

	public RestJavaPojoClass(String packageName, String name, String documentation, String[] supertypes, String[] subtypes) {
		this.packageName = packageName;
		this.name = name;
		this.documentation = documentation;
		this.supertypes = supertypes;
		this.subtypes = subtypes;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getName() {
		return name;
	}

	public String getDocumentation() {
		return documentation;
	}

	public String[] getSupertypes() {
		return supertypes;
	}

	public String[] getSubtypes() {
		return subtypes;
	}

	public List<RestJavaPojoAttribute> getAttributes() {
		return attributes;
	}
}
