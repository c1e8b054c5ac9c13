package com.vp.instantgenerator.rest.java;

/**
 * Escapes text for HTML, as the REST templates call it ($esc.html(...)): the markup characters
 * become their entities; null stays null.
 */
public class HTMLEscape {

	public String html(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '&': out.append("&amp;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
