/*
 * Builds the handler table used by BPMN import. The constructor pairs each key from elementNames
 * with the fully qualified class name of the converter or mapper that handles it, through the
 * inherited register method. Many keys share one handler class, so editing a shared converter
 * changes the import of every key mapped to it. The two overrides set how a node is named:
 * resolveName reads its plain id attribute, and resolveNameWith asks DiagramExtensionCodec when a
 * builder context is at hand.
 */
package app.bpmn.shapes;

import app.bpmn.importer.HandlerRegistry;
import app.diagram.props.DiagramExtensionCodec;
import app.xml.XmlElement;
import bpmn.convert.AssignmentConverter;
import bpmn.convert.ANDGatewayConverter;
import bpmn.convert.BusinessRuleTaskConverter;
import bpmn.convert.CallActivityConverter;
import bpmn.convert.CallChoreographyConverter;
import bpmn.convert.MessageFlowConverter;
import bpmn.convert.AssociationConverter;
import bpmn.convert.DataGatewayConverter;
import bpmn.convert.FormalExpressionConverter;
import bpmn.convert.GroupConverter;
import bpmn.convert.HumanPerformerConverter;
import bpmn.convert.InclusiveGatewayConverter;
import bpmn.convert.IgnoredElementConverter;
import bpmn.convert.IntermediateEventConverter;
import bpmn.convert.ManualTaskConverter;
import bpmn.convert.CollaborationConverter;
import bpmn.convert.ParticipantConverter;
import bpmn.convert.LaneConverter;
import bpmn.convert.MessageConverter;
import bpmn.convert.OperationConverter;
import bpmn.convert.ItemDefinitionConverter;
import bpmn.convert.ResourceConverter2;
import bpmn.convert.ResourceParameterConverter;
import bpmn.convert.ResourceParameterBindingConverter;
import bpmn.convert.ResourceAssignmentConverter;
import bpmn.convert.PerformerConverter;
import bpmn.convert.PotentialOwnerConverter;
import bpmn.convert.ComplexGatewayConverter;
import bpmn.convert.EventGatewayConverter;
import bpmn.convert.ScriptTaskConverter;
import bpmn.convert.ReceiveTaskConverter;
import bpmn.convert.CalledElementTarget;
import bpmn.convert.SendTaskConverter;
import bpmn.convert.SequenceFlowConverter2;
import bpmn.convert.ServiceTaskConverter;
import bpmn.convert.SignalConverter;
import bpmn.convert.StartEventConverter;
import bpmn.convert.ChoreographySubProcessConverter;
import bpmn.convert.SubProcessConverter;
import bpmn.convert.TaskConverter;
import bpmn.convert.TextAnnotationConverter;
import bpmn.convert.TransactionConverter;
import bpmn.convert.UserTaskConverter;
import bpmn.convert.UnsupportedActivityConverter;
import bpmn.convert.NullConverter;
import bpmn.convert.ExtendedActivityConverter;
import bpmn.convert.ChoreographyTaskConverter;
import bpmn.convert.ActivityConverter;
import bpmn.convert.DataAssociationConverter;
import bpmn.convert.DataInputConverter;
import bpmn.convert.DataObjectConverter;
import bpmn.convert.DataObjectReferenceConverter;
import bpmn.convert.ActivityIoMapper;
import bpmn.convert.DataStateMapper;
import bpmn.convert.DataStoreMapper;
import bpmn.convert.EndEventMapper;
import bpmn.convert.ErrorMapper;
import bpmn.convert.EscalationMapper;

/**
 * Holds no fields of its own, and the constructor is the only place entries are added, so every
 * instance starts with the same mapping.
 */
