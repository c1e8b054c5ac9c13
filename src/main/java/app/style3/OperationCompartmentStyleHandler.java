/*
 * Handles gentleware-show-operation-compartment: for a ClassNode, true sets operation visibility 1
 * and any other value sets 0.
 */
package app.style3;

import app.diagram.DiagramElement;
import app.nodes.ClassNode;
import app.xml.XmlElement;

public class OperationCompartmentStyleHandler extends StyleHandler {

	@Override
	public boolean matches(String tag) {
		return "gentleware-show-operation-compartment".equals(tag);		
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		String value = source.getAttribute("value", null);
		if (value != null) {
			// A missing value attribute leaves the node unchanged; other targets are ignored.
			boolean show = parseBoolean(value);
			if (target instanceof ClassNode) {
				if (show) {
					((ClassNode)target).setOperationVisibility(1);
				} else {
					((ClassNode)target).setOperationVisibility(0);
				}
			}
		}
	}

}
