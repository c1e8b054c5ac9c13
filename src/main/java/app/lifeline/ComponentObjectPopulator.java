/*
 * Populator LifelineImporter uses for component and deployment diagrams. It names ComponentObject
 * as the element type, and populate copies the ordered and unique flags from the xmi.value
 * attributes of the XML extension's children.
 */
package app.lifeline;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

public class ComponentObjectPopulator implements ElementPopulator {
	
	final LifelineImporter owner;
	
	public ComponentObjectPopulator(LifelineImporter importer) {
		owner = importer;
	}

	public String getElementType() {
		return "ComponentObject";
	}

	public void populate(ModelElement3 element, XmlElement xml, DiagramContext context) {
		XmlElement extension = TypeReferenceHelper.getExtension(xml);
		// With no extension, or no matching child, the property is left untouched rather than set
		// to false.
		if (extension != null) {
			XmlElement ordered = extension.getChild("ordered", 0);
			if (ordered != null) {
				element.setModelPropertyAsBoolean("ordered", ordered.getBooleanAttribute("xmi.value"));
			}
			XmlElement unique = extension.getChild("unique", 0);
			if (unique  != null) {
				element.setModelPropertyAsBoolean("unique", unique.getBooleanAttribute("xmi.value"));
			}
		}
	}

}
