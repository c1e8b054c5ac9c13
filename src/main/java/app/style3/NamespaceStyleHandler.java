/*
 * Handles gentleware-show-namespace for class and namespace nodes: true sets namespace visibility
 * 0, and any other value sets 2.
 */
package app.style3;

import app.diagram.DiagramElement;
import app.nodes.ClassNode;
import app.nodes.NamespaceNode;
import app.xml.XmlElement;

public class NamespaceStyleHandler extends StyleHandler {

	@Override
	public boolean matches(String tag) {
		return "gentleware-show-namespace".equals(tag);		
	}

	@Override
	public void apply(DiagramElement target, XmlElement source) {
		String value = source.getAttribute("value", null);
		if (value != null) {
			boolean show = parseBoolean(value);
			// Both node types use the same mapping; other targets are ignored, as is a missing
			// value attribute.
			if (target instanceof ClassNode) {
				if (show) {
					((ClassNode)target).setNamespaceVisibility(0);
				} else {
					((ClassNode)target).setNamespaceVisibility(2);
				}
			} else if (target instanceof NamespaceNode) {
				if (show) {
					((NamespaceNode)target).setNamespaceVisibility(0);
				} else {
					((NamespaceNode)target).setNamespaceVisibility(2);
				}
			}
		}		
	}

}
