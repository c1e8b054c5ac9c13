/*
 * Lists the qualified names of elements in the BPMN model namespace, each built by putting
 * BpmnNamespaces.modelPrefix in front of the local name. Importing code compares an element's tag
 * against these strings. Because the comparison is on plain strings, a tag matches only when it is
 * written with exactly that prefix. The second block builds lookup keys with the same prefix, so
 * keys and element names share one string space.
 */
package app.bpmn.importing;

/**
 * Holds only final strings, so every instance carries equal values and one instance can serve any
 * number of readers.
 */
public class BpmnElementNames
{
    /**
     * definitions is the document root. documentation may appear inside almost any element, so a
     * child walk can meet it anywhere.
     */
    public final String definitions = BpmnNamespaces.modelPrefix + "definitions";
    public final String documentation = BpmnNamespaces.modelPrefix + "documentation";
    /**
     * process, collaboration and choreography are the main containers under definitions. The names
     * that follow cover shared root-level definitions.
     */
    public final String collaboration = BpmnNamespaces.modelPrefix + "collaboration";
    public final String choreography = BpmnNamespaces.modelPrefix + "choreography";
    public final String process = BpmnNamespaces.modelPrefix + "process";
    public final String category = BpmnNamespaces.modelPrefix + "category";
    public final String categoryValue = BpmnNamespaces.modelPrefix + "categoryValue";
    public final String correlationProperty = BpmnNamespaces.modelPrefix + "correlationProperty";
    public final String itemDefinition = BpmnNamespaces.modelPrefix + "itemDefinition";
    public final String resource = BpmnNamespaces.modelPrefix + "resource";
    /**
     * The field is named interfaceElement because interface is a Java keyword. It is the only
     * field here whose name differs from its local name.
     */
    public final String interfaceElement = BpmnNamespaces.modelPrefix + "interface";
    public final String endPoint = BpmnNamespaces.modelPrefix + "endPoint";
    public final String partnerEntity = BpmnNamespaces.modelPrefix + "partnerEntity";
    public final String partnerRole = BpmnNamespaces.modelPrefix + "partnerRole";
    public final String callableElement = BpmnNamespaces.modelPrefix + "callableElement";
    /**
     * Root-level definitions that event definitions point to through the signalRef, errorRef,
     * escalationRef and messageRef attributes.
     */
    public final String signal = BpmnNamespaces.modelPrefix + "signal";
    public final String error = BpmnNamespaces.modelPrefix + "error";
    public final String escalation = BpmnNamespaces.modelPrefix + "escalation";
    public final String message = BpmnNamespaces.modelPrefix + "message";
    /**
     * Pools and lanes. A lane lists its nodes as flowNodeRef children whose text is an id, not as
     * attributes.
     */
    public final String participant = BpmnNamespaces.modelPrefix + "participant";
    public final String participantMultiplicity = BpmnNamespaces.modelPrefix + "participantMultiplicity";
    public final String laneSet = BpmnNamespaces.modelPrefix + "laneSet";
    public final String lane = BpmnNamespaces.modelPrefix + "lane";
    public final String childLaneSet = BpmnNamespaces.modelPrefix + "childLaneSet";
    public final String flowNodeRef = BpmnNamespaces.modelPrefix + "flowNodeRef";
    public final String property = BpmnNamespaces.modelPrefix + "property";
    /**
     * Each task kind has its own tag, so matching the plain task name never matches a specialised
     * kind.
     */
    public final String task = BpmnNamespaces.modelPrefix + "task";
    public final String manualTask = BpmnNamespaces.modelPrefix + "manualTask";
    public final String userTask = BpmnNamespaces.modelPrefix + "userTask";
    public final String businessRuleTask = BpmnNamespaces.modelPrefix + "businessRuleTask";
    public final String receiveTask = BpmnNamespaces.modelPrefix + "receiveTask";
    public final String scriptTask = BpmnNamespaces.modelPrefix + "scriptTask";
    public final String sendTask = BpmnNamespaces.modelPrefix + "sendTask";
    public final String serviceTask = BpmnNamespaces.modelPrefix + "serviceTask";
    /**
     * Reusable task definitions that a callActivity references through its calledElement
     * attribute, rather than placing them in a flow.
     */
    public final String globalTask = BpmnNamespaces.modelPrefix + "globalTask";
    public final String globalManualTask = BpmnNamespaces.modelPrefix + "globalManualTask";
    public final String globalUserTask = BpmnNamespaces.modelPrefix + "globalUserTask";
    public final String globalBusinessRuleTask = BpmnNamespaces.modelPrefix + "globalBusinessRuleTask";
    public final String globalScriptTask = BpmnNamespaces.modelPrefix + "globalScriptTask";
    public final String subProcess = BpmnNamespaces.modelPrefix + "subProcess";
    public final String adHocSubProcess = BpmnNamespaces.modelPrefix + "adHocSubProcess";
    public final String transaction = BpmnNamespaces.modelPrefix + "transaction";
    /**
     * completionCondition appears under both an ad-hoc sub-process and multi-instance loop
     * characteristics, so its meaning depends on the parent being read.
     */
    public final String completionCondition = BpmnNamespaces.modelPrefix + "completionCondition";
    public final String loopCondition = BpmnNamespaces.modelPrefix + "loopCondition";
    public final String loopCardinality = BpmnNamespaces.modelPrefix + "loopCardinality";
    public final String multiInstanceLoopCharacteristics = BpmnNamespaces.modelPrefix + "multiInstanceLoopCharacteristics";
    public final String standardLoopCharacteristics = BpmnNamespaces.modelPrefix + "standardLoopCharacteristics";
    public final String callActivity = BpmnNamespaces.modelPrefix + "callActivity";
    /**
     * Text children holding a sequence flow id, which give a node's connections independently of
     * each flow's sourceRef and targetRef attributes.
     */
    public final String outgoing = BpmnNamespaces.modelPrefix + "outgoing";
    public final String incoming = BpmnNamespaces.modelPrefix + "incoming";
    /**
     * Events. The start, boundary, intermediate and end kinds fall under the general catch and
     * throw kinds.
     */
    public final String catchEvent = BpmnNamespaces.modelPrefix + "catchEvent";
    public final String boundaryEvent = BpmnNamespaces.modelPrefix + "boundaryEvent";
    public final String intermediateCatchEvent = BpmnNamespaces.modelPrefix + "intermediateCatchEvent";
    public final String startEvent = BpmnNamespaces.modelPrefix + "startEvent";
    public final String throwEvent = BpmnNamespaces.modelPrefix + "throwEvent";
    public final String implicitThrowEvent = BpmnNamespaces.modelPrefix + "implicitThrowEvent";
    public final String intermediateThrowEvent = BpmnNamespaces.modelPrefix + "intermediateThrowEvent";
    public final String endEvent = BpmnNamespaces.modelPrefix + "endEvent";
    /**
     * Children of an event that state its trigger or result. An event with none of them is a plain
     * event, and one event may hold several.
     */
    public final String cancelEventDefinition = BpmnNamespaces.modelPrefix + "cancelEventDefinition";
    public final String compensateEventDefinition = BpmnNamespaces.modelPrefix + "compensateEventDefinition";
    public final String conditionalEventDefinition = BpmnNamespaces.modelPrefix + "conditionalEventDefinition";
    public final String errorEventDefinition = BpmnNamespaces.modelPrefix + "errorEventDefinition";
    public final String escalationEventDefinition = BpmnNamespaces.modelPrefix + "escalationEventDefinition";
    public final String linkEventDefinition = BpmnNamespaces.modelPrefix + "linkEventDefinition";
    public final String messageEventDefinition = BpmnNamespaces.modelPrefix + "messageEventDefinition";
    public final String signalEventDefinition = BpmnNamespaces.modelPrefix + "signalEventDefinition";
    public final String terminateEventDefinition = BpmnNamespaces.modelPrefix + "terminateEventDefinition";
    public final String timerEventDefinition = BpmnNamespaces.modelPrefix + "timerEventDefinition";
    public final String operationRef = BpmnNamespaces.modelPrefix + "operationRef";
    /**
     * The alternative expression children of a timer definition. condition is the expression child
     * of a conditional one.
     */
    public final String timeDate = BpmnNamespaces.modelPrefix + "timeDate";
    public final String timeDuration = BpmnNamespaces.modelPrefix + "timeDuration";
    public final String timeCycle = BpmnNamespaces.modelPrefix + "timeCycle";
    public final String condition = BpmnNamespaces.modelPrefix + "condition";
    public final String choreographyTask = BpmnNamespaces.modelPrefix + "choreographyTask";
    public final String callChoreography = BpmnNamespaces.modelPrefix + "callChoreography";
    public final String subChoreography = BpmnNamespaces.modelPrefix + "subChoreography";
    public final String messageFlowRef = BpmnNamespaces.modelPrefix + "messageFlowRef";
    /**
     * Gateway kinds. The event-based one is further refined by the instantiate and
     * eventGatewayType attributes.
     */
    public final String complexGateway = BpmnNamespaces.modelPrefix + "complexGateway";
    public final String eventBasedGateway = BpmnNamespaces.modelPrefix + "eventBasedGateway";
    public final String exclusiveGateway = BpmnNamespaces.modelPrefix + "exclusiveGateway";
    public final String inclusiveGateway = BpmnNamespaces.modelPrefix + "inclusiveGateway";
    public final String parallelGateway = BpmnNamespaces.modelPrefix + "parallelGateway";
    /**
     * A dataObject or dataStore defines data. Its Reference element places it in a flow and points
     * back through dataObjectRef or dataStoreRef.
     */
    public final String dataObject = BpmnNamespaces.modelPrefix + "dataObject";
    public final String dataObjectReference = BpmnNamespaces.modelPrefix + "dataObjectReference";
    public final String dataState = BpmnNamespaces.modelPrefix + "dataState";
    public final String dataStore = BpmnNamespaces.modelPrefix + "dataStore";
    public final String dataStoreReference = BpmnNamespaces.modelPrefix + "dataStoreReference";
    /**
     * Inputs and outputs of an ioSpecification. The input and output sets list their members as
     * dataInputRefs and dataOutputRefs children holding ids.
     */
    public final String dataInput = BpmnNamespaces.modelPrefix + "dataInput";
    public final String dataOutput = BpmnNamespaces.modelPrefix + "dataOutput";
    public final String inputSet = BpmnNamespaces.modelPrefix + "inputSet";
    public final String outputSet = BpmnNamespaces.modelPrefix + "outputSet";
    public final String dataInputRefs = BpmnNamespaces.modelPrefix + "dataInputRefs";
    public final String dataOutputRefs = BpmnNamespaces.modelPrefix + "dataOutputRefs";
    /**
     * performer, humanPerformer and potentialOwner specialise resourceRole. Each names its
     * resource through resourceRef or an assignment expression.
     */
    public final String resourceRole = BpmnNamespaces.modelPrefix + "resourceRole";
    public final String performer = BpmnNamespaces.modelPrefix + "performer";
    public final String humanPerformer = BpmnNamespaces.modelPrefix + "humanPerformer";
    public final String potentialOwner = BpmnNamespaces.modelPrefix + "potentialOwner";
    public final String resourceRef = BpmnNamespaces.modelPrefix + "resourceRef";
    public final String resourceParameter = BpmnNamespaces.modelPrefix + "resourceParameter";
    public final String resourceParameterBinding = BpmnNamespaces.modelPrefix + "resourceParameterBinding";
    public final String resourceAssignmentExpression = BpmnNamespaces.modelPrefix + "resourceAssignmentExpression";
    public final String sequenceFlow = BpmnNamespaces.modelPrefix + "sequenceFlow";
    public final String messageFlow = BpmnNamespaces.modelPrefix + "messageFlow";
    public final String conditionExpression = BpmnNamespaces.modelPrefix + "conditionExpression";
    public final String expression = BpmnNamespaces.modelPrefix + "expression";
    /**
     * In data associations, sourceRef and targetRef are child elements, unlike the attributes of
     * the same names on flows.
     */
    public final String association = BpmnNamespaces.modelPrefix + "association";
    public final String dataInputAssociation = BpmnNamespaces.modelPrefix + "dataInputAssociation";
    public final String dataOutputAssociation = BpmnNamespaces.modelPrefix + "dataOutputAssociation";
    public final String group = BpmnNamespaces.modelPrefix + "group";
    /**
     * text holds a textAnnotation's content. script is a scriptTask's body, with its language in
     * the scriptFormat attribute.
     */
    public final String textAnnotation = BpmnNamespaces.modelPrefix + "textAnnotation";
    public final String text = BpmnNamespaces.modelPrefix + "text";
    public final String script = BpmnNamespaces.modelPrefix + "script";
    public final String assignment = BpmnNamespaces.modelPrefix + "assignment";
    public final String from = BpmnNamespaces.modelPrefix + "from";
    public final String to = BpmnNamespaces.modelPrefix + "to";
    /**
     * Conversation elements of a collaboration. The participant references hold ids as element
     * text.
     */
    public final String conversation = BpmnNamespaces.modelPrefix + "conversation";
    public final String callConversation = BpmnNamespaces.modelPrefix + "callConversation";
    public final String subConversation = BpmnNamespaces.modelPrefix + "subConversation";
    public final String conversationLink = BpmnNamespaces.modelPrefix + "conversationLink";
    public final String conversationAssociation = BpmnNamespaces.modelPrefix + "conversationAssociation";
    public final String participantAssociation = BpmnNamespaces.modelPrefix + "participantAssociation";
    public final String innerParticipantRef = BpmnNamespaces.modelPrefix + "innerParticipantRef";
    public final String outerParticipantRef = BpmnNamespaces.modelPrefix + "outerParticipantRef";
    public final String participantRef = BpmnNamespaces.modelPrefix + "participantRef";
    public final String ioSpecification = BpmnNamespaces.modelPrefix + "ioSpecification";
    public final String ioBinding = BpmnNamespaces.modelPrefix + "ioBinding";
    public final String sourceRef = BpmnNamespaces.modelPrefix + "sourceRef";
    public final String targetRef = BpmnNamespaces.modelPrefix + "targetRef";
    public final String transformation = BpmnNamespaces.modelPrefix + "transformation";
    /**
     * formalExpression takes its language from the language attribute and its result type from
     * evaluatesToTypeRef.
     */
    public final String formalExpression = BpmnNamespaces.modelPrefix + "formalExpression";
    public final String operation = BpmnNamespaces.modelPrefix + "operation";
    public final String inMessageRef = BpmnNamespaces.modelPrefix + "inMessageRef";
    public final String outMessageRef = BpmnNamespaces.modelPrefix + "outMessageRef";
    public final String errorRef = BpmnNamespaces.modelPrefix + "errorRef";
    /**
     * Its children normally come from other namespaces, so they carry other prefixes than these
     * names.
     */
    public final String extensionElements = BpmnNamespaces.modelPrefix + "extensionElements";
    /**
     * Keys the converters and the element type registry use besides the element names above.
     */
    public final String activity = BpmnNamespaces.modelPrefix + "activity";
    public final String activityIo = BpmnNamespaces.modelPrefix + "activityIo";
    public final String assignmentExpression = BpmnNamespaces.modelPrefix + "assignmentExpression";
    public final String auditing = BpmnNamespaces.modelPrefix + "auditing";
    public final String basicElement = BpmnNamespaces.modelPrefix + "basicElement";
    public final String callReference = BpmnNamespaces.modelPrefix + "callReference";
    /**
     * calledElement and loopType also appear bare in BpmnAttributeNames. As keys here they carry
     * the model prefix.
     */
    public final String calledElement = BpmnNamespaces.modelPrefix + "calledElement";
    public final String cancelEvent = BpmnNamespaces.modelPrefix + "cancelEvent";
    public final String choreographySubProcess = BpmnNamespaces.modelPrefix + "choreographySubProcess";
    public final String compensationEvent = BpmnNamespaces.modelPrefix + "compensationEvent";
    public final String conditionalEvent = BpmnNamespaces.modelPrefix + "conditionalEvent";
    public final String correlationKey = BpmnNamespaces.modelPrefix + "correlationKey";
    public final String dataGateway = BpmnNamespaces.modelPrefix + "dataGateway";
    public final String dataReference = BpmnNamespaces.modelPrefix + "dataReference";
    public final String endEventDefinition = BpmnNamespaces.modelPrefix + "endEventDefinition";
    public final String eventDefinition = BpmnNamespaces.modelPrefix + "eventDefinition";
    public final String extendedActivity = BpmnNamespaces.modelPrefix + "extendedActivity";
    public final String globalReceiveTask = BpmnNamespaces.modelPrefix + "globalReceiveTask";
    public final String globalThrowEvent = BpmnNamespaces.modelPrefix + "globalThrowEvent";
    public final String ignoredElement = BpmnNamespaces.modelPrefix + "ignoredElement";
    public final String intermediateEvent = BpmnNamespaces.modelPrefix + "intermediateEvent";
    public final String linkEvent = BpmnNamespaces.modelPrefix + "linkEvent";
    public final String loopType = BpmnNamespaces.modelPrefix + "loopType";
    public final String messageEvent = BpmnNamespaces.modelPrefix + "messageEvent";
    public final String receiveEvent = BpmnNamespaces.modelPrefix + "receiveEvent";
    public final String timerEvent = BpmnNamespaces.modelPrefix + "timerEvent";
    public final String unhandledElement = BpmnNamespaces.modelPrefix + "unhandledElement";
    public final String unsupportedActivity = BpmnNamespaces.modelPrefix + "unsupportedActivity";
}
