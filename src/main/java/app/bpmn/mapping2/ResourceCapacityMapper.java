/*
 * Copies capacity settings from an imported element's tagged values onto a ResourceCapacity; only
 * bindElement acts.
 */
package app.bpmn.mapping2;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.ModelElement3;
import app.elements.ResourceCapacity;
import app.diagram.DiagramElement;

public class ResourceCapacityMapper implements PropertyHandler {
	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
		ResourceCapacity rc = (ResourceCapacity)me;

		// Each lookup gets the current value as its default, with capacity read as an integer and
		// IsUnlimited as a boolean.
		rc.setCapacity(el.getIntTaggedValue("capacity", rc.getCapacity()));
		rc.setUnlimited(el.getBooleanTaggedValue("IsUnlimited", rc.isUnlimited()));
	}

	public void unbindElement(Element2 el, ModelElement3 me, ImportContext context) {
	}

	public void bindEdge(DiagramObject dobj, Element2 el, DiagramElement me, ImportContext context) {
	}
}
