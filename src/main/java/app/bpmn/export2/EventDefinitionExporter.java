/*
 * Exports an activity as an endEvent through addActivity and appends event definitions for its
 * result. exportResults picks the definition from the result's model type string. Error,
 * terminate, message, escalation, cancel, compensation, signal and link each add one child
 * carrying the result's id. A multiple result recurses over its nested results, so they become
 * siblings under the same event. An error code without a referenced error, and any non-empty
 * escalation code, produce a new root-level definition with a random id for the event definition
 * to point to. Handled properties go to each result's state set.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.importing.BpmnImporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.PlainActivity;
import app.model.CancelResult;
import app.model.CompensationResult;
import app.model.ErrorType;
import app.model.ErrorResult;
import app.model.EscalationResult;
import app.model.LinkResult;
import app.model.MessageResult;
import app.model.ModelElement3;
import app.model.MultipleResult;
import app.model.SignalResult;
import app.model.TerminateResult;
import app.bpel.mapping.BPEscalation;
import app.bpel.mapping.BPError;
import app.bpel.mapping.ElementMapper;
import app.xml.XmlElement;

public class EventDefinitionExporter extends ActivityConverter
{
	@Override
	public XmlElement createShape
	(final XmlElement parent, final ModelElement3 node, 
		final BpmnExporter outputHandler, final StateRegistry stateRegistry)
	{
		final XmlElement task = super.addActivity(parent, node, elementNames.endEvent, outputHandler, stateRegistry);

		// The node must be a PlainActivity, or this cast throws.
		final PlainActivity directEventDefinition = (PlainActivity)node;
		final ModelElement3 eventResult = directEventDefinition.getResult();
		// Without a result the endEvent has no event definition.
		if (eventResult != null) {
			exportResults(task, eventResult, outputHandler, stateRegistry);
		}
		return task;	
	}

	private void exportResults(final XmlElement parentNode, ModelElement3 eventResult, final BpmnExporter outputHandler, final StateRegistry stateRegistry)
	{
		// A model type matching none of the branches adds nothing.
		final String eventType = eventResult.getModelType();
		if (eventType.equals("BPErrorResult"))	//$NON-NLS-1$
		{
			final XmlElement errorXml = parentNode.addChild(elementNames.errorEventDefinition);
			writeElementId(errorXml, eventResult, outputHandler);
			final ErrorResult errorResult = (ErrorResult)eventResult;
			final StringSet props = stateRegistry.stateFor(errorResult);
			final ErrorType errorReference = errorResult.getErrorRef();
			if (errorReference != null) {
				// With a referenced error, the errorRef comes from the extension helper. initFault
				// runs only when the returned mapper is a BPError.
				final ElementMapper bpmnError = BpmnExtensionHelper.addElement(errorXml, "errorRef", errorReference, outputHandler);
				if (bpmnError instanceof BPError) {
					((BPError)bpmnError).initFault(errorResult, outputHandler);	
				}
			} else {
				// no referenced error: create an error definition from the error code
				final String errorCode = errorResult.getErrorCode();
				// A null or empty error code, with no referenced error, leaves the
				// errorEventDefinition without any errorRef.
				if (errorCode != null) {
					if (errorCode.length() > 0) {
						final BpmnImporter importer = outputHandler.getExportContext();
						// The same random id names the new root-level BPError and is written as
						// errorRef below, so the two match.
						final String errorDefId = importer.newRandomId();
						final ElementMapper bpmnErrorReference = 
							importer.createDefinitionByType(importer.getRootHandler(), errorDefId, "BPError", outputHandler);
						if (bpmnErrorReference instanceof BPError) {
							((BPError)bpmnErrorReference).initFault(errorDefId, outputHandler);	
							((BPError)bpmnErrorReference).initFault(errorResult, outputHandler);	
						}
						// errorRef is set even when the created mapper is not a BPError.
						errorXml.setAttribute("errorRef", errorDefId);
					}
				}
			}
			// Both properties are marked whichever error branch ran.
			props.add("error");
			props.add("errorCode");
		}
		else if (eventType.equals("BPTerminateResult"))	//$NON-NLS-1$
		{
			final XmlElement termXml = parentNode.addChild(elementNames.terminateEventDefinition);
			writeElementId(termXml, eventResult, outputHandler);
			final TerminateResult termResult = (TerminateResult)eventResult;
		}
		else if (eventType.equals("BPMessageResult"))	//$NON-NLS-1$
		{
			final XmlElement messageXml = parentNode.addChild(elementNames.messageEventDefinition);
			writeElementId(messageXml, eventResult, outputHandler);
			final MessageResult messageResult = (MessageResult)eventResult;
			final StringSet props = stateRegistry.stateFor(messageResult);
			BpmnExtensionHelper.addElement(messageXml, "messageRef", messageResult.getMessageRef(), outputHandler);
			BpmnExtensionHelper.addInterfaceAsTarget(messageXml, elementNames.operationRef, messageResult.getOperation(), outputHandler);
			props.add("message");
			props.add("operation");
		}
		else if (eventType.equals("BPEscalationResult"))	//$NON-NLS-1$
		{
			final XmlElement escalationXml = parentNode.addChild(elementNames.escalationEventDefinition);
			writeElementId(escalationXml, eventResult, outputHandler);
			final EscalationResult escalationResult = (EscalationResult)eventResult;
			final StringSet props = stateRegistry.stateFor(escalationResult);
			final String escalationCode = escalationResult.getEscalationCode();
			// Unlike errors, there is no reference check here: every non-empty escalation code
			// creates a fresh BPEscalation with a random id. A null or empty code writes no
			// escalationRef, but the property is still marked.
			if (escalationCode != null) {
				if (escalationCode.length() > 0) {
					final BpmnImporter importer = outputHandler.getExportContext();
					final String escalationDefId = importer.newRandomId();
					final ElementMapper bpmnEscalationReference = 
						importer.createDefinitionByType(importer.getRootHandler(), escalationDefId, "BPEscalation", outputHandler);
					if (bpmnEscalationReference instanceof BPEscalation) {
						((BPEscalation)bpmnEscalationReference).prefixFromAttribute(escalationDefId);	
						((BPEscalation)bpmnEscalationReference).initEscalation(escalationResult, outputHandler);	
					}
					escalationXml.setAttribute("escalationRef", escalationDefId);
				}
			} 
			props.add("escalationCode");
		}
		else if (eventType.equals("BPCancelResult"))	//$NON-NLS-1$
		{
			final XmlElement cancelXml = parentNode.addChild(elementNames.cancelEventDefinition);
			writeElementId(cancelXml, eventResult, outputHandler);
			final CancelResult ctx = (CancelResult)eventResult;
		}
		else if (eventType.equals("BPCompensationResult"))	//$NON-NLS-1$
		{
			final XmlElement compXml = parentNode.addChild(elementNames.compensateEventDefinition);
			writeElementId(compXml, eventResult, outputHandler);
			final CompensationResult cmpn = (CompensationResult)eventResult;
			final StringSet props = stateRegistry.stateFor(cmpn);
			// activityRef names the activity to compensate, taken from the result.
			compXml.setAttribute("waitForCompletion", cmpn.isWaitForCompletion());
			writeRef(compXml, "activityRef", cmpn.getActivity(), outputHandler);
			props.add("waitForCompletion");
			props.add("activity");
		}
		else if (eventType.equals("BPSignalResult"))	//$NON-NLS-1$
		{
			final XmlElement signalXml = parentNode.addChild(elementNames.signalEventDefinition);
			writeElementId(signalXml, eventResult, outputHandler);
			final SignalResult signal = (SignalResult)eventResult;
			final StringSet props = stateRegistry.stateFor(signal);
			BpmnExtensionHelper.addElement(signalXml, "signalRef", signal.getSignalRef(), outputHandler);
			props.add("signal");
		}
		else if (eventType.equals("BPLinkResult"))	//$NON-NLS-1$
		{
			final XmlElement linkXml = parentNode.addChild(elementNames.linkEventDefinition);
			writeElementId(linkXml, eventResult, outputHandler);
			final LinkResult link = (LinkResult)eventResult;
		}
		else if (eventType.equals("BPMultipleResult"))	//$NON-NLS-1$
		{
			// The multiple result writes no element or id of its own. For example, nested message
			// and signal results add a messageEventDefinition and then a signalEventDefinition
			// under the same endEvent.
			final MultipleResult multipleResult = (MultipleResult)eventResult;
			final ModelElement3[] results = multipleResult.getResults().toMetaModelElementArray();
			for (int i=0; i<results.length; i++) {
				exportResults(parentNode, results[i], outputHandler, stateRegistry);		
			}	
		}
	}
}
