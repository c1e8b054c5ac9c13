/*
 * Imports an association between two diagram elements as a DirectedConnection, in two passes.
 * buildElement creates or reuses the model element and maps the associationDirection attribute to
 * a number. onAttach casts the model that buildElement set, so it needs buildElement to have run
 * first. It then resolves the sourceRef and targetRef ids through the importer and links only the
 * ends that resolve to a Classifier; ends that are missing or resolve to anything else are left
 * unset.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.Classifier;
import app.model.DirectedConnection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class AssociationConverter extends AbstractModelBuilder implements FlowEndpoints {
	public AssociationConverter() {
	}

	@Override
	protected ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	public String getSourceRef() {
		XmlElement node = getNode();
		return node.getAttribute("sourceRef", null);
	}

	@Override
	public String getTargetRef() {
		XmlElement node = getNode();
		return node.getAttribute("targetRef", null);
	}

	@Override
	protected void buildElement(BpmnImporter importer, AbstractModelBuilder parent, ModelElement3 modelParent,
			ModelProperty modelProperty) {
		XmlElement node = getNode();
		DirectedConnection c = (DirectedConnection) importer.getOrCreateElement(getElementName(),
				"BPAssociation", null, modelParent, modelProperty, getElementType());
		setModel(c);
		String direction = node.getAttribute("associationDirection", "None");
		// Maps the direction text to a code: "One" gives 2 and "Both" gives 3, while "None", an
		// absent attribute or any other text gives 0.
		if ("One".equals(direction))
			c.setDirection(2);
		else if ("Both".equals(direction))
			c.setDirection(3);
		else
			// default is 'None'
			c.setDirection(0);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		DirectedConnection c = (DirectedConnection) getModel();

		String link = getSourceRef();
		if (link != null) {
			ModelElement3 andere = importer.findModelElement(link);
			if (andere instanceof Classifier) {
				c.setSource((Classifier) andere);
			}
		}

		link = getTargetRef();
		if (link != null) {
			ModelElement3 andere = importer.findModelElement(link);
			if (andere instanceof Classifier) {
				c.setTarget((Classifier) andere);
			}
		}
	}
}
