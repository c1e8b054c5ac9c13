/*
 * Collects, as string constants, the element names, attribute names and xmi:type values that make
 * up a UML model written as XMI. Every field of an interface is implicitly public, static and
 * final, so callers read them qualified by the interface name or inherit them by implementing it.
 * Values beginning with xmi: belong to the XMI namespace, values beginning with uml: are qualified
 * kinds of model elements, and the rest are bare names. Many fields repeat another field's string,
 * so matching by value cannot tell those pairs apart.
 */
package io.uml.xmi;

/**
 * Fields here are compile-time constants, so classes reading them copy the string into their own
 * bytecode; after changing a value, every user must be recompiled or the old string stays in
 * effect there.
 */
public interface UmlXmiTags {

    /**
     * Same string as XmiHeaderTags.xmiTag, the XMI root element; the two are separate literals, so
     * editing one does not update the other.
     */
    String xmiRoot = "xmi:XMI";
    
    /**
     * Holds the same string as umlModel further down, so either constant matches a uml:Model type
     * value.
     */
    String umlModelType = "uml:Model";
    
    /**
     * Unprefixed values such as these contain no colon, so they equal an XML name only when it is
     * written without a namespace prefix.
     */
    String ownedComment = "ownedComment";
    String ownedMember = "ownedMember";
    String defaultValue = "defaultValue";
    String type = "type";
    String extensionPoint = "extensionPoint";
    String extensionLocation = "extensionLocation";
    String extend = "extend";
    String include = "include";
    String upperValue = "upperValue";
    String lowerValue = "lowerValue";
    String value = "value";
    /**
     * stateEntry and entryPoint share the string entry, as do stateExit and exitPoint with exit; a
     * match on the value alone cannot show which of each pair was meant.
     */
    String stateEntry = "entry";
    String stateExit = "exit";
    String doActivity = "doActivity";
    String deferrableTrigger = "deferrableTrigger";
    String outgoing = "outgoing";
    String incoming = "incoming";
    String transition = "transition";
    String region = "region";
    String subvertex = "subvertex";
    String trigger = "trigger";
    String changeExpression = "changeExpression";
    String when = "when";
    String isSimple = "isSimple";
    String isComposite = "isComposite";
    String isOrthogonal = "isOrthogonal";
    String isSubmachineState = "isSubmachineState";
    /**
     * submachine and submachineLink hold the identical string, so choosing one over the other
     * changes nothing at run time.
     */
    String submachine = "submachine";
    String submachineLink = "submachine";
    String connection = "connection";
    String entryPoint = "entry";
    String exitPoint = "exit";

    String lifeline = "lifeline";
    String templateBinding = "templateBinding";
    String deployment = "deployment";
    String argument = "argument";
    String result = "result";

    /**
     * annotatedElement and annotatedElementRef are equal strings; the second name adds no distinct
     * value.
     */
    String annotatedElement = "annotatedElement";
    String annotatedElementRef = "annotatedElement";

    // Combined Fragment
    String fragment = "fragment";
    /**
     * covered equals coveredAttr, and coveredByRef equals coveredByElement; each pair compares
     * equal, so neither can separate two uses of the same XML name.
     */
    String covered = "covered";
    String coveredAttr = "covered";
    String coveredByRef = "coveredBy";
    String coveredByElement = "coveredBy";
    String inState = "inState";
    String operand = "operand";

    /**
     * In XMI the xmi:type attribute holds the qualified kind of an element, which is the form the
     * uml:-prefixed constants are spelled in, such as uml:State.
     */
    String xmiType = "xmi:type";

