package app.diagram.types;

import javax.swing.ImageIcon;

import app.model.ContentTypes;
import app.altalix.IconLoader;

/**
 * Constants shared by the diagram type tree: a title string for each palette category and an array
 * of element type names for it. Implementing this interface, as DiagramGroupNode does, brings
 * every constant into scope unqualified.
 */
public interface DiagramElementTypes {

	/**
	 * Element types listed as general; several names here also appear in later category arrays, so
	 * membership in one array does not exclude another.
	 */
	public static final String[] generalElementTypes =
	{
			"Actor",	// NOI18N
			"Anchor",	// NOI18N
			"Association",	// NOI18N
			"Class",	// NOI18N
			"RestResource",	// NOI18N
			"CandidateItem",	// NOI18N
			"Component",	// NOI18N
			"ComponentObject",	// NOI18N
			"SequenceConcurrent",	// NOI18N
			"SequenceCreateMessage",	// NOI18N
			"DecisionPoint",	// NOI18N
			"Dependency",	// NOI18N
			"Extend",	// NOI18N
			"FinalState",	// NOI18N
			"Generalization",	// NOI18N
			"HistoryState",	// NOI18N
			"Include",	// NOI18N
			"InitialState",	// NOI18N
			"JunctionPoint",	// NOI18N
			"Node",	// NOI18N
			"ObjectFlow",	// NOI18N
			"Package",	// NOI18N
			"Realization",	// NOI18N
			"SequenceRecursiveMessage",	// NOI18N
			"SequenceDurationMessage",	// NOI18N
			"SequenceMessage",	// NOI18N
			"State",	// NOI18N
			"Subsystem",	// NOI18N
			"UseCase",	// NOI18N
	};

	/**
	 * Product name string, kept out of externalisation by its NON-NLS marker.
	 */
	public static final String productName = "UeXceler"; //$NON-NLS-1$

	/**
	 * Section types for use cases; "UserStory" also appears in collaborationTypes and
	 * basicsDiagramTypes.
	 */
	public static final String[] useCaseSectionTypes =
	{
			"UseCaseStatement",	// NOI18N
			"UserStory",	// NOI18N
	};

	public static final String requirementsCapturingTitle = "Requirements Capturing";	// NOI18N
	/**
	 * "CandidateItem" is in this array, in generalElementTypes and in candidateItemTypes, so the
	 * same type can show under more than one title.
	 */
	public static final String[] crcTypes =
	{
			"CandidateItem",	// NOI18N
			"CRCCard",	// NOI18N
			"CRCAttribute",	// NOI18N
			"CRCResponsibility",	// NOI18N
	};

	public static final String basicsGroupTitle = "Basics";	// NOI18N
	/**
	 * Differs from diagramOverviewTypes: this array has "Stereotype" and "Profile" and
	 * "UserStory", while that one adds the image, text box, info and generic shape types.
	 */
	public static final String[] collaborationTypes =
	{
			"Collaboration",	// NOI18N
			"Model",	// NOI18N
			"NOTE",	// NOI18N
			"ConstraintElement",	// NOI18N
			"Package",	// NOI18N
			"Subsystem",	// NOI18N
			"DiagramOverview",	// NOI18N
			"Stereotype",	// NOI18N
			"Callout",	// NOI18N
			"Polygon",	// NOI18N
			"Rectangle",	// NOI18N
			"Freehand",	// NOI18N
			"Oval",	// NOI18N
			"GraphicShape",	// NOI18N
			"Glossary",	// NOI18N
			"DTBDecisionTable",	// NOI18N
			"Profile",	// NOI18N
			"UserStory",	// NOI18N
	};
	/**
	 * Same core entries as collaborationTypes, plus "ImageShape", "DiagramInfo", "TextBox",
	 * "GenericShape" and "AltaLixShape"; no "Stereotype", "Profile" or "UserStory".
	 */
	public static final String[] diagramOverviewTypes =
	{
			"Collaboration",	// NOI18N
			"Model",	// NOI18N
			"NOTE",	// NOI18N
			"Package",	// NOI18N
			"Subsystem",	// NOI18N
			"DiagramOverview",	// NOI18N
			"Callout",	// NOI18N
			"Polygon",	// NOI18N
			"Rectangle",	// NOI18N
			"Freehand",	// NOI18N
			"Oval",	// NOI18N
			"ImageShape",	// NOI18N
			"GraphicShape",	// NOI18N
			"DiagramInfo",	// NOI18N
			"TextBox",	// NOI18N
			"GenericShape",	// NOI18N
			"Glossary",	// NOI18N
			"ConstraintElement",	// NOI18N
			"DTBDecisionTable",	// NOI18N
			"AltaLixShape",	// NOI18N
	};

