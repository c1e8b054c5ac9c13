package com.vp.instantgenerator.rest.java.sample;

import java.util.Map;

/**
 * The template model of one REST operation for the sample client and servlet: its package, name,
 * HTTP method ("Get", "Put", ...), body type, parameters, the classes of its parameter entities (by
 * parameter number) and
 * its example value.
 */
public class RestJavaSampleResource {

	private final String packageName;
	private final String name;
	private final String method;
	private final String bodyType;
	private final RestJavaSampleParameter[] parameters;
	private final Map<Integer, String> parameterClasses;
	private final String example;

	public RestJavaSampleResource(String packageName, String name, String method, String bodyType,
			RestJavaSampleParameter[] parameters, Map<Integer, String> parameterClasses, String example) {
		this.packageName = packageName;
		this.name = name;
		this.method = method;
		this.bodyType = bodyType;
		this.parameters = parameters;
		this.parameterClasses = parameterClasses;
		this.example = example;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getName() {
		return name;
	}

	public String getMethod() {
		return method;
	}

	public String getBodyType() {
		return bodyType;
	}

	public RestJavaSampleParameter[] getParameters() {
		return parameters;
	}

	public Map<Integer, String> getParameterClasses() {
		return parameterClasses;
	}

	public String getExample() {
		return example;
	}
}
