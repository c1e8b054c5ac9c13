/*
 * Collects event definitions paired with their XML during import, and in linkReferences resolves
 * each definition's reference to a global element through the importer. Compensate definitions get
 * an activity, signal definitions a Signal, message definitions a Message2 and error definitions
 * an ErrorType. A pair is linked only when both the XML element name and the model element's type
 * match the same kind. References that are null, unknown or of the wrong type leave the definition
 * unchanged.
 */
package bpmn.convert;

import java.util.ArrayList;
import java.util.Collection;

import app.bpmn.importer.BpmnImporter;
import app.model.Activity;
import app.model.CompensateEventDefinition;
import app.model.ErrorType;
import app.model.ErrorEventDefinition;
import app.model.Message2;
import app.model.MessageEventDefinition;
import app.model.ModelElement3;
import app.model.Signal;
import app.model.SignalEventDefinition;
import app.model.Task;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

/**
 * Handles references between event definitions and global elements,
 * such as Signal, Message, ErrorType.
 */
public class TriggerHandler {

	/**
	 * Keeps pairs in registration order. Duplicates are kept and are linked again.
	 */
	private Collection<ElementPair> entries = new ArrayList<ElementPair>();

	/**
	 * Registers an event definition together with its XML element.
	 */
	public void register(ElementPair pair) {
		entries.add(pair);
	}

	private ElementPair[] snapshot() {
		// A copy is taken so that linkReferences iterates only over the pairs registered when it
		// starts. Pairs registered during the loop are not visited and cause no
		// ConcurrentModificationException.
		return entries.toArray(new ElementPair[entries.size()]);
	}

	public void linkReferences(BpmnImporter importer) {
		for (ElementPair pair : snapshot()) {
			ModelElement3 element = pair.element;
			XmlElement xml = pair.definition;
			// The XML element name picks the branch, and a name matching none of the four kinds is
			// skipped.
			String name = xml.getName();
			if (elementNames.compensateEventDefinition.equals(name)
					&& element instanceof CompensateEventDefinition) {
				// Find and set the activity
				CompensateEventDefinition compensate = (CompensateEventDefinition) element;
				String activityRef = xml.getAttribute(attributeNames.activityRef, (String) null);
				if (activityRef != null) {
					ModelElement3 activity = importer.findModelElement(activityRef);
					// Accepts either a Task or an Activity as the compensated activity.
					if (activity instanceof Task || activity instanceof Activity) {
						compensate.setActivity(activity);
					}
				}
			} else if (elementNames.signalEventDefinition.equals(name)
					&& element instanceof SignalEventDefinition) {
				// Find and set the signal
				SignalEventDefinition signal = (SignalEventDefinition) element;
				String signalRef = xml.getAttribute(attributeNames.signalRef, (String) null);
				if (signalRef != null) {
					ModelElement3 signalExpr = importer.findModelElement(signalRef);
					if (signalExpr instanceof Signal) {
						signal.setSignal((Signal) signalExpr);
					}
				}
			} else if (elementNames.messageEventDefinition.equals(name)
					&& element instanceof MessageEventDefinition) {
				// Find and set the message
				MessageEventDefinition message = (MessageEventDefinition) element;
				String messageRef = xml.getAttribute(attributeNames.messageRef, (String) null);
				if (messageRef != null) {
					ModelElement3 messageExpr = importer.findModelElement(messageRef);
					if (messageExpr instanceof Message2) {
						message.setMessage((Message2) messageExpr);
					}
				}
			} else if (elementNames.errorEventDefinition.equals(name)
					&& element instanceof ErrorEventDefinition) {
				// Find and set the error
				ErrorEventDefinition error = (ErrorEventDefinition) element;
				String errorRef = xml.getAttribute(attributeNames.errorRef, (String) null);
				if (errorRef != null) {
					ModelElement3 errorExpr = importer.findModelElement(errorRef);
					if (errorExpr instanceof ErrorType) {
						error.setError((ErrorType) errorExpr);
					}
				}
			}
		}
	}
}
