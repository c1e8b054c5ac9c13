package app.style2;

import java.awt.Color;

import app.diagram.DiagramElement;
import app.style3.StyleHandler;
import app.xml.XmlElement;

/**
 * Handles "foregroundColor", written as "[r=..,g=..,b=..]" or #RRGGBB.
 */
public class ForegroundColorHandler extends StyleHandler {

	@Override
	public boolean matches(String tag) {
		return "foregroundColor".equals(tag);
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		Color color = parseRgbColor(source.getAttribute("value", null));
		if (color != null) {
			target.setForeground(color);
		}
	}

}
