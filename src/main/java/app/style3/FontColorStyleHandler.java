/*
 * Sets any element's font colour from a #rrggbb font-color value.
 */
package app.style3;

import java.awt.Color;

import app.diagram.DiagramElement;
import app.xml.XmlElement;

public class FontColorStyleHandler extends StyleHandler {

	@Override
	public boolean matches(String tag) {
		return "font-color".equals(tag);
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		String fontColorValue = source.getAttribute("value", null);
		if (fontColorValue != null) {
			// parseHexColor returns null for malformed values, so those change nothing.
			Color fontColor = parseHexColor(fontColorValue);
			if (fontColor != null) {
				target.getFont().setColor(fontColor);
			}
		}
	}

}
