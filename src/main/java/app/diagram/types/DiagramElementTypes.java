package app.diagram.types;

/**
 * The model element types of each diagram family, by the type names the model uses, as the type
 * filters of the model tree and the filter dialog offer them. The "Overview" lists hold the same
 * families with their overview diagram types, for the type code that lists overviews.
 */
public interface DiagramElementTypes {

   String[] generalElementTypes = {"Model", "Package", "Note", "Comment", "Anchor", "Dependency",
         "Abstraction", "Realization", "Usage", "Generalization", "Association", "Constraint",
         "Stereotype", "TaggedValueDefinition"};

   String[] candidateItemTypes = {"CandidateItem", "TextualAnalysis"};

   String[] crcTypes = {"CRCCard", "CRCAttribute", "CRCResponsibility", "Glossary", "Term",
         "TextualAnalysis"};

   String[] useCaseSectionTypes = {"UseCaseNote", "UseCaseStatement", "UserStory", "TestCase",
         "TestCaseStep", "TestingProcedure", "Step", "Extension"};

   String[] basicsDiagramTypes = {"Model", "Package", "Note"};

   String[] basicsOverviewTypes = {"Model", "Package", "Note", "DiagramOverview"};

   String[] collaborationTypes = {"Model", "Package", "Note", "Comment", "Anchor", "Dependency",
         "Abstraction", "Realization", "Usage", "Trace", "Constraint", "InstanceSpecification"};

   String[] diagramOverviewTypes = {"Model", "Package", "Note", "Comment", "Anchor", "Dependency",
         "Abstraction", "Realization", "Usage", "Trace", "Constraint", "InstanceSpecification",
         "DiagramOverview"};

   String[] classTypes = {"Class", "Interface", "Enumeration", "EnumerationLiteral", "Attribute",
         "Operation", "Association", "AssociationClass", "Generalization", "GeneralizationSet",
         "TemplateParameter", "DataType", "Signal"};

   String[] classTypesWithQualifier = {"Class", "Interface", "Enumeration", "EnumerationLiteral",
         "Attribute", "Operation", "Association", "AssociationClass", "AssociationEnd",
         "Generalization", "GeneralizationSet", "TemplateParameter", "DataType", "Signal",
         "ClassDiagramOverview"};

   String[] useCaseActorTypes = {"Actor", "UseCase", "System", "Include", "Extend", "ExtensionPoint",
         "ActorGoal"};

   String[] interactionTypes = {"InteractionLifeLine", "InteractionActor", "Message", "Activation",
         "CombinedFragment", "InteractionOperand", "InteractionOccurrence", "Gate", "SequenceFrame",
         "TimingFrame", "CommunicationLifeLine", "CommunicationActor", "CommunicationMessage",
         "Continuation", "StateInvariant", "DurationConstraint", "TimeConstraint"};

   String[] interactionTypesNoOperand = {"InteractionLifeLine", "InteractionActor", "Message",
         "Activation", "CombinedFragment", "InteractionOccurrence", "Gate", "SequenceFrame",
         "TimingFrame", "CommunicationLifeLine", "CommunicationActor", "CommunicationMessage",
         "Continuation", "StateInvariant", "DurationConstraint", "TimeConstraint",
         "SequenceDiagramOverview", "InteractionOverviewDiagramOverview"};

   String[] activityTypes = {"Activity", "ActivityAction", "ActivityPartition", "ActivityObject",
         "ActivityParameterNode", "InitialNode", "ActivityFinalNode", "FlowFinalNode", "DecisionNode",
         "MergeNode", "ForkNode", "JoinNode", "ControlFlow", "ObjectFlow", "CallBehaviorAction",
         "CallOperationAction", "SendSignalAction", "AcceptEventAction", "StructuredActivityNode"};

