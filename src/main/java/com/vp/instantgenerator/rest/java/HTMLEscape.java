package com.vp.instantgenerator.rest.java;

/**
 * Escapes text for HTML, as the REST templates call it ($esc.html(...)): the markup characters
 * become their entities; null stays null.
 */
public class HTMLEscape {

	public String html(String text) {
		return app.text.TextUtils.escapeXml(text);
	}
}
