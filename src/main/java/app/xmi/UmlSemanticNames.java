/*
 * Holds the largest set of name strings as implicit public static final interface fields, in three
 * kinds. These are "UML:" graph element names, "UML2:" names for state machines, activities and
 * interactions, and a run of unprefixed attribute names at the end. Dotted values add a member to
 * a type, so "UML2:Transition.source" is transition plus ".source". Several fields ending in Uml2
 * share a local part with a "UML:" field in GraphXmiNames. For example, initialNodeUml2 is
 * "UML2:InitialNode" while GraphXmiNames.initialNode is "UML:InitialNode".
 */
package app.xmi;

public interface UmlSemanticNames {
	/**
	 * This first run uses the "UML:" prefix, and the graph names nest by dotted members. For
	 * example, graphNodeSize is graphNode plus ".size", and graphEdgeWaypoints is graphEdge plus
	 * ".waypoints".
	 */
	String graphElementContained = "UML:GraphElement.contained";
	String graphNode = "UML:GraphNode";
	String graphEdge = "UML:GraphEdge";
	String graphElementSemanticModel = "UML:GraphElement.semanticModel";
	String simpleSemanticModelElement = "UML:SimpleSemanticModelElement";
	/**
	 * The Uml1 and Uml2 bridge names differ only in their digit. Each has an ".element" form made
	 * by appending to its base name.
	 */
	String uml1SemanticModelBridge = "UML:Uml1SemanticModelBridge";
	String uml1SemanticModelBridgeElement = "UML:Uml1SemanticModelBridge.element";
	String uml2SemanticModelBridge = "UML:Uml2SemanticModelBridge";
	String uml2SemanticModelBridgeElement = "UML:Uml2SemanticModelBridge.element";
	String graphEdgeAnchor = "UML:GraphEdge.anchor";
	String graphConnector = "UML:GraphConnector";
	String graphElementAnchorage = "UML:GraphElement.anchorage";
	String graphNodeSize = "UML:GraphNode.size";
	String graphElementPosition = "UML:GraphElement.position";
	String graphEdgeWaypoints = "UML:GraphEdge.waypoints";
	String diagramElementProperty = "UML:DiagramElement.property";
	String propertyClass = "UML:Property";
	/**
	 * This is the only value here with an "XMI." prefix, and it is followed by a lowercase member.
	 */
	String xmiField = "XMI.field";
	String instanceClassifier = "UML:Instance.classifier";
	String instanceOwnedLink = "UML:Instance.ownedLink";
	String linkEndInstance = "UML:LinkEnd.instance";
	String linkEndInstanceSpecification = "UML:LinkEnd.instanceSpecification";
	/**
	 * From here the prefix is "UML2:", and a case-sensitive match keeps these apart from "UML:"
	 * names with the same local part.
	 */
	String uml2TypedElementType = "UML2:TypedElement.type";
	String uml2BehavioredClassifierOwnedBehavior = "UML2:BehavioredClassifier.ownedBehavior";
	String uml2StateMachine = "UML2:StateMachine";
	/**
	 * stateMachineRegion and stateRegion both end in ".region" but on different types,
	 * StateMachine and State, so they are distinct keys.
	 */
	String stateMachineRegion = "UML2:StateMachine.region";
	String stateRegion = "UML2:State.region";
	String uml2Region = "UML2:Region";
	String regionSubvertex = "UML2:Region.subvertex";
	String regionTransition = "UML2:Region.transition";
	String uml2State = "UML2:State";
	String finalState = "UML2:FinalState";
	String pseudostate = "UML2:Pseudostate";
	String stateEntry = "UML2:State.entry";
	String stateExit = "UML2:State.exit";
	String stateDoActivity = "UML2:State.doActivity";
	String opaqueBehavior = "UML2:OpaqueBehavior";
	String opaqueBehaviorBody = "UML2:OpaqueBehavior.body";
	String opaqueBehaviorLanguage = "UML2:OpaqueBehavior.language";
	String transition = "UML2:Transition";
	String transitionSource = "UML2:Transition.source";
	String transitionTarget = "UML2:Transition.target";
	String transitionTrigger = "UML2:Transition.trigger";
	String callTrigger = "UML2:CallTrigger";
	String callTriggerOperation = "UML2:CallTrigger.operation";
	String transitionGuard = "UML2:Transition.guard";
	String uml2Constraint = "UML2:Constraint";
	/**
	 * Differs from GraphXmiNames.constraintSpecification only in its "UML2:" prefix.
	 */
	String constraintSpecificationUml2 = "UML2:Constraint.specification";
	/**
	 * minint and maxint are lowercase member names after InteractionConstraint.
	 */
	String interactionConstraintMinint = "UML2:InteractionConstraint.minint";
	String interactionConstraintMaxint = "UML2:InteractionConstraint.maxint";
	String uml2Activity = "UML2:Activity";
	String activityEdge = "UML2:Activity.edge";
	String activityNode = "UML2:Activity.node";
	String activityPartitionUml2 = "UML2:Activity.partition";
	String activityGroup = "UML2:Activity.group";
	String activityEdgeClass = "UML2:ActivityEdge";
	String activityEdgeSource = "UML2:ActivityEdge.source";
	String activityEdgeTarget = "UML2:ActivityEdge.target";
	String activityEdgeGuardUml2 = "UML2:ActivityEdge.guard";
	/**
	 * initialNodeUml2, flowFinalNodeUml2 and activityFinalNodeUml2 each share a local part with a
	 * "UML:" field in GraphXmiNames. The prefix alone separates them.
	 */
	String initialNodeUml2 = "UML2:InitialNode";
	String callAction = "UML2:CallAction";
	String sendSignalAction = "UML2:SendSignalAction";
	String acceptEventAction = "UML2:AcceptEventAction";
	String pin = "UML2:Pin";
	String forkNode = "UML2:ForkNode";
	String joinNode = "UML2:JoinNode";
	String decisionNode = "UML2:DecisionNode";
	String flowFinalNodeUml2 = "UML2:FlowFinalNode";
	String mergeNode = "UML2:MergeNode";
	String activityFinalNodeUml2 = "UML2:ActivityFinalNode";
	String activityPartitionClass = "UML2:ActivityPartition";
	String activityGroupContainedNode = "UML2:ActivityGroup.containedNode";
	String activityGroupSubgroup = "UML2:ActivityGroup.subgroup";
	String conditionalNode = "UML2:ConditionalNode";
	String conditionalNodeClause = "UML2:ConditionalNode.clause";
	String clause = "UML2:Clause";
	String loopNode = "UML2:LoopNode";
	String structuredActivityNode = "UML2:StructuredActivityNode";
	String expansionRegion = "UML2:ExpansionRegion";
	String expansionNode = "UML2:ExpansionNode";
	String interruptableActivityRegion = "UML2:InterruptableActivityRegion";
	String interaction = "UML2:Interaction";
	String interactionLifeline = "UML2:Interaction.lifeline";
	String lifelineUml2 = "UML2:Lifeline";
	String lifelineRepresents = "UML2:Lifeline.represents";
	String interactionFragment = "UML2:Interaction.fragment";
	String executionOccurrence = "UML2:ExecutionOccurrence";
	String executionOccurrenceStart = "UML2:ExecutionOccurrence.start";
	String executionOccurrenceFinish = "UML2:ExecutionOccurrence.finish";
	String eventOccurrenceUml2 = "UML2:EventOccurrence";
	String eventOccurrenceFinishExec = "UML2:EventOccurrence.finishExec";
	String stop = "UML2:Stop";
	String fragmentCovered = "UML2:InteractionFragment.covered";
	String interactionMessage = "UML2:Interaction.message";
	String message = "UML2:Message";
	String messageSendEvent = "UML2:Message.sendEvent";
	String messageReceiveEvent = "UML2:Message.receiveEvent";
	String messageSignature = "UML2:Message.signature";
	String messageEndSendMessage = "UML2:MessageEnd.sendMessage";
	String messageEndReceiveMessage = "UML2:MessageEnd.receiveMessage";
	String combinedFragmentUml2 = "UML2:CombinedFragment";
	String combinedFragmentOperandUml2 = "UML2:CombinedFragment.operand";
	String interactionOperandUml2 = "UML2:InteractionOperand";
	String interactionOperandGuardUml2 = "UML2:InteractionOperand.guard";
	String interactionConstraintUml2 = "UML2:InteractionConstraint";
	String interactionOperandFragment = "UML2:InteractionOperand.fragment";
	/**
	 * This value is unprefixed, the same "interactionOperator" string as
	 * DiagramElementAttrNames.interactionOperator, amid "UML2:" values on both sides.
	 */
	String interactionOperator = "interactionOperator";
	String actionInput = "UML2:Action.input";
	String inputPin = "UML2:InputPin";
	String objectNodeUpperBound = "UML2:ObjectNode.upperBound";
	String opaqueExpression = "UML2:OpaqueExpression";
	/**
	 * executableNodeHandler is ExecutableNode plus ".handler". The three exceptionHandler fields
	 * append ".handlerBody", ".exceptionInput" and ".exceptionType" to exceptionHandler.
	 */
	String executableNodeHandler = "UML2:ExecutableNode.handler";
	String exceptionHandler = "UML2:ExceptionHandler";
	String exceptionHandlerBody = "UML2:ExceptionHandler.handlerBody";
	String exceptionHandlerInput = "UML2:ExceptionHandler.exceptionInput";
	String exceptionHandlerType = "UML2:ExceptionHandler.exceptionType";
	String component = "UML2:Component";
	String instanceSpecification = "UML2:InstanceSpecification";
	String instanceSpecificationClassifier = "UML2:InstanceSpecification.classifier";
	/**
	 * From here to the end, every value is unprefixed camel case. valueEntry holds "value", the
	 * same string as several "value" constants in other constant holders here.
	 */
	String typeInfo = "typeInfo";
	String key = "key";
	String valueEntry = "value";
	String concurrency = "concurrency";
	/**
	 * isAssured, isDeterminate, mustIsolate and isTestedFirst keep their leading lowercase word in
	 * the string.
	 */
	String isAssured = "isAssured";
	String isDeterminate = "isDeterminate";
	String mustIsolate = "mustIsolate";
	String isTestedFirst = "isTestedFirst";
	String mode = "mode";
	String messageSort = "messageSort";
	String isIndirectlyInstantiated = "isIndirectlyInstantiated";
}
