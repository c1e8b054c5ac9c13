package app.style2;

import java.awt.Color;

import app.diagram.DiagramElement;
import app.style3.StyleHandler;
import app.xml.XmlElement;

/**
 * Handles "backgroundColor", written as "[r=..,g=..,b=..]" or #RRGGBB: nodes take it as the colour
 * of their fill, other elements as their fill colour.
 */
public class BackgroundColorHandler extends StyleHandler {

	@Override
	public boolean matches(String tag) {
		return "backgroundColor".equals(tag);
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		Color color = parseRgbColor(source.getAttribute("value", null));
		if (color != null) {
			target.setFillColor(color);
		}
	}

}
