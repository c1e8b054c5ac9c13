/*
 * Imports a sub-process as an Activity model element. It copies the compensation, quantity and
 * event-trigger attributes, then converts loop characteristics and resources through
 * TaskConverter's static helpers. onAttach hands the element to GatewayConverter.setDefaultFlow
 * once the model exists. TransactionConverter extends this class and builds on the model created
 * here.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.Activity;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class SubProcessConverter extends AbstractModelBuilder {
	public SubProcessConverter() {
	}

	@Override
	protected ElementFilter[] getDescriptors() {
		return new ElementFilter[] { ElementFilter.createDataFilter(), new ElementFilter(elementNames.auditing),
				new ElementFilter(elementNames.documentation), new ElementFilter(elementNames.extensionElements),
				new ElementFilter(elementNames.laneSet), ElementFilter.createBpmnFilter(),
				ElementFilter.createFlowFilter() };
	}

	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		XmlElement node = getNode();
		String elementId = getElementName();
		String elementType = getElementType();
		String name = node.getAttribute("name", null);
		Activity subprocess = (Activity) importer.getOrCreateElement(elementId, "BPSubProcess", name,
				modelParent, modelProperty, elementType);
		importer.setElementName(elementId, subprocess, name);
		setModel(subprocess);
		// isForCompensation, startQuantity and completionQuantity use the model's current values
		// as defaults, whereas triggeredByEvent uses false.
		subprocess.setForCompensation(node.getBooleanAttribute("isForCompensation",
				subprocess.isForCompensation()));
		subprocess.setStartQuantity(node.getIntAttribute("startQuantity", subprocess.getStartQuantity()));
		subprocess.setCompletionQuantity(node.getIntAttribute("completionQuantity",
				subprocess.getCompletionQuantity()));
		subprocess.setTriggeredByEvent(node.getBooleanAttribute("triggeredByEvent", false));
		// Loop settings go into the loopType property and resources into the resources property,
		// the same as for plain tasks.
		TaskConverter.convertLoop(node, subprocess, "loopType", importer, this);
		TaskConverter.convertResources(node, subprocess, "resources", importer, this);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		GatewayConverter.setDefaultFlow(getNode(), importer);
	}
}
