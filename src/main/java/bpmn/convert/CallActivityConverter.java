/*
 * Imports a call activity and uses what its calledElement attribute points at to decide its model
 * class. It becomes a BPCallActivity, or an embedded BPSubProcess when the target has no process
 * converter. onBeforeApply looks up the target and registers this converter as a caller.
 * buildElement then picks the class, creates the model and adds any children that setChildren
 * handed over earlier. onAttach links the called task, activity or process name. The fields carry
 * state from one step to the next, so the steps depend on running in that order.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.shapes.ProcessConverter;
import app.model.Activity;
import app.model.CallActivity;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NonCompositeStringValue;
import app.model.Task;
import app.xml.XmlElement;
import app.diagram.Diagram2;

public class CallActivityConverter extends AbstractModelBuilder {

	/**
	 * Set in onBeforeApply only when calledElement resolves to a CalledElementTarget; while it is
	 * null, buildElement uses the default BPCallActivity.
	 */
	private CalledElementTarget calledElementTarget = null;
	private ModelElement3[] embeddedChildren;
	/**
	 * Holds the target's process converter when the call goes to another process; onAttach reads
	 * that converter's diagram id to name the called process.
	 */
	private ProcessConverter calledProcess = null;

	public CallActivityConverter() {
	}

	@Override
	protected ElementFilter[] getDescriptors() {
		return new ElementFilter[] { new ElementFilter(elementNames.documentation),
				new ElementFilter(elementNames.extensionElements) };
	}

	@Override
	protected void onBeforeApply(BpmnImporter importer) {
		XmlElement node = getNode();
		String calledElement = node.getAttribute("calledElement", null);
		if (calledElement != null) {
			AbstractModelBuilder calleMaker = importer.prefixFromAttribute(calledElement);
			if (calleMaker != null && calleMaker instanceof CalledElementTarget) {
				calledElementTarget = (CalledElementTarget) calleMaker;
				calledElementTarget.addCaller(this);
			}
		}
	}

	@Override
	protected void buildElement(BpmnImporter importer, AbstractModelBuilder parent, ModelElement3 modelParent,
			ModelProperty modelProperty) {
		XmlElement xml = getNode();
		String elementId = getElementName();
		String elementType = getElementType();
		String name = xml.getAttribute("name", null);
		String metaModelClassName = "BPCallActivity";
		if (calledElementTarget != null) {
			if (calledElementTarget.getProcessConverter() != null) {
				// does call another BPMN process
				metaModelClassName = "BPCallActivity";
				calledProcess = calledElementTarget.getProcessConverter();
			}
			else {
				// call to this sub-process
				metaModelClassName = "BPSubProcess";
				calledElementTarget.addEmbeddingCaller(this);
			}
		}

		ModelElement3 callMe = importer.getOrCreateElement(elementId, metaModelClassName, name,
				modelParent, modelProperty, elementType);
		importer.setElementName(elementId, callMe, name);
		setModel(callMe);

		if (callMe instanceof Activity) {
			Activity sub = (Activity) callMe;

			// Each created model that is an Activity gets a BPEmbeddedSubProcess as its
			// subProcessType, with an id made from this element's id plus "_embedded".
			sub.setSubProcessType(importer.getOrCreateElement(getElementName() + "_embedded", "BPEmbeddedSubProcess",
					null, null, sub.getModelPropertyByName("subProcessType"), null));

			if (embeddedChildren != null)
				for (ModelElement3 meme : embeddedChildren)
					callMe.addChild(meme);
		}
	}

	final void setChildren(ModelElement3[] children) {
		// Children are accepted only before buildElement has set the model, and buildElement is
		// the only place they are added, so a call made after that has no effect.
		if (getModel() == null)
			embeddedChildren = children;
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		XmlElement xml = getNode();
		if (getModel() instanceof CallActivity) {
			CallActivity xcal = (CallActivity) getModel();
			String calledElement = xml.getAttribute("calledElement", null);
			if (calledElement != null) {
				ModelElement3 called = importer.findModelElement(calledElement);
				// a called task or sub-process is referenced directly
				if (called instanceof Task || called instanceof Activity)
					xcal.setCalledElement(called);
				else if (calledProcess != null) {
					// name a StringValue sub element
					Diagram2 dia = calledProcess.getDiagram();
					if (dia != null) {
						// If a NonCompositeStringValue is already the called element, it is
						// renamed to the diagram id; otherwise a new one is created with the
						// element id plus "_process" and set as the called process.
						ModelElement3 n = xcal.getCalledElement();
						if (n instanceof NonCompositeStringValue)
							((NonCompositeStringValue) n).setName(dia.getId());
						else {
							xcal.setCalledProcess((NonCompositeStringValue) importer.getOrCreateElement(
									getElementName() + "_process", "NonCompositeStringValue", dia.getId(), null, null,
									null));
						}
					}

				}

			}
		}

		GatewayConverter.setDefaultFlow(xml, importer);
	}
}
