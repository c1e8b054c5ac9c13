package app.style2;

import java.awt.Font;
import java.util.Map;

import app.diagram.DiagramElement;
import app.style.FontStyle;
import app.style3.StyleHandler;
import app.xml.XmlElement;

/**
 * Handles "font", written as "[family=..,style=..,size=..]": each key that is there sets that part
 * of the element's font; style is plain, bold, italic or bolditalic.
 */
public class FontHandler extends StyleHandler {

	@Override
	public boolean matches(String tag) {
		return "font".equals(tag);
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		Map attributes = parseBracketAttributes(source.getAttribute("value", null));
		FontStyle font = target.getFont();
		String family = (String) attributes.get("family");
		if (family != null && family.length() > 0) {
			font.setFamily(family);
		}
		String size = (String) attributes.get("size");
		if (size != null) {
			font.setSize(parseIntOrDefault(size, font.getSize()));
		}
		String style = (String) attributes.get("style");
		if (style != null) {
			font.setStyle((style.indexOf("bold") > -1 ? Font.BOLD : Font.PLAIN)
				| (style.indexOf("italic") > -1 ? Font.ITALIC : Font.PLAIN));
		}
	}

}