   String[] activityTypesExtended = {"Activity", "ActivityAction", "ActivityPartition",
         "ActivitySwimlane2", "ActivityObject", "ActivityParameterNode", "InitialNode",
         "ActivityFinalNode", "FlowFinalNode", "DecisionNode", "MergeNode", "ForkNode", "JoinNode",
         "ControlFlow", "ObjectFlow", "CallBehaviorAction", "CallOperationAction", "SendSignalAction",
         "AcceptEventAction", "StructuredActivityNode", "ActionState", "SubActivity",
         "ActivityDiagramOverview"};

   String[] stateMachineTypes = {"StateMachine", "State2", "InitialPseudoState", "FinalState2",
         "Transition2", "SubmachineState2", "Region", "Choice", "Junction", "Fork", "Join",
         "DeepHistory", "ShallowHistory", "EntryPoint", "ExitPoint", "Terminate"};

   String[] deploymentTypes = {"Component", "ComponentInstance", "Node", "NodeInstance", "Artifact",
         "Device", "DeploymentSpecification", "Deployment", "Port"};

   String[] compositeTypes = {"StructuredClass", "Part", "Port", "Connector", "Collaboration",
         "CollaborationOccurrence", "RoleBinding"};

   String[] ormTypes = {"DBTable", "DBColumn", "DBView", "DBForeignKey", "DBSequence", "DBTrigger",
         "DBIndex", "DBCheckConstraint", "DBUniqueConstraint", "ORMPersistableClass",
         "ORMComponentClass"};

   String[] ormTableTypes = {"DBTable", "DBColumn", "DBView", "DBForeignKey"};

   String[] bpmnTypes = {"BPProcess", "BPPool", "BPLane", "BPTask", "BPSubProcess", "BPGateway",
         "BPStartEvent", "BPIntermediateEvent", "BPEndEvent", "BPDataObject", "BPDataStore",
         "BPTextAnnotation", "BPGroup", "BPSequenceFlow", "BPMessageFlow", "BPAssociation",
         "BPMessage", "BPParticipant", "BPChoreographyTask", "BPCallActivity"};

   String[] alvotorTypes = {"AlvoTorBusinessActor", "AlvoTorBusinessRole", "AlvoTorBusinessProcess",
         "AlvoTorBusinessFunction", "AlvoTorBusinessService", "AlvoTorBusinessObject",
         "AlvoTorApplicationComponent", "AlvoTorApplicationService", "AlvoTorDataObject",
         "AlvoTorNode", "AlvoTorDevice", "AlvoTorSystemSoftware", "AlvoTorArtifact",
         "AlvoTorStakeholder", "AlvoTorDriver", "AlvoTorGoal", "AlvoTorRequirement",
         "AlvoTorWorkPackage", "AlvoTorDeliverable", "AlvoTorPlateau", "AlvoTorGap"};

   String[] cmmnTypes = {"CMMNCase", "CMMNCasePlanModel", "CMMNCaseFile", "CMMNCaseFileItem",
         "CMMNStage", "CMMNHumanTask", "CMMNProcessTask", "CMMNCaseTask", "CMMNDecisionTask",
         "CMMNMilestone", "CMMNPlanFragment", "CMMNTimerEventListener", "CMMNUserEventListener",
         "CMMNEntryCriterion", "CMMNExitCriterion", "CMMNTextAnnotation"};

   String[] sysmlTypes = {"SysMLBlock", "SysMLConstraintBlock", "SysMLValueType", "SysMLFlowPort",
         "SysMLFlowSpecification", "SysMLItemFlow", "SysMLAllocate", "SysMLView", "SysMLViewpoint",
         "SysMLProblem", "SysMLRationale", "SysMLUnit", "SysMLQuantityKind"};

   String[] epcTypes = {"EPCEvent", "EPCFunction", "EPCOrganizationUnit", "EPCRole", "EPCSystem",
         "EPCProcessPath", "EPCInformationResource", "EPCAndOperator", "EPCOrOperator",
         "EPCXOROperator", "EPCControlFlow", "EPCInformationFlow", "EPCOrganizationUnitAssignment"};