    String umlState = "uml:State";
    String umlStateMachine = "uml:StateMachine";
    String umlRegion = "uml:Region";
    String umlTransition = "uml:Transition";
    String umlControlFlow = "uml:ControlFlow";
    String umlObjectFlow = "uml:ObjectFlow";
    String umlExceptionHandler = "uml:ExceptionHandler";
    String umlActivity = "uml:Activity";
    String umlTrigger = "uml:Trigger";
    String umlActivityParameterNode = "uml:ActivityParameterNode";
    String umlClassifierTemplateParameter = "uml:ClassifierTemplateParameter";
    String umlTaggedValue = "uml:TaggedValue";
    String umlBooleanExpression = "uml:BooleanExpression";
    String umlPort = "uml:Port";
    String umlProperty = "uml:Property";
    String umlInclude = "uml:Include";
    String umlExtend = "uml:Extend";
    String umlInputPin = "uml:InputPin";
    String umlActionInputPin = "uml:ActionInputPin";
    String umlOutputPin = "uml:OutputPin";
    String umlValuePin = "uml:ValuePin";
    /**
     * targetRef holds target, the same string as targetRef2 near the end.
     */
    String outputValue = "outputValue";
    String targetRef = "target";
    String umlInterruptibleActivityRegion = "uml:InterruptibleActivityRegion";
    /**
     * Equals interruptingEdgeRef in the activities group.
     */
    String interruptingEdge = "interruptingEdge";

    // activities
    String containedNode = "containedNode";
    String containedEdge = "containedEdge";
    String nodeRef = "node";
    String edgeRef = "edge";
    String interruptingEdgeRef = "interruptingEdge";
    String inPartition = "inPartition";
    String inputElement = "inputElement";
    String outputElement = "outputElement";

    String umlRealization = "uml:Realization";

    /**
     * xmi:id carries an element's identifier in XMI and xmi:idref carries a reference to such an
     * identifier; both strings include the xmi prefix.
     */
    String xmiId = "xmi:id";

    String xmiIdref = "xmi:idref";   

    String name = "name";

    /**
     * valueAttr2 repeats the string of value above, so the two constants are interchangeable.
     */
    String valueAttr2 = "value";

    String visibility = "visibility";

    String interactionOperator = "interactionOperator";

    String event = "event";

    String effect = "effect";

    String isAbstract = "isAbstract";
    String isLeaf = "isLeaf";
    String isActive = "isActive";
    String isQuery = "isQuery";
    String isDerived = "isDerived";
    String isDerivedUnion = "isDerivedUnion";
    String isUnique = "isUnique";
    String isOrdered = "isOrdered";

    String stereotype = "stereotype";

    String modelElement = "modelElement";

    /**
     * language and languageName both hold language, and body and bodyText both hold body.
     */
    String language = "language";

    String body = "body";

    String languageName = "language";

    String bodyText = "body";

    String isSingleExecution = "isSingleExecution";
    String isMulticast = "isMulticast";
    String isMultireceive = "isMultireceive";

    String mode = "mode";

    String handlerBody = "handlerBody";

    String exceptionInput = "exceptionInput";
    String exceptionType = "exceptionType";

    String base = "base";
    String addition = "addition";
    String extendedCase = "extendedCase";
    String general = "general";
    String realizingClassifier = "realizingClassifier";
    String extension = "extension";
    String isReadOnly = "isReadOnly";
    String isReentrant = "isReentrant";
    String isRelative = "isRelative";
    String isStatic = "isStatic";
    
    String isService = "isService";
    String isBehavior = "isBehavior";
    String isConjugated = "isConjugated";
    String isID = "isID";
    String redefinedPort = "redefinedPort";

    /**
     * The uml: prefix is part of each string, so comparing one of these with an unprefixed type
     * name such as Package gives no match.
     */
    String umlPackage = "uml:Package";
    String umlClass = "uml:Class";
    String umlInterface = "uml:Interface";
    String umlEnumeration = "uml:Enumeration";
    String umlExtensionPoint = "uml:ExtensionPoint";
    
    String ownedAttribute = "ownedAttribute";
    String ownedParameter = "ownedParameter";
    String ownedLiteral = "ownedLiteral";
    String umlEnumerationLiteral = "uml:EnumerationLiteral";

    String qualifier = "qualifier";
    String nodeElement = "node";
    String edgeElement = "edge";

    String handler = "handler";

