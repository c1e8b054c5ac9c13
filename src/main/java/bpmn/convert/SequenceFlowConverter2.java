/*
 * Imports a sequence flow as a SequenceConnection. buildElement reads its immediate flag and its
 * condition, and onAttach links its source and target. The endpoint ids come straight from the
 * sourceRef and targetRef attributes through the FlowEndpoints methods. They are resolved through
 * the importer and set only when they resolve to a Classifier. onAttach casts the model that
 * buildElement set, so buildElement must have run first.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.SequenceConnection;
import app.xml.XmlElement;

public class SequenceFlowConverter2 extends AbstractModelBuilder implements FlowEndpoints {
	public SequenceFlowConverter2() {
	}

	@Override
	protected ElementFilter[] getDescriptors() {
		return new ElementFilter[] { ElementFilter.createDataFilter(), new ElementFilter(elementNames.auditing),
				new ElementFilter(elementNames.documentation), new ElementFilter(elementNames.extensionElements) };
	}

	@Override
	public String getSourceRef() {
		return getNode().getAttribute("sourceRef", null);
	}

	@Override
	public String getTargetRef() {
		return getNode().getAttribute("targetRef", null);
	}

	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		XmlElement node = getNode();
		String elementId = getElementName();
		String elementType = getElementType();
		String name = node.getAttribute("name", null);
		SequenceConnection c = (SequenceConnection) importer.getOrCreateElement(elementId, "BPSequenceFlow", name,
				modelParent, modelProperty, elementType);
		importer.setElementName(elementId, c, name);
		setModel(c);

		// Three states: with no isImmediate attribute the state is 0, isImmediate="true" gives 1,
		// and a value read as false gives 2.
		if (node.hasAttribute("isImmediate"))
			if (node.getBooleanAttribute("isImmediate", false))
				c.setImmediateState(1);
			else
				c.setImmediateState(2);
		else
			c.setImmediateState(0);

		// A conditionExpression child sets condition type 1; without one, the type is left as it
		// was, and the condition text falls back to its current value.
		if (node.hasChild(elementNames.conditionExpression))
			c.setConditionType(1);
		c.setCondition(getStringOrDefault(node, elementNames.conditionExpression, c.getCondition()));
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		XmlElement links = getNode();
		SequenceConnection connection = (SequenceConnection) getModel();

		String source = getSourceRef();
		if (source != null) {
			ModelElement3 referencedElement = importer.findModelElement(source);
			if (referencedElement instanceof Classifier) {
				connection.setSource((Classifier) referencedElement);
			}
		}
		String target = getTargetRef();
		if (target != null) {
			ModelElement3 referencedElement = importer.findModelElement(target);
			if (referencedElement instanceof Classifier) {
				connection.setTarget((Classifier) referencedElement);
			}
		}
	}
}