public class ElementTypeRegistry extends HandlerRegistry {
	/**
	 * Handlers are passed as class-name strings, not class objects. One class may serve several
	 * keys: DataGatewayConverter is registered here for exclusiveGateway and again further down
	 * for dataGateway.
	 */
	public ElementTypeRegistry() {
		register(elementNames.exclusiveGateway, DataGatewayConverter.class.getName());

		// Error, escalation and signal each get their own class rather than sharing an event
		// converter.
		register(elementNames.error, ErrorMapper.class.getName());
		register(elementNames.escalation, EscalationMapper.class.getName());
		register(elementNames.signal, SignalConverter.class.getName());
		
		register(elementNames.scriptTask, ScriptTaskConverter.class.getName());
		register(elementNames.choreographyTask, ChoreographyTaskConverter.class.getName());
		register(elementNames.manualTask, ManualTaskConverter.class.getName());
		register(elementNames.activity, ActivityConverter.class.getName());
		register(elementNames.extendedActivity, ExtendedActivityConverter.class.getName());
		// IntermediateEventConverter is the handler for thirteen keys: message, conditional,
		// throw, global throw, intermediate, catch, intermediate throw, receive, boundary, cancel,
		// timer, compensation and link. Among the event keys, only startEvent, endEvent and
		// endEventDefinition are given other classes.
		register(elementNames.messageEvent, IntermediateEventConverter.class.getName());
		// ActivityIoMapper handles both this key and ioSpecification below, so the two keys share
		// one handler class.
		register(elementNames.activityIo, ActivityIoMapper.class.getName());
		
		// The fallback keys get different handlers: unsupportedActivity uses
		// UnsupportedActivityConverter, unhandledElement and basicElement both use NullConverter,
		// and ignoredElement further down uses IgnoredElementConverter.
		register(elementNames.unsupportedActivity, UnsupportedActivityConverter.class.getName());
		register(elementNames.unhandledElement, NullConverter.class.getName());
		
		// ProcessConverter.linkElements looks up the builder for a plane's bpmnElement and, if it
		// is a CalledElementTarget, calls linkProcess on it. That call is only reached for
		// builders of this type.
		register(elementNames.calledElement, CalledElementTarget.class.getName());

		register(elementNames.conditionalEvent, IntermediateEventConverter.class.getName());
		register(elementNames.parallelGateway, ANDGatewayConverter.class.getName());
		// callReference further down also maps to CallActivityConverter, so call activities and
		// call references share one handler.
		register(elementNames.callActivity, CallActivityConverter.class.getName());
		register(elementNames.task, TaskConverter.class.getName());
		register(elementNames.receiveTask, ReceiveTaskConverter.class.getName());
		register(elementNames.userTask, UserTaskConverter.class.getName());
		register(elementNames.businessRuleTask, BusinessRuleTaskConverter.class.getName());
		register(elementNames.serviceTask, ServiceTaskConverter.class.getName());
		register(elementNames.throwEvent, IntermediateEventConverter.class.getName());
		register(elementNames.sendTask, SendTaskConverter.class.getName());
		register(elementNames.subProcess, SubProcessConverter.class.getName());
		// Each global task or event key maps to the same class as its non-global form: task,
		// receiveTask, userTask, businessRuleTask and throwEvent.
		register(elementNames.globalTask, TaskConverter.class.getName());
		register(elementNames.globalReceiveTask, ReceiveTaskConverter.class.getName());
		register(elementNames.globalUserTask, UserTaskConverter.class.getName());
		register(elementNames.globalBusinessRuleTask, BusinessRuleTaskConverter.class.getName());
		register(elementNames.globalThrowEvent, IntermediateEventConverter.class.getName());
		register(elementNames.transaction, TransactionConverter.class.getName());
		register(elementNames.messageFlow, MessageFlowConverter.class.getName());
		register(elementNames.textAnnotation, TextAnnotationConverter.class.getName());
		register(elementNames.startEvent, StartEventConverter.class.getName());
		register(elementNames.intermediateEvent, IntermediateEventConverter.class.getName());
		register(elementNames.intermediateCatchEvent, IntermediateEventConverter.class.getName());
		register(elementNames.intermediateThrowEvent, IntermediateEventConverter.class.getName());
		// endEvent below also uses EndEventMapper, so an end event and its definition share one
		// handler.
		register(elementNames.endEventDefinition, EndEventMapper.class.getName());
		
		register(elementNames.basicElement, NullConverter.class.getName());
		
		register(elementNames.choreographySubProcess, ChoreographySubProcessConverter.class.getName());
		register(elementNames.callChoreography, CallChoreographyConverter.class.getName());
		// condition, formalExpression, expression and assignmentExpression all go to
		// FormalExpressionConverter.
		register(elementNames.condition, FormalExpressionConverter.class.getName());
		// dataReference further down shares DataObjectReferenceConverter with this key.
		register(elementNames.dataObjectReference, DataObjectReferenceConverter.class.getName());
		register(elementNames.callReference, CallActivityConverter.class.getName());
		register(elementNames.dataInput, DataInputConverter.class.getName());
		register(elementNames.dataState, DataStateMapper.class.getName());
		register(elementNames.dataObject, DataObjectConverter.class.getName());
		register(elementNames.ioSpecification, ActivityIoMapper.class.getName());
		register(elementNames.dataStore, DataStoreMapper.class.getName());
		register(elementNames.assignment, AssignmentConverter.class.getName());
		register(elementNames.group, GroupConverter.class.getName());
		register(elementNames.inclusiveGateway, InclusiveGatewayConverter.class.getName());
		register(elementNames.receiveEvent, IntermediateEventConverter.class.getName());
		register(elementNames.sequenceFlow, SequenceFlowConverter2.class.getName());
		register(elementNames.endEvent, EndEventMapper.class.getName());
		register(elementNames.dataGateway, DataGatewayConverter.class.getName());
		register(elementNames.association, AssociationConverter.class.getName());
		// Input and output data associations share DataAssociationConverter.
		register(elementNames.dataInputAssociation, DataAssociationConverter.class.getName());
		register(elementNames.dataOutputAssociation, DataAssociationConverter.class.getName());
		register(elementNames.formalExpression, FormalExpressionConverter.class.getName());
		register(elementNames.expression, FormalExpressionConverter.class.getName());
		register(elementNames.assignmentExpression, FormalExpressionConverter.class.getName());
		
		register(elementNames.boundaryEvent, IntermediateEventConverter.class.getName());
		register(elementNames.cancelEvent, IntermediateEventConverter.class.getName());
		// humanPerformer, performer and potentialOwner each have a separate class, so changing one
		// of them leaves the other two untouched.
		register(elementNames.humanPerformer, HumanPerformerConverter.class.getName());
		register(elementNames.timerEvent, IntermediateEventConverter.class.getName());
		register(elementNames.dataReference, DataObjectReferenceConverter.class.getName());
		register(elementNames.compensationEvent, IntermediateEventConverter.class.getName());
		register(elementNames.linkEvent, IntermediateEventConverter.class.getName());

		register(elementNames.ignoredElement, IgnoredElementConverter.class.getName());

		register(elementNames.collaboration, CollaborationConverter.class.getName());
		register(elementNames.participant, ParticipantConverter.class.getName());
		register(elementNames.lane, LaneConverter.class.getName());
		register(elementNames.message, MessageConverter.class.getName());
		register(elementNames.operation, OperationConverter.class.getName());
		register(elementNames.itemDefinition, ItemDefinitionConverter.class.getName());
		// resource, resourceParameter, resourceParameterBinding and resourceAssignmentExpression
		// each map to a distinct converter.
		register(elementNames.resource, ResourceConverter2.class.getName());
		register(elementNames.resourceParameter, ResourceParameterConverter.class.getName());
		register(elementNames.resourceParameterBinding, ResourceParameterBindingConverter.class.getName());
		register(elementNames.resourceAssignmentExpression, ResourceAssignmentConverter.class.getName());
		register(elementNames.performer, PerformerConverter.class.getName());
		register(elementNames.potentialOwner, PotentialOwnerConverter.class.getName());
		// Every gateway kind registered here has its own class: exclusive and data gateways use
		// DataGatewayConverter, while parallel, inclusive, complex and event-based gateways each
		// use a separate converter.
		register(elementNames.complexGateway, ComplexGatewayConverter.class.getName());
		register(elementNames.eventBasedGateway, EventGatewayConverter.class.getName());
	}
	
	/**
	 * Returns the node's own id attribute as it stands. Because null is passed as the default, the
	 * result is null when the attribute is absent, with no prefixing or generated fallback.
	 */
	@Override
	protected String resolveName(XmlElement node) {
		return node.getAttribute("id", null);
	}
	
	/**
	 * Used when a builder context is supplied. The name comes from DiagramExtensionCodec.getVpId
	 * using both the node and the context, so it need not match the plain id that resolveName
	 * returns.
	 */
	@Override
	protected String resolveNameWith(XmlElement node, AbstractModelBuilder context) {
		return DiagramExtensionCodec.getVpId(node, context);
	}
}
