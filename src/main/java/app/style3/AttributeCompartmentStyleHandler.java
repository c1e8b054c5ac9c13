/*
 * Handles gentleware-show-attribute-compartment: for a ClassNode, true sets attribute visibility 1
 * and any other value sets 0.
 */
package app.style3;

import app.diagram.DiagramElement;
import app.nodes.ClassNode;
import app.xml.XmlElement;

public class AttributeCompartmentStyleHandler extends StyleHandler {
	
	@Override
	public boolean matches(String tag) {
		return "gentleware-show-attribute-compartment".equals(tag);		
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		String value = source.getAttribute("value", null);
		if (value != null) {
			// Boolean.valueOf is true only for "true" in any letter case, so a value like "yes"
			// hides the compartment.
			boolean show = parseBoolean(value);
			if (target instanceof ClassNode) {
				if (show) {
					((ClassNode)target).setAttributeVisibility(1);
				} else {
					((ClassNode)target).setAttributeVisibility(0);
				}
			}
		}
	}

}