	public static final String staticsTitle = "Statics";	// NOI18N
	/**
	 * classTypesWithQualifier is this array with "Qualifier" inserted before "EnumerationLiteral";
	 * edit both together to keep them in step.
	 */
	public static final String[] classTypes =
	{
			"Class",	// NOI18N
			"RestResource",	// NOI18N
			"NARY",	// NOI18N
			"EnumerationLiteral"	// NOI18N
	};
	public static final String[] classTypesWithQualifier =
	{
			"Class",	// NOI18N
			"RestResource",	// NOI18N
			"NARY",	// NOI18N
			"Qualifier",	// NOI18N
			"EnumerationLiteral"	// NOI18N
	};
	public static final String useCasesTitle = "Use Cases";	// NOI18N
	public static final String[] useCaseActorTypes =
	{
			"Actor",	// NOI18N
			"System",	// NOI18N
			"UseCase",	// NOI18N
	};
	public static final String interactionsTitle = "Interactions";	// NOI18N
	public static final String[] interactionTypes =
	{
			"CombinedFragment",	// NOI18N
			"InteractionOperand",	// NOI18N
			"Concurrent",	// NOI18N
			"Continuation",	// NOI18N
			"Frame",	// NOI18N
			"Gate",	// NOI18N
			"InteractionActor",	// NOI18N
			"InteractionLifeLine",	// NOI18N
			"InteractionOccurrence",	// NOI18N
			"InteractionDiagramDurationConstraint",	// NOI18N
			"Interaction",	// NOI18N
			"SwimLane",	// NOI18N
			"TimingFrame",	// NOI18N
			"LifeLine",	// NOI18N
			"StateCondition",	// NOI18N
			"TimeUnit",	// NOI18N
			"TimeMessage",	// NOI18N
			"TimeInstance",	// NOI18N
	};
	/**
	 * Not a plain subset of interactionTypes despite the name: it drops "InteractionOperand" but
	 * adds "Activation" at the front.
	 */
	public static final String[] interactionTypesNoOperand =
	{
			"Activation",	// NOI18N
			"CombinedFragment",	// NOI18N
			"Concurrent",	// NOI18N
			"Continuation",	// NOI18N
			"Frame",	// NOI18N
			"Gate",	// NOI18N
			"InteractionActor",	// NOI18N
			"InteractionLifeLine",	// NOI18N
			"InteractionOccurrence",	// NOI18N
			"InteractionDiagramDurationConstraint",	// NOI18N
			"Interaction",	// NOI18N
			"SwimLane",	// NOI18N
			"TimingFrame",	// NOI18N
			"LifeLine",	// NOI18N
			"StateCondition",	// NOI18N
			"TimeUnit",	// NOI18N
			"TimeMessage",	// NOI18N
			"TimeInstance",	// NOI18N
	};
	public static final String activitiesTitle = "Activities";	// NOI18N
	public static final String[] activityTypes =
	{
			"DecisionNode",	// NOI18N
			"MergeNode",	// NOI18N
			"ForkNode",	// NOI18N
			"JoinNode",	// NOI18N
			"Activity",	// NOI18N
			"ActivityAction",	// NOI18N
			"AcceptEventAction",	// NOI18N
			"SendSignalAction",	// NOI18N
			"ActivityEdgeConnector",	// NOI18N
			"InitialNode",	// NOI18N
			"ActivityFinalNode",	// NOI18N
			"FlowFinalNode",	// NOI18N
			"ActivityObject",	// NOI18N
			"ActivityParameterNode",	// NOI18N
			"ActivityPartition",	// NOI18N
			"ActivitySwimlane2",	// NOI18N
			"InputPin",	// NOI18N
			"OutputPin",	// NOI18N
			"ValuePin",	// NOI18N
			"InterruptibleActivityRegion",	// NOI18N
			"ExpansionRegion",	// NOI18N
			"ExpansionNode",	// NOI18N
			"ObjectNode",	// NOI18N
			"CentralBufferNode",	// NOI18N
			"DataStoreNode",	// NOI18N
			"StructuredActivityNode",	// NOI18N
			"ConditionalNode",	// NOI18N
			"LoopNode",	// NOI18N
			"ParameterSet",	// NOI18N
			"SequenceNode",	// NOI18N
	};
	/**
	 * activityTypes plus "ActivityPartitionHeader" and "StructuredActivityRegion"; any entry added
	 * to activityTypes needs adding here too.
	 */
	public static final String[] activityTypesExtended =
	{
			"DecisionNode",	// NOI18N
			"MergeNode",	// NOI18N
			"ForkNode",	// NOI18N
			"JoinNode",	// NOI18N
			"Activity",	// NOI18N
			"ActivityAction",	// NOI18N
			"AcceptEventAction",	// NOI18N
			"SendSignalAction",	// NOI18N
			"ActivityEdgeConnector",	// NOI18N
			"InitialNode",	// NOI18N
			"ActivityFinalNode",	// NOI18N
			"FlowFinalNode",	// NOI18N
			"ActivityObject",	// NOI18N
			"ActivityParameterNode",	// NOI18N
			"ActivityPartition",	// NOI18N
			"ActivityPartitionHeader",	// NOI18N
			"ActivitySwimlane2",	// NOI18N
			"InputPin",	// NOI18N
			"OutputPin",	// NOI18N
			"ValuePin",	// NOI18N
			"InterruptibleActivityRegion",	// NOI18N
			"ExpansionRegion",	// NOI18N
			"ExpansionNode",	// NOI18N
			"ObjectNode",	// NOI18N
			"CentralBufferNode",	// NOI18N
			"DataStoreNode",	// NOI18N
			"StructuredActivityNode",	// NOI18N
			"ConditionalNode",	// NOI18N
			"LoopNode",	// NOI18N
			"ParameterSet",	// NOI18N
			"SequenceNode",	// NOI18N
			"StructuredActivityRegion",	// NOI18N
	};
	public static final String stateMachinesTitle = "State Machines";	// NOI18N
	public static final String[] stateMachineTypes =
	{
			"State2",	// NOI18N
			"Terminate",	// NOI18N
			"ShallowHistory",	// NOI18N
			"DeepHistory",	// NOI18N
			"Fork",	// NOI18N
			"Join",	// NOI18N
			"Junction",	// NOI18N
			"FinalState2",	// NOI18N
			"InitialPseudoState",	// NOI18N
			"Choice",	// NOI18N
			"EntryPoint",	// NOI18N
			"ExitPoint",	// NOI18N
			"SubmachineState2",	// NOI18N
			"Region",	// NOI18N
			"StateMachine",	// NOI18N
	};
	public static final String implementsTitle = "Implements";	// NOI18N
	public static final String[] deploymentTypes =
	{
			"Component",	// NOI18N
			"ComponentObject",	// NOI18N
			"Interface",	// NOI18N
			"Node",	// NOI18N
			"Artifact",	// NOI18N
			"DeploymentSpecification",	// NOI18N
			"InstanceSpecification",	// NOI18N
	};
	public static final String compositeStructuresTitle = "Composite Structures";	// NOI18N
	public static final String[] compositeTypes =
	{
			"Collaboration2",	// NOI18N
			"CollaborationOccurrence",	// NOI18N
			"Port",	// NOI18N
	};
	public static final String ormTitle = "Object-Relational Mapping";	// NOI18N
	public static final String[] ormTypes =
	{
			"DBTable",	// NOI18N
			"DBView",	// NOI18N
			"ProcedureContainer",	// NOI18N
			"ProcedureResultSet",	// NOI18N
			"DBTriggerContainer",	// NOI18N
			"DBSequence",	// NOI18N
			"ORMContainer",	// NOI18N
			"DomainContainer",	// NOI18N
			"DBTableDomainContainer",	// NOI18N
			"DBColumnDomainContainer",	// NOI18N
			"DBTableDomain",	// NOI18N
			"DBColumnDomain",	// NOI18N
	};
	/**
	 * First six entries of ormTypes, in the same order, without the container and domain types.
	 */
	public static final String[] ormTableTypes =
	{
			"DBTable",	// NOI18N
			"DBView",	// NOI18N
			"ProcedureContainer",	// NOI18N
			"ProcedureResultSet",	// NOI18N
			"DBTriggerContainer",	// NOI18N
			"DBSequence",	// NOI18N
	};
	public static final String bpmnTitle = "Business Process Modeling Notation";	// NOI18N
	public static final String[] bpmnTypes =
	{
			"BPParticipant",	// NOI18N
			"BPTask",	// NOI18N
			"BPChoreographyTask",	// NOI18N
			"BPCallActivity",	// NOI18N
			"BPCallChoreographyActivity",	// NOI18N
			"BPSubProcess",	// NOI18N
			"BPChoreographySubProcess",	// NOI18N
			"BPStartEvent",	// NOI18N
			"BPIntermediateEvent",	// NOI18N
			"BPEndEvent",	// NOI18N
			"BPGateway",	// NOI18N
			"BPPool",	// NOI18N
			"BPLane",	// NOI18N
			"BPGroup",	// NOI18N
			"BPTextAnnotation",	// NOI18N
			"BPDataObject",	// NOI18N
			"BPDataInput",	// NOI18N
			"BPDataOutput",	// NOI18N
			"BPDataStore",	// NOI18N
			"BPMessage",	// NOI18N
			"ConversationCommunication",	// NOI18N
			"SubConversation",	// NOI18N
			"CallConversation",	// NOI18N
			"ConversationContainer",	// NOI18N
	};
	public static final String alvotorTitle = "AlvoTor";	// NOI18N
	public static final String[] alvotorTypes =
	{
			"AlvoTorBusinessActor",	// NOI18N
			"AlvoTorBusinessCollaboration",	// NOI18N
			"AlvoTorTechnologyCollaboration",	// NOI18N
			"AlvoTorBusinessEvent",	// NOI18N
			"AlvoTorTechnologyEvent",	// NOI18N
			"AlvoTorApplicationEvent",	// NOI18N
			"AlvoTorImplementationEvent",	// NOI18N
			"AlvoTorBusinessFunction",	// NOI18N
			"AlvoTorBusinessInteraction",	// NOI18N
			"AlvoTorBusinessInterface",	// NOI18N
			"AlvoTorBusinessObject",	// NOI18N
			"AlvoTorBusinessProcess",	// NOI18N
			"AlvoTorTechnologyProcess",	// NOI18N
			"AlvoTorApplicationProcess",	// NOI18N
			"AlvoTorBusinessRole",	// NOI18N
			"AlvoTorBusinessService",	// NOI18N
			"AlvoTorJunction",	// NOI18N
			"AlvoTorOrJunction",	// NOI18N
			"AlvoTorProduct",	// NOI18N
			"AlvoTorContract",	// NOI18N
			"AlvoTorMeaning",	// NOI18N
			"AlvoTorValue",	// NOI18N
			"AlvoTorRepresentation",	// NOI18N
			"AlvoTorApplicationCollaboration",	// NOI18N
			"AlvoTorApplicationComponent",	// NOI18N
			"AlvoTorApplicationFunction",	// NOI18N
			"AlvoTorApplicationInteraction",	// NOI18N
			"AlvoTorApplicationInterface",	// NOI18N
			"AlvoTorApplicationService",	// NOI18N
			"AlvoTorDataObject",	// NOI18N
			"AlvoTorDevice",	// NOI18N
			"AlvoTorNode",	// NOI18N
			"AlvoTorSystemSoftware",	// NOI18N
			"AlvoTorInfrastructureInterface",	// NOI18N
			"AlvoTorInfrastructureService",	// NOI18N
			"AlvoTorInfrastructureFunction",	// NOI18N
			"AlvoTorStakeholder",	// NOI18N
			"AlvoTorDriver",	// NOI18N
			"AlvoTorOutcome",	// NOI18N
			"AlvoTorAssessment",	// NOI18N
			"AlvoTorGoal",	// NOI18N
			"AlvoTorPrinciple",	// NOI18N
			"AlvoTorRequirement",	// NOI18N
			"AlvoTorConstraint",	// NOI18N
			"AlvoTorEquipment",	// NOI18N
			"AlvoTorFacility",	// NOI18N
			"AlvoTorMaterial",	// NOI18N
			"AlvoTorResource",	// NOI18N
			"AlvoTorCapability",	// NOI18N
			"AlvoTorCourseOfAction",	// NOI18N
			"AlvoTorPlateau",	// NOI18N
			"AlvoTorGap",	// NOI18N
			"AlvoTorDeliverable",	// NOI18N
			"AlvoTorWorkPackage",	// NOI18N
			"AlvoTorLocation",	// NOI18N
			"AlvoTorArtifact",	// NOI18N
			"AlvoTorGrouping",	// NOI18N
			"AlvoTorCommunicationPathBox",	// NOI18N
			"AlvoTorNetworkBox",	// NOI18N
			"AlvoTorDistributionNetworkBox",	// NOI18N
	};
	public static final String sysmlTitle = "SysML";	// NOI18N
	public static final String[] sysmlTypes =
	{
			"SysMLActivityBlock",	// NOI18N
			"SysMLBlock",	// NOI18N
			"SysMLConstraintBlock",	// NOI18N
			"SysMLConstraintProperty",	// NOI18N
			"SysMLQuantityKind",	// NOI18N
			"SysMLUnit",	// NOI18N
			"SysMLSignal",	// NOI18N
			"SysMLParticipantProperty",	// NOI18N
			"SysMLFlowProperty",	// NOI18N
			"SysMLItemFlow",	// NOI18N
			"SysMLFlowSpecification",	// NOI18N
			"SysMLFlowPort",	// NOI18N
			"SysMLValueType",	// NOI18N
	};
	public static final String requirementDiagramTitle = "Requirement Diagram";	// NOI18N
	public static final String[] requirementTypes =
	{
			"Requirement",	// NOI18N
			"RequirementModel",	// NOI18N
			"TestCase",	// NOI18N
	};
	/**
	 * Same text as basicsGroupTitle; unlike most titles it carries no NOI18N marker.
	 */
	public static final String basicsDiagramTitle = "Basics";
	/**
	 * collaborationTypes without its leading "Collaboration" entry, otherwise in the same order.
	 */
	public static final String[] basicsDiagramTypes =
	{
			"Model",	// NOI18N
			"NOTE",	// NOI18N
			"ConstraintElement",	// NOI18N
			"Package",	// NOI18N
			"Subsystem",	// NOI18N
			"DiagramOverview",	// NOI18N
			"Stereotype",	// NOI18N
			"Callout",	// NOI18N
			"Polygon",	// NOI18N
			"Rectangle",	// NOI18N
			"Freehand",	// NOI18N
			"Oval",	// NOI18N
			"GraphicShape",	// NOI18N
			"Glossary",	// NOI18N
			"DTBDecisionTable",	// NOI18N
			"Profile",	// NOI18N
			"UserStory",	// NOI18N
	};
	/**
	 * diagramOverviewTypes without "Collaboration" and "Glossary", but with "Stereotype" added.
	 */
	public static final String[] basicsOverviewTypes =
	{
			"Model",	// NOI18N
			"NOTE",	// NOI18N
			"Package",	// NOI18N
			"Subsystem",	// NOI18N
			"DiagramOverview",	// NOI18N
			"Stereotype",	// NOI18N
			"Callout",	// NOI18N
			"Polygon",	// NOI18N
			"Rectangle",	// NOI18N
			"Freehand",	// NOI18N
			"Oval",	// NOI18N
			"ImageShape",	// NOI18N
			"GraphicShape",	// NOI18N
			"DiagramInfo",	// NOI18N
			"TextBox",	// NOI18N
			"GenericShape",	// NOI18N
			"ConstraintElement",	// NOI18N
			"DTBDecisionTable",	// NOI18N
			"AltaLixShape",	// NOI18N
	};
	/**
	 * Same text as requirementsCapturingTitle.
	 */
	public static final String requirementsCapturingCategory = "Requirements Capturing";
	public static final String[] candidateItemTypes =
	{
			"CandidateItem",	// NOI18N
	};
	public static final String dataFlowTitle = "Data Flow Diagram";
	public static final String[] dataFlowTypes =
	{
			"DFDataStore",	// NOI18N
			"DFExternalEntity",	// NOI18N
			"DFProcess",	// NOI18N
			"SubLevelInFlow",	// NOI18N
			"SubLevelOutFlow",	// NOI18N
	};
	public static final String userInterfaceTitle = "User Interface";
	/**
	 * "UIFrame" and "UIWebLabel" lack the NOI18N marker that every other entry here carries.
	 */
	public static final String[] userInterfaceTypes =
	{
			"UIButton",	// NOI18N
			"UICheckBox",	// NOI18N
			"UIComboBox",	// NOI18N
			"UILabel",	// NOI18N
			"UIList",	// NOI18N
			"UIPanel",	// NOI18N
			"UIPasswordField",	// NOI18N
			"UIProgressBar",	// NOI18N
			"UIRadioButton",	// NOI18N
			"UIScrollBar",	// NOI18N
			"UISeparator",	// NOI18N
			"UISlider",	// NOI18N
			"UISpinner",	// NOI18N
			"UITabbedHeader",	// NOI18N
			"UITable",	// NOI18N
			"UITextArea",	// NOI18N
			"UITextField",	// NOI18N
			"UIToggleButton",	// NOI18N
			"UITree",	// NOI18N
			"UIFrame",
			"UIWebLabel",
			"UIWebTextInput",	// NOI18N
			"UIWebPasswordInput",	// NOI18N
			"UIWebCheckBoxInput",	// NOI18N
			"UIWebRadioInput",	// NOI18N
			"UIWebFileInput",	// NOI18N
			"UIWebButtonInput",	// NOI18N
			"UIWebResetInput",	// NOI18N
			"UIWebSubmitInput",	// NOI18N
			"UIWebTextArea",	// NOI18N
			"UIWebList",	// NOI18N
			"UIWebComboBox",	// NOI18N
			"UIWebPanel",	// NOI18N
			"UIMenubar",	// NOI18N
	};
	public static final String mindMappingTitle = "Mind Mapping Diagram";
	public static final String[] mindMappingTypes =
	{
			"MindConnector",	// NOI18N
			"MindLink",	// NOI18N
			"MindMap",	// NOI18N
			"MindMapNode",	// NOI18N
	};
	public static final String epcTitle = "Event-driven Process Chain Diagram";
	public static final String[] epcTypes =
	{
			"EPCAndOperator",	// NOI18N
			"EPCEvent",	// NOI18N
			"EPCFunction",	// NOI18N
			"EPCInformationResource",	// NOI18N
			"EPCOrOperator",	// NOI18N
			"EPCRole",	// NOI18N
			"EPCSystem",	// NOI18N
			"EPCOrganizationUnit",	// NOI18N
			"EPCXOROperator",	// NOI18N
			"EPCProcessPath",	// NOI18N
	};
	public static final String processMapTitle = "Process Map Diagram";
	public static final String[] processMapTypes =
	{
			"PMProcess",	// NOI18N
			"PMReceive",	// NOI18N
			"PMSend",	// NOI18N
	};
	public static final String organizationChartTitle = "Organization Chart";
	public static final String[] organizationChartTypes =
	{
			"OCUnit",	// NOI18N
	};
	public static final String breakdownStructureTitle = "Breakdown Structure";
	public static final String[] breakdownStructureTypes =
	{
			"BSElement",	// NOI18N
	};
	public static final String dataTableTitle = "Data Table";
	/**
	 * Empty array: a category with this title supplies no element types.
	 */
	public static final String[] dataTableTypes =
	{
	};
	public static final String analysisDiagramTitle = "Analysis Diagram";
	public static final String[] analysisDiagramTypes =
	{
			"AnalysisDiagramNode",	// NOI18N
			"AnalysisDiagramGroupNode",	// NOI18N
			"AnalysisModelNode",	// NOI18N
			"AnalysisModelGroupNode",	// NOI18N
			"AnalysisViewNode",	// NOI18N
			"AnalysisViewGroupNode",	// NOI18N
	};
	public static final String businessRuleTitle = "Business Rule";
	public static final String[] businessRuleTypes =
	{
			"BusinessRule",	// NOI18N
			"FactType",	// NOI18N
			"BusinessRuleGroup",	// NOI18N
	};
	public static final String informationFlowsTitle = "Information Flows";
	public static final String[] informationFlowTypes =
	{
			"InformationItem",	// NOI18N
	};
	public static final String zachmanTitle = "Zachman";
	public static final String[] zachmanTypes =
	{
			"ZachmanContainer",	// NOI18N
			"ZachmanDiagramContainer",	// NOI18N
			"ZachmanCell",	// NOI18N
	};
	public static final String admTitle = "ADM";
	public static final String[] admTypes =
	{
			"EnterpriseArchitecture",	// NOI18N
	};
	public static final String implementationPlanTitle = "Implementation Plan";
	/**
	 * Empty, like dataTableTypes and jitProcessTypes.
	 */
	public static final String[] implementationPlanTypes =
	{
	};
	public static final String jitProcessTitle = "JIT Process";
	public static final String[] jitProcessTypes =
	{
	};
	public static final String cmmnTitle = "CMMN";
	public static final String[] cmmnTypes =
	{
			"CMMNCase",	// NOI18N
			"CMMNCaseFile",	// NOI18N
			"CMMNCaseFileItem",	// NOI18N
			"CMMNCaseFileItemDefinition",	// NOI18N
			"CMMNSentry",	// NOI18N
			"CMMNCasePlanModel",	// NOI18N
			"CMMNCaseTask",	// NOI18N
			"CMMNCaseTaskDiscretionaryItem",	// NOI18N
			"CMMNCaseTaskPlanItem",	// NOI18N
			"CMMNDecisionTask",	// NOI18N
			"CMMNDecisionTaskDiscretionaryItem",	// NOI18N
			"CMMNDecisionTaskPlanItem",	// NOI18N
			"CMMNEntryCriterion",	// NOI18N
			"CMMNExitCriterion",	// NOI18N
			"CMMNGeneralTask",	// NOI18N
			"CMMNGeneralTaskDiscretionaryItem",	// NOI18N
			"CMMNGeneralTaskPlanItem",	// NOI18N
			"CMMNHumanTask",	// NOI18N
			"CMMNHumanTaskDiscretionaryItem",	// NOI18N
			"CMMNHumanTaskPlanItem",	// NOI18N
			"CMMNMilestone",	// NOI18N
			"CMMNMilestonePlanItem",	// NOI18N
			"CMMNPlanFragment",	// NOI18N
			"CMMNPlanFragmentDiscretionaryItem",	// NOI18N
			"CMMNPlanningTable",	// NOI18N
			"CMMNProcessTask",	// NOI18N
			"CMMNProcessTaskDiscretionaryItem",	// NOI18N
			"CMMNProcessTaskPlanItem",	// NOI18N
			"CMMNStage",	// NOI18N
			"CMMNStageDiscretionaryItem",	// NOI18N
			"CMMNStagePlanItem",	// NOI18N
			"CMMNTextAnnotation",	// NOI18N
			"CMMNTimerEventListener",	// NOI18N
			"CMMNTimerEventListenerPlanItem",	// NOI18N
			"CMMNUserEventListener",	// NOI18N
			"CMMNUserEventListenerPlanItem",	// NOI18N
			"CMMNGeneralEventListener",	// NOI18N
			"CMMNGeneralEventListenerPlanItem",	// NOI18N
	};
	public static final String pertTitle = "PERT";
	public static final String[] pertTypes =
	{
			"PERTDependency",	// NOI18N
			"PERTLane",	// NOI18N
			"PERTTask",	// NOI18N
	};
	public static final String documentationCabinetTitle = "Documentation Cabinet";
	public static final String[] documentationCabinetTypes =
	{
			"DocumentationCabinetCabinet",	// NOI18N
			"DocumentationCabinetDrawer",	// NOI18N
			"DocumentationCabinetLink",	// NOI18N
	};
	public static final String bmmTitle = "Business Motivation Model";
	public static final String[] bmmTypes =
	{
			"BMMAsset",	// NOI18N
			"BMMLiability",	// NOI18N
			"BMMAssessment",	// NOI18N
			"BMMBusinessPolicy",	// NOI18N
			"BMMEnd",	// NOI18N
			"BMMExternalInfluencer",	// NOI18N
			"BMMGoal",	// NOI18N
			"BMMInfluencingOrganization",	// NOI18N
			"BMMInternalInfluencer",	// NOI18N
			"BMMMeans",	// NOI18N
			"BMMMission",	// NOI18N
			"BMMObjective",	// NOI18N
			"BMMOrganizationUnit",	// NOI18N
			"BMMPotentialReward",	// NOI18N
			"BMMRisk",	// NOI18N
			"BMMStrategy",	// NOI18N
			"BMMTactic",	// NOI18N
			"BMMVision",	// NOI18N
			"BMMBusinessProcess",	// NOI18N
	};
	public static final String brainstormTitle = "Brainstorm";
	public static final String[] brainstormTypes =
	{
			"BrainstormNote",	// NOI18N
	};
	public static final String decisionModelTitle = "Decision Model Diagram";
	public static final String[] decisionModelTypes =
	{
			"DMBusinessDecision",	// NOI18N
			"DMRuleFamily",	// NOI18N
	};
	/**
	 * Title only; no matching type array follows it.
	 */
	public static final String wireframeTitle = "Wireframe";

	/**
	 * Computed once, when the interface is initialised, from ContentTypes.getAllTypes(); types
	 * added afterwards are not seen. getAllTypes() is called twice, so a change between calls
	 * would alter how the array is sized.
	 */
	public static final String[] customTypes =
		ContentTypes.getAllTypes().toArray(new String[ContentTypes.getAllTypes().size()]);

	/**
	 * Icons load while the interface is initialised, so the first access to any constant here also
	 * loads these images.
	 */
	public static final ImageIcon openFolderIcon = IconLoader.load("icons/toolbar/OpenFolder.png");
	public static final ImageIcon closeFolderIcon = IconLoader.load("icons/toolbar/CloseFolder.png");
	public static final ImageIcon genericModelIcon = IconLoader.load("icons/JALTATOR/diagram/GenericModel.png");
}