   String[] processMapTypes = {"PMProcess", "PMProcessLink", "PMSend", "PMReceive"};

   String[] organizationChartTypes = {"OrganizationChart", "OCUnit", "OCLine"};

   String[] breakdownStructureTypes = {"BreakdownStructure", "BSElement", "BSConnector"};

   String[] dataTableTypes = {"DataTable", "DataTableCol", "DataTableProperty", "DataTableQuery"};

   String[] requirementTypes = {"Requirement", "RequirementDerive", "Refine", "Satisfy", "Verify",
         "Copy", "Trace", "TestCase"};

   String[] dataFlowTypes = {"DFProcess", "DFExternalEntity", "DFDataStore", "DFDataFlow",
         "DFBidirectionalDataFlow"};

   String[] userInterfaceTypes = {"UIFrame", "UIPanel", "UIButton", "UILabel", "UITextField",
         "UITextArea", "UIPasswordField", "UICheckBox", "UIRadioButton", "UIComboBox", "UIList",
         "UITable", "UITree", "UIMenubar", "UIMenu", "UIMenuItem", "UIProgressBar", "UISlider",
         "UISpinner", "UIScrollBar", "UISeparator", "UIToggleButton", "UITabbedHeader"};

   String[] mindMappingTypes = {"MindMap", "MindMapNode", "MindLink", "MindConnector"};

   String[] analysisDiagramTypes = {"AnalysisDiagram", "AnalysisView", "AnalysisLogicalView",
         "AnalysisRelationship", "AnalysisReference", "AnalysisComposition", "AnalysisUsed",
         "AnalysisParentChild", "AnalysisTransitor"};

   String[] businessRuleTypes = {"BusinessRule", "BusinessRuleGroup", "BusinessRuleAssociation",
         "BusinessRuleType"};

   String[] zachmanTypes = {"ZachmanCell", "ZachmanContainer", "ZachmanDiagramContainer"};

   String[] admTypes = {"EAPhase", "EAProcessStep", "EAWorkItem", "EADeliverable", "EARole",
         "EAStakeholder", "ArchitectureRoadmap", "ArchitectureRoadmapBar",
         "ArchitectureRoadmapLane", "ArchitectureRoadmapTimeFrame"};

   String[] implementationPlanTypes = {"ArchitectureRoadmap", "ArchitectureRoadmapBar",
         "ArchitectureRoadmapLane", "ArchitectureRoadmapTimeFrame", "ArchitectureRoadmapModel"};

   String[] jitProcessTypes = {"JITProcess"};

   String[] bmmTypes = {"BMMVision", "BMMGoal", "BMMObjective", "BMMMission", "BMMStrategy",
         "BMMTactic", "BMMBusinessPolicy", "BMMBusinessRule", "BMMEnd", "BMMMeans",
         "BMMInternalInfluencer", "BMMExternalInfluencer", "BMMAssessment", "BMMPotentialReward",
         "BMMRisk", "BMMOrganizationUnit", "BMMAsset", "BMMLiability", "BMMBusinessProcess",
         "BMMRelationship"};

   String[] brainstormTypes = {"Brainstorm", "BrainstormNote", "YellowBrainstormNote",
         "BlueBrainstormNote", "RedBrainstormNote"};

   String[] customTypes = {"WFWebDiagram", "WFDesktopDiagram", "WFIPhoneDiagram", "WFIPadDiagram",
         "WFAndroidPhoneDiagram", "WFAndroidTabletDiagram", "WFScenario"};

   String[] informationFlowTypes = {"InformationFlow", "InformationItem"};

   String[] pertTypes = {"PERTChart", "PERTTask", "PERTLane", "PERTDependency"};

   String[] documentationCabinetTypes = {"DocumentationCabinet", "DocumentationCabinetCabinet",
         "DocumentationCabinetDrawer", "DocumentationCabinetLink"};
}
