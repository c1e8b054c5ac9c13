/*
 * Imports a start event. buildElement creates the StartEvent, builds its trigger through
 * IntermediateEventConverter.buildTriggers and copies the isInterrupting flag onto that trigger.
 * onAttach later lets the returned TriggerHandler link references. The handler is kept in a field
 * so that the second step can reach what the first produced; if buildTriggers returns null, no
 * linking happens.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import v.bpmn.ConditionalTrigger;
import app.elements.EscalationTrigger;
import app.model.MessageTrigger;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.MultipleTrigger;
import v.metamodel.ParallelMultipleTrigger;
import app.model.SignalTrigger;
import app.model.StartEvent;
import app.model.TimerTrigger;
import app.xml.XmlElement;

public class StartEventConverter extends AbstractModelBuilder {
	public StartEventConverter() {
	}

	@Override
	protected ElementFilter[] getDescriptors() {
		return new ElementFilter[] { ElementFilter.createDataFilter(), new ElementFilter(elementNames.auditing),
				new ElementFilter(elementNames.documentation), new ElementFilter(elementNames.extensionElements) };
	}

	/**
	 * Written by buildElement and read by onAttach; it stays null when buildTriggers returns none.
	 */
	private TriggerHandler triggerHandler = null;

	@Override
	protected void buildElement(BpmnImporter importer, AbstractModelBuilder parent, ModelElement3 modelParent,
			ModelProperty modelProperty) {
		XmlElement node = getNode();
		String elementId = getElementName();
		String elementType = getElementType();
		String name = node.getAttribute("name", null);
		StartEvent e = (StartEvent) importer.getOrCreateElement(elementId, "BPStartEvent", name, modelParent,
				modelProperty, elementType);
		importer.setElementName(elementId, e, name);
		setModel(e);

		triggerHandler = IntermediateEventConverter.buildTriggers(node, e, "trigger",
				false, importer, this);
		// An absent isInterrupting attribute counts as true.
		boolean interrupting = node.getBooleanAttribute("isInterrupting", true);
		ModelElement3 trigger = e.getTrigger();
		// Only the seven listed trigger types receive the flag; any other trigger, or no trigger
		// at all, is left untouched.
		if (trigger instanceof ConditionalTrigger)
			((ConditionalTrigger) trigger).setInterrupting(interrupting);
		else if (trigger instanceof MessageTrigger)
			((MessageTrigger) trigger).setInterrupting(interrupting);
		else if (trigger instanceof MultipleTrigger)
			((MultipleTrigger) trigger).setInterrupting(interrupting);
		else if (trigger instanceof ParallelMultipleTrigger)
			((ParallelMultipleTrigger) trigger).setInterrupting(interrupting);
		else if (trigger instanceof EscalationTrigger)
			((EscalationTrigger) trigger).setInterrupting(interrupting);
		else if (trigger instanceof SignalTrigger)
			((SignalTrigger) trigger).setInterrupting(interrupting);
		else if (trigger instanceof TimerTrigger)
			((TimerTrigger) trigger).setInterrupting(interrupting);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		if (triggerHandler != null)
			triggerHandler.linkReferences(importer);
	}

}
