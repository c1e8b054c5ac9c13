/*
 * Turns an assignment XML element into an Assignment model element during BPMN import, copying the
 * text of its from and to children onto the model with the model's current values passed as
 * defaults.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.Assignment;
import app.model.ModelProperty;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class AssignmentConverter extends AbstractModelBuilder {
	public AssignmentConverter() {
	}

	@Override
	protected ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		XmlElement node = getNode();
		// Unlike the other converters in this package, this call passes null for both the name and
		// the model parent.
		Assignment dataAssign = (Assignment) importer.getOrCreateElement(getElementName(),
				"BPAssignment", null, null, modelProperty, getElementType());
		setModel(dataAssign);
		dataAssign.setFrom(getStringOrDefault(node, elementNames.from,
				dataAssign.getFrom()));
		dataAssign.setTo(getStringOrDefault(node, elementNames.to,
				dataAssign.getTo()));
	}

}
