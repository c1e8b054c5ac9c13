/*
 * Finds a default tagged value container by the baseType value read from an imported XML element.
 * Only the first baseType property counts; the first container with an equal base type is
 * returned, otherwise null.
 */
package jaltator.chartsync;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.model.DefaultTaggedValueContainer;
import app.model.ModelElement3;
import app.jaltator.export.ModelTags;
import app.xml.XmlElement;

public class DefaultTaggedValueBaseTypeFinder implements ModelTags {
	public ModelElement3 findTaggedValueByBaseType(XmlElement xe, ModelElement3 parent, DiagramContext ctx) {
		String baseType = null;

		XmlElement pe = xe.getChild("properties", 0);
		if (pe != null) {
			Iterator props = pe.childrenNamed("property");
			while (props.hasNext()) {
				XmlElement prop = (XmlElement) props.next();
				String name = prop.getAttribute("name", (String) null);
				if (name == null)
					continue;

				if ("baseType".equals(name)) {
					baseType = prop.getAttribute("value", (String) null);
					break;
				}
			}
		}

		if (baseType != null) {
			// With a parent, only its direct container children are searched and the project index
			// is not consulted even when none matches; without one, every container in the project
			// index is checked.
			if (parent != null) {
				Iterator it = parent
						.childIterator("DefaultTaggedValueContainer");
				while (it.hasNext()) {
					DefaultTaggedValueContainer container = (DefaultTaggedValueContainer) it
							.next();
					if (baseType.equals(container.getBaseType())) {
						return container;
					}
				}
			} else {
				Iterator it = ctx.getProject().getModelIndex().iterateModels(
						"DefaultTaggedValueContainer");
				while (it.hasNext()) {
					ModelElement3 container = (ModelElement3) it
							.next();

					if (container == null)
						continue;

					if (baseType.equals(((DefaultTaggedValueContainer) container).getBaseType())) {
						return container;
					}
				}
			}
		}

		return null;
	}
}
