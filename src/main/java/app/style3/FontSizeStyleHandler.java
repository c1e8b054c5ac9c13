/*
 * Sets any element's font size from the font-size value.
 */
package app.style3;

import app.diagram.DiagramElement;
import app.xml.XmlElement;

public class FontSizeStyleHandler extends StyleHandler {
	
	@Override
	public boolean matches(String tag) {
		return "font-size".equals(tag);
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		String fontSizeValue = source.getAttribute("value", null);
		if (fontSizeValue != null && fontSizeValue.length() > 0) {
			// An unparseable value falls back to the current size, so the size stays the same.
			// Fractions are truncated, so 10.7 becomes 10.
			target.getFont().setSize((int)parseFloatOrDefault(fontSizeValue, (float)target.getFont().getSize()));
		}
	}

}
