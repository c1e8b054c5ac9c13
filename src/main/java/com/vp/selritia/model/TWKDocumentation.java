package com.vp.selritia.model;

import java.io.Serializable;

/**
 * The documentation of a model element, as HTML.
 */
public class TWKDocumentation implements Serializable {

	private String html;

	public String getHtml() {
		return html;
	}
}