    String group = "group";

    String ownedParameteredElement = "ownedParameteredElement";

    String parameter = "parameter";

    String umlVariable = "uml:Variable";
    String variables = "variables";
    String variable = "variable";

    /**
     * precondition and postcondition each appear twice, once plain and once with a Ref suffix,
     * with equal values.
     */
    String precondition = "precondition";
    String postcondition = "postcondition";
    String preconditionRef = "precondition";
    String postconditionRef = "postcondition";

    String ownedOperation = "ownedOperation";
    String nestedClassifier = "nestedClassifier";
    String ownedConnector = "ownedConnector";
    String ownedPort = "ownedPort";
    String ownedUseCase = "ownedUseCase";
    String ownedReception = "ownedReception";
    String ownedTemplateSignature = "ownedTemplateSignature";
    String ownedBehavior = "ownedBehavior";

    String generalization = "generalization";
    String interfaceRealization = "interfaceRealization";
    String realization = "realization";
    String provided = "provided";
    String required = "required";

    String memberEnd = "memberEnd";

    String message = "message";

    String ownedEnd = "ownedEnd";

    String guard = "guard";
    String weight = "weight";

    // interactions
    String formalGate = "formalGate";
    String specification = "specification";
    /**
     * effectRef equals effect and guardRef equals guard, so each pair resolves to one string.
     */
    String effectRef = "effect";
    String guardRef = "guard";
    String stateInvariant = "stateInvariant";
    String signal = "signal";

    // packages
    String packageMerge = "packageMerge";
    String packageImport = "packageImport";
    String elementImport = "elementImport";
    /**
     * Each Ref constant in this group equals its plain counterpart among packageMerge,
     * packageImport, elementImport and importedPackage; importedElement and mergedPackage have no
     * such twin.
     */
    String packageMergeRef = "packageMerge";
    String packageImportRef = "packageImport";
    String elementImportRef = "elementImport";
    String importedPackage = "importedPackage";
    String importedPackageRef = "importedPackage";
    String importedElement = "importedElement";
    String mergedPackage = "mergedPackage";

    String end = "end";

    // deployment diagram
    String nestedNode = "nestedNode";
    String nestedArtifact = "nestedArtifact";

    /**
     * signatureElement and signatureRef further down both hold signature.
     */
    String signatureElement = "signature";

    String ownedRule = "ownedRule";
    
    // interactions
    String messageSort = "messageSort";

    String redefinedConnector = "redefinedConnector";

    String maxint = "maxint";
    String minint = "minint";

    String selection = "selection";
    String transformation = "transformation";
    /**
     * selectionRef and transformationRef repeat selection and transformation.
     */
    String selectionRef = "selection";
    String transformationRef = "transformation";

    // classes domain view
    String umlLiteralString = "uml:LiteralString";
    String umlLiteralInteger = "uml:LiteralInteger";
    String umlLiteralBoolean = "uml:LiteralBoolean";
    String umlActor = "uml:Actor";
    String umlDataType = "uml:DataType";
    String umlPrimitiveType = "uml:PrimitiveType";

    /**
     * typeRef repeats the string of type near the top.
     */
    String typeRef = "type";
    String changeability = "changeability";
    String ownerScope = "ownerScope";
    String multiplicity = "multiplicity";
    String umlOperation = "uml:Operation";
    String umlParameter = "uml:Parameter";

    /**
     * Start of classes for Activity Nodes and Actions
     */
    // Control Nodes
    String umlPseudostate = "uml:Pseudostate";
    String umlFinalState = "uml:FinalState";
    String umlFlowFinalNode = "uml:FlowFinalNode";
    String umlInitialNode = "uml:InitialNode";
    String umlActivityFinalNode = "uml:ActivityFinalNode";
    String umlDecisionNode = "uml:DecisionNode";
    String umlForkNode = "uml:ForkNode";
    String umlJoinNode = "uml:JoinNode";
    String umlTemplateParameter = "uml:TemplateParameter";
    String umlRedefinableTemplateSignature = "uml:RedefinableTemplateSignature";
    String umlTemplateSignature = "uml:TemplateSignature";
    String umlTemplateBinding = "uml:TemplateBinding";

