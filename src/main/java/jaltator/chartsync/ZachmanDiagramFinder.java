/*
 * Finds the Zachman diagram matching the handle's diagramId property. It first checks every
 * ZachmanDiagramContainer in the project's model factory, then elements already created by
 * JaltatorModelImporter builders in the context. Returns the first match, or null when the handle
 * has no diagramId or nothing matches.
 */
package jaltator.chartsync;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.jaltator.export.ModelTags;
import app.model.ModelElement3;
import jaltator.model.ZachmanDiagram;
import app.xml.XmlElement;

public class ZachmanDiagramFinder implements ModelTags {

	public ModelElement3 findDiagram(XmlElement m, DiagramContext context) {
		String diagramId = getPropertyValue(m, "diagramId");
		if (diagramId == null) {
			return null;
		}

		ModelElement3[] matched = context.getProject().getModelFactory()
				.getAllByType("ZachmanDiagramContainer");
		// A null array from the factory is treated as empty.
		int count = matched == null ? 0 : matched.length;

		for (int i = 0; i < count; ++i) {
			ZachmanDiagram d = (ZachmanDiagram) matched[i];
			if (d.getDiagramId() != null && diagramId.equals(d.getDiagramId())) {
				return d;
			}
		}

		// in this case, we try to find whether a zachman diagram for same
		// diagram ID
		// is already imported
		ElementBuilder[] imported = context.getAllElements();
		int importedCount = imported == null ? 0 : imported.length;

		for (int i = 0; i < importedCount; ++i) {
			if (imported[i] instanceof JaltatorModelImporter) {
				JaltatorModelImporter v = (JaltatorModelImporter) imported[i];
				if (v.getElement() instanceof ZachmanDiagram) {
					String cId = getPropertyValue(v.getHandle(), "diagramId");
					if (v.getElement() != null && diagramId.equals(cId)) {
						return v.getElement();
					}
				}
			}
		}

		return null;
	}

	/**
	 * Returns the value of the first property with the given name, unlike the last-wins loops
	 * elsewhere. Returns null when the properties child or the property is missing.
	 */
	private String getPropertyValue(XmlElement e, String name) {
		XmlElement propertiesE = e.getChild("properties", 0);
		if (propertiesE != null) {
			for (Iterator i = propertiesE.getChildren("property"); i.hasNext();) {
				XmlElement propertyE = (XmlElement) i.next();
				String propertyName = propertyE.getString("name", null);
				if (propertyName != null && (name.equals(propertyName))) {
					return propertyE.getString("value", null);
				}
			}
		}
		return null;
	}
}
