/*
 * Applies fill-opacity to a DiagramNode's fill, stored inverted as a whole number from 0 to 100.
 */
package app.style3;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.xml.XmlElement;

public class FillOpacityStyleHandler extends StyleHandler {

	@Override
	public boolean matches(String tag) {
		return "fill-opacity".equals(tag);
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {		
		String fillOpacityValue = source.getAttribute("value", null);
		if (fillOpacityValue != null && fillOpacityValue.length() > 0) {
			// Unparseable text becomes -1 and fails the range check. Example: 0.25 gives (1 -
			// 0.25) * 100 = 75.
			float fillOpacity = parseFloatOrDefault(fillOpacityValue, -1.0f);
			if (fillOpacity >= 0 && fillOpacity <= 1) {
				if (target instanceof DiagramNode) {
					((DiagramNode)target).getFill().setOpacity((int)((1.0f - fillOpacity) * 100));
				}
			}
		}
	}

}
