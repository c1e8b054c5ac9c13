/*
 * Applies fill from a #rrggbb value. A DiagramNode gets the colour on its fill object with mode 1;
 * any other element gets it through setFillColor.
 */
package app.style3;

import java.awt.Color;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.xml.XmlElement;

public class FillStyleHandler extends StyleHandler {

	@Override
	public boolean matches(String tag) {
		return "fill".equals(tag);
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		String fillValue = source.getAttribute("value", null);
		if (fillValue != null) {
			// A value not in #rrggbb form yields null and leaves the target unchanged.
			Color fillColor = parseHexColor(fillValue);
			if (fillColor != null) {
				if (target instanceof DiagramNode) {
					((DiagramNode)target).getFill().setColor(fillColor);
					((DiagramNode)target).getFill().setMode(1);
				} else {
					target.setFillColor(fillColor);
				}
			}
		}		
	}

}