    // Actions
    String umlAcceptEventAction = "uml:AcceptEventAction";
    String umlSendSignalAction = "uml:SendSignalAction";
    String umlDestructionEvent = "uml:DestructionEvent";
    /**
     * The two spellings of the call behavior action are separate strings that do not compare
     * equal; code checking only one of them will not match a type value written with the other.
     */
    String umlCallBehaviourAction = "uml:CallBehaviourAction";
    String umlCallBehaviorAction = "uml:CallBehaviorAction";
    String umlCallOperationAction = "uml:CallOperationAction";
    String umlDestroyObjectAction = "uml:DestroyObjectAction";
    String umlReplyAction = "uml:ReplyAction";
    String umlSendObjectAction = "uml:SendObjectAction";
    String umlCreateObjectAction = "uml:CreateObjectAction";
    String umlAction = "uml:Action";

    // Object Nodes
    String umlCentralBufferNode = "uml:CentralBufferNode";
    String umlDataStoreNode = "uml:DataStoreNode";

    // Structured
    String umlLoopNode = "uml:LoopNode";
    String umlConditionalNode = "uml:ConditionalNode";
    String umlMergeNode = "uml:MergeNode";
    String umlSequenceNode = "uml:SequenceNode";
    String umlStructuredActivityNode = "uml:StructuredActivityNode";

    /**
     * Trigger Classes
     */
    String umlCallTrigger = "uml:CallTrigger";
    String umlChangeTrigger = "uml:ChangeTrigger";
    String umlTimeTrigger = "uml:TimeTrigger";
    String umlSignalTrigger = "uml:SignalTrigger";
    String umlSignal = "uml:Signal";
    String umlAnyTrigger = "uml:AnyTrigger";
    String umlTimeExpression = "uml:TimeExpression";

    /**
     * Event Classes
     */
    String umlCallEvent = "uml:CallEvent";
    String umlChangeEvent = "uml:ChangeEvent";
    String umlTimeEvent = "uml:TimeEvent";
    String umlSignalEvent = "uml:SignalEvent";
    String umlAnyReceiveEvent = "uml:AnyReceiveEvent";
    String umlAnyEvent = "uml:AnyEvent";
    /**
     * signalAttr equals signal in the interactions group; operationAttr has no twin.
     */
    String signalAttr = "signal";
    String operationAttr = "operation";
    String direction = "direction";
    String kind = "kind";
    String isAsynchronous = "isAsynchronous";

    String umlCollaboration = "uml:Collaboration";
    String umlInteraction = "uml:Interaction";
    String umlInteractionConstraint = "uml:InteractionConstraint";
    String umlInteractionOperand = "uml:InteractionOperand";
    String umlInteractionOccurrence = "uml:InteractionOccurrence";
    String umlUseCase = "uml:UseCase";

    String umlObjectNode = "uml:ObjectNode";
    String umlExpansionNode = "uml:ExpansionNode";
    String umlExpansionRegion = "uml:ExpansionRegion";
    String umlActivityPartition = "uml:ActivityPartition";

    // Deployment
    String collaborationUse = "collaborationUse";
    String umlComponent = "uml:Component";
    String umlNode = "uml:Node";
    String umlExecutionEnvironment = "uml:ExecutionEnvironment";
    String umlDevice = "uml:Device";
    String umlInstanceSpecification = "uml:InstanceSpecification";
    String umlDeploymentSpecification = "uml:DeploymentSpecification";

    // Artifact
    String umlArtifact = "uml:Artifact";

    String umlSlot = "uml:Slot";

    String umlInterfaceRealization = "uml:InterfaceRealization";
    String umlComponentRealization = "uml:ComponentRealization";
    String umlCommunicationPath = "uml:CommunicationPath";
    String umlManifestation = "uml:Manifestation";
    String manifestation = "manifestation";
    String umlDeployment = "uml:Deployment";

