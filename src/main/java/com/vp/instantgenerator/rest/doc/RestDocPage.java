package com.vp.instantgenerator.rest.doc;

/**
 * One page of the REST API documentation as the pages' navigation lists it: the resource's name
 * and the file its page is written to.
 */
public class RestDocPage {

	private final String name;
	private final String filename;

	public RestDocPage(String name, String filename) {
		this.name = name;
		this.filename = filename;
	}

	public String getName() {
		return name;
	}

	public String getFilename() {
		return filename;
	}
}
