/*
 * Applies stroke from a #rrggbb value: a DiagramNode gets it on its stroke object, and any other
 * element gets it through setStrokeColor.
 */
package app.style3;

import java.awt.Color;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.xml.XmlElement;

public class StrokeStyleHandler extends StyleHandler {

	@Override
	public boolean matches(String tag) {
		return "stroke".equals(tag);
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		String strokeValue = source.getAttribute("value", null);
		if (strokeValue != null) {
			// Malformed colours yield null and are ignored.
			Color strokeColor = parseHexColor(strokeValue);
			if (strokeColor != null) {
				if (target instanceof DiagramNode) {
					((DiagramNode)target).getStroke().setColor(strokeColor);
				} else {
					target.setStrokeColor(strokeColor);
				}
			}
		}
	}

}
