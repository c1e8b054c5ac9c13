/*
 * Sets any element's font family from the font-family value; null or empty values are skipped, and
 * any other text is passed on as given.
 */
package app.style3;

import app.diagram.DiagramElement;
import app.xml.XmlElement;

public class FontFamilyStyleHandler extends StyleHandler {

	@Override
	public boolean matches(String tag) {
		return "font-family".equals(tag);
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		String fontFamily = source.getAttribute("value", null);
		if (fontFamily != null && fontFamily.length() > 0) {
			target.getFont().setFamily(fontFamily);
		}
	}

}