    String definingFeature = "definingFeature";
    String executionLocation = "executionLocation";
    String deploymentLocation = "deploymentLocation";

    // Multiplicity
    String lower = "lower";
    String upper = "upper";
    String upperBound = "upperBound";
    /**
     * upperBound and upperBoundRef are equal; lower and upper have no Ref variants.
     */
    String upperBoundRef = "upperBound";

    String signatureRef = "signature";

    // Associations
    String association = "association";
    String umlAssociation = "uml:Association";
    String umlAssociationClass = "uml:AssociationClass";
    String isNavigable = "isNavigable";

    String ordering = "ordering";
    String umlDependency = "uml:Dependency";

    String navigableOwnedEnd = "navigableOwnedEnd";

    String aggregation = "aggregation";
    String targetScope = "targetScope";

    String umlAbstraction = "uml:Abstraction";
    String umlPermission = "uml:Permission";
    String umlUsage = "uml:Usage";
    String umlModel = "uml:Model";
    String supplier = "supplier";
    String client = "client";

    // Contract
    String contract = "contract";

    // Gates
    String umlGate = "uml:Gate";

    // Generalization
    String umlGeneralization = "uml:Generalization";
    String umlGeneralizationSet = "uml:GeneralizationSet";
    String parent = "parent";
    String child = "child";
    String supertype = "supertype";
    String subtype = "subtype";
    String isCovering = "isCovering";
    String isDisjoint = "isDisjoint";
    String powertype = "powertype";

    /**
     * generalizationRef and parameterRef equal generalization and parameter above.
     */
    String generalizationRef = "generalization";
    String parameterRef = "parameter";

    String parameteredElement = "parameteredElement";

    String templateParameter = "templateParameter";

    String umlConnector = "uml:Connector";
    String umlConnectorEnd = "uml:ConnectorEnd";

    // Sequence Diagrams
    String umlLifeline = "uml:Lifeline";
    String umlMessageTrigger = "uml:MessageTrigger";
    String umlMessage = "uml:Message";
    String umlMessageOccurrenceSpecification = "uml:MessageOccurrenceSpecification";
    String umlOccurrenceSpecification = "uml:OccurrenceSpecification";

    String umlBehaviorExecutionSpecification = "uml:BehaviorExecutionSpecification";
    String start = "start";
    String finish = "finish";
    String instance = "instance";

    /**
     * associationRef and messageRef repeat association and message.
     */
    String associationRef = "association";
    String messageRef = "message";
    String role = "role";
    String sender = "sender";
    String receiver = "receiver";

    String action = "action";
    String dispatchAction = "dispatchAction";
    String communicationLink = "communicationLink";

    String connector = "connector";

    String sendEvent = "sendEvent";
    String receiveEvent = "receiveEvent";

    String refersTo = "refersTo";
    String represents = "represents";

    String firstTime = "firstTime";
    String fileName = "fileName";

    String source = "source";
    String targetRef2 = "target";

    String behavior = "behavior";
    /**
     * behavior and behaviorRef hold one string.
     */
    String behaviorRef = "behavior";

    String isControlType = "isControlType";
    String isStream = "isStream";
    String isException = "isException";

    String umlStereotype = "uml:Stereotype";

    String constrainedElement = "constrainedElement";

    String umlComment = "uml:Comment";

    String umlConstraint = "uml:Constraint";
    String umlOpaqueExpression = "uml:OpaqueExpression";
    String umlEventOccurrence = "uml:EventOccurrence";

    String localPrecondition = "localPrecondition";
    String localPostcondition = "localPostcondition";
    String umlCombinedFragment = "uml:CombinedFragment";
    String umlContinuation = "uml:Continuation";

    String slot = "slot";
    String classifier = "classifier";
    /**
     * classifier and classifierRef are equal strings, the last of the duplicated pairs in this
     * interface.
     */
    String classifierRef = "classifier";
}
