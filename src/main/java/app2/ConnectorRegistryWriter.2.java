package app2;

import java.io.PrintWriter;

import app.connectors.AbstractionConnector;
import app.connectors.AccessConnector;
import app.connectors.ActivityObjectFlowConnector;
import app.connectors.AnalysisCompositionConnector;
import app.connectors.AnalysisDiagramTransitorConnector;
import app.connectors.AnalysisLogicalViewConnector;
import app.connectors.AnalysisParentChildConnector;
import app.connectors.AnalysisReferenceConnector;
import app.connectors.AnalysisRelationshipConnector;
import app.connectors.AnalysisSubDiagramConnector;
import app.connectors.AnalysisTransitorConnector;
import app.connectors.AnalysisUsedConnector;
import app.connectors.AnalysisViewParentChildConnector;
import app.connectors.AnalysisViewConnector;
import app.connectors.AnchorConnector;
import app.connectors.AlvoTorAccessConnector;
import app.connectors.AggregationConnector;
import app.connectors.AlvoTorAssignmentConnector;
import app.connectors.AlvoTorAssociationConnector;
import app.connectors.AlvoTorCommunicationPathConnector;
import app.connectors.AlvoTorCompositionConnector;
import app.connectors.AlvoTorDerivedConnector;
import app.connectors.AlvoTorDistributionNetworkConnector;
import app.connectors.AlvoTorFlowConnector;
import app.connectors.AlvoTorInfluenceConnector;
import app.connectors.AlvoTorNetworkConnector;
import app.connectors.AlvoTorProvideConnector;
import app.connectors.AlvoTorRealizationConnector;
import app.connectors.AlvoTorRequireConnector;
import app.connectors.AlvoTorSpecializationConnector;
import app.connectors.AlvoTorTriggeringConnector;
import app.connectors.AlvoTorUsedByConnector;
import app.connectors.AssociationClassConnector;
import app.connectors.AssociationRoleConnector;
import app.connectors.AssociationConnectionFigure;
import app.connectors.AttributeColumnMappingConnector;
import app.connectors.BmmCompositionConnector;
import app.connectors.BmmRelationshipConnector;
import app.connectors.BpAssociationConnector;
import app.connectors.BpDataAssociationConnector;
import app.connectors.BpMessageFlowConnector;
import app.connectors.BpSeqMsgFlowConnector;
import app.connectors.BpSequenceFlowConnector;
import app.connectors.BsConnector;
import app.connectors.BindingDependencyConnector;
import app.connectors.BusinessRuleAssociationConnector;
import app.connectors.CmmnAssociationConnector;
import app.connectors.CmmnCaseFileItemOnPartConnector;
import app.connectors.CmmnDiscretionaryAssociationConnector;
import app.connectors.CmmnPlanItemOnPartConnector;
import app.connectors.ClassEntityMappingConnector;
import app.connectors.CollaborationLinkConnector;
import app.connectors.CollaborationRoleConnector;
import app.connectors.ConstraintConnector;
import app.connectors.ContainmentConnector;
import app.connectors.ControlFlowConnector;
import app.connectors.CallConversationLinkConnector;
import app.connectors.AssociationConnector;
import app.connectors.DbViewJoinConnector;
import app.connectors.DfDataFlowConnector;
import app.connectors.DmDecisionRuleFamilyRelationshipConnector;
import app.connectors.DmInfluenceConnector;
import app.connectors.DtbDecisionTableAssociationConnector;
import app.connectors.DependencyConnector;
import app.connectors.DeploymentConnector;
import app.connectors.DeriveConnector;
import app.connectors.DiagramContainmentConnector;
import app.connectors.DocumentationCabinetLinkConnector;
import app.connectors.EpcControlFlowConnector;
import app.connectors.EpcInformationFlowConnector;
import app.connectors.EpcOrganizationUnitAssignmentConnector;
import app.connectors.EntityBeanPrimaryKeyLinkConnector;
import app.connectors.ExceptionHandlerConnector;
import app.connectors.Actor;
import app.connectors.Dependency;
import app.connectors.GenericConnector;
import app.connectors.GenericResourceConnector;
import app.connectors.GlossaryFactConnector;
import app.connectors.GlossaryFactTypeAssociationConnector;
import app.connectors.IfRepresentedConnector;
import app.connectors.ImportConnector;
import app.connectors.IncludeConnector;
import app.connectors.InformationFlowConnector;
import app.connectors.InstantiationConnector;
import app.connectors.InteractionDiagramDurationConstraintConnector;
import app.connectors.GeneralizationConnector;
import app.connectors.LinkConnector;
import app.connectors.MergeConnector;
import app.connectors.PolylineShape;
import app.connectors.MindConnector;
import app.connectors.MindLinkConnector;
import app.connectors.OcLineConnector;
import app.connectors.ObjectFlowConnector;
import app.connectors.OccurrenceConnector;
import app.connectors.PertDependencyConnector;
import app.connectors.PmProcessLinkConnector;
import app.connectors.PermissionConnector;
import app.connectors.RqRefineConnector;
import app.connectors.RqTraceConnector;
import app.connectors.Realization;
import app.connectors.RefineConnector;
import app.connectors.RepresentsConnector;
import app.connectors.RequirementDeriveConnector;
import app.connectors.RoleBindingConnector;
import app.connectors.SatisfyConnector;
import app.connectors.SequenceCreateMessageConnector;
import app.connectors.SequenceDurationMessageConnector;
import app.connectors.SequenceRecursiveMessageConnector;
import app.connectors.SequenceSelfMessageConnector;
import app.connectors.SynchMessageConnector;
import app.connectors.StructuredConnector;
import app.connectors.SubstitutionConnector;
import app.connectors.SysMlAllocateConnector;
import app.connectors.SysMlAssociationBlockConnector;
import app.connectors.SysMlBindingConnector;
import app.connectors.SysMlCopyConnector;
import app.connectors.TraceConnector;
import app.connectors.Transition2Connector;
import app.connectors.TransitionConnector;
import app.connectors.UsageConnector;
import app.connectors.VerifyConnector;

/**
 * Writes one registerIsConnector call per connector type name, as Java source text, to the given
 * writer. Each emitted line starts with two tab characters and ends with the platform line
 * separator that println appends. Several names share one handler class. BmmRelationshipConnector,
 * AssociationConnectionFigure and PolylineShape each back many names, so the number of names is
 * larger than the number of classes. The method keeps no state and returns nothing, so calling it
 * twice writes the whole block twice.
 */
public class ConnectorRegistryWriter {
	// Each registration line written is followed by instantiating the connector class that handles that type.
	public static void writeIsConnector(PrintWriter out) {
		// Names are written in case-sensitive character order, so uppercase letters sort before
		// lowercase ones. That is why "BSConnector" comes before "BasisForBMMRelationship": 'S' is
		// 83 and 'a' is 97. It is also why "diagramContainment", which starts with a lowercase
		// letter, is written last. A new name should go at the position this ordering gives it, so
		// the emitted block stays sorted. If out is null, the first println throws
		// NullPointerException before any connector is constructed. PrintWriter does not throw on
		// I/O errors, so a failed write shows only through out.checkError().
		out.println("\t\tregisterIsConnector(\"Abstraction\");"); new AbstractionConnector();
		out.println("\t\tregisterIsConnector(\"Access\");"); new AccessConnector();
		// The same class is constructed again for every name it handles, so its constructor runs
		// once per line, not once per class. Any side effect in that constructor repeats for every
		// name mapped to it.
		out.println("\t\tregisterIsConnector(\"ActAsBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"ActAsRegulationBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"ActivityObjectFlow\");"); new ActivityObjectFlowConnector();
		out.println("\t\tregisterIsConnector(\"AffectAchievementBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"AffectEmploymentBMMRelationship\");"); new BmmRelationshipConnector();
		// Every name is written inside escaped double quotes in a Java string literal. A name that
		// contained a quote or a backslash would need escaping before it is emitted. None of the
		// current names contain either character.
		out.println("\t\tregisterIsConnector(\"Aggregation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"AmplifyBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisComposition\");"); new AnalysisCompositionConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisDiagramTransitor\");"); new AnalysisDiagramTransitorConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisLogicalView\");"); new AnalysisLogicalViewConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisParentChild\");"); new AnalysisParentChildConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisReference\");"); new AnalysisReferenceConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisRelationship\");"); new AnalysisRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisSubDiagram\");"); new AnalysisSubDiagramConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisTransitor\");"); new AnalysisTransitorConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisUsed\");"); new AnalysisUsedConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisView\");"); new AnalysisViewConnector();
		out.println("\t\tregisterIsConnector(\"AnalysisViewParentChild\");"); new AnalysisViewParentChildConnector();
		out.println("\t\tregisterIsConnector(\"Anchor\");"); new AnchorConnector();
		out.println("\t\tregisterIsConnector(\"ArchiMateAccess\");"); new AlvoTorAccessConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorAggregation\");"); new AggregationConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorAssignment\");"); new AlvoTorAssignmentConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorAssociation\");"); new AlvoTorAssociationConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorCommunicationPath\");"); new AlvoTorCommunicationPathConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorComposition\");"); new AlvoTorCompositionConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorDerived\");"); new AlvoTorDerivedConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorDistributionNetwork\");"); new AlvoTorDistributionNetworkConnector();
		out.println("\t\tregisterIsConnector(\"ArchiMateFlow\");"); new AlvoTorFlowConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorInfluence\");"); new AlvoTorInfluenceConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorNetwork\");"); new AlvoTorNetworkConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorProvide\");"); new AlvoTorProvideConnector();
		// The read, read-write, undirected and write access variants all share
		// AlvoTorAccessConnector with "AlvoTorAccess". The differences between them are
		// carried only by the emitted name.
		out.println("\t\tregisterIsConnector(\"AlvoTorReadAccess\");"); new AlvoTorAccessConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorReadWriteAccess\");"); new AlvoTorAccessConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorRealization\");"); new AlvoTorRealizationConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorRequire\");"); new AlvoTorRequireConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorSpecialization\");"); new AlvoTorSpecializationConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorTriggering\");"); new AlvoTorTriggeringConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorUndirectedAccess\");"); new AlvoTorAccessConnector();
		out.println("\t\tregisterIsConnector(\"ArchiMateUsedBy\");"); new AlvoTorUsedByConnector();
		out.println("\t\tregisterIsConnector(\"AlvoTorWriteAccess\");"); new AlvoTorAccessConnector();
		// The plain, bidirectional, directional-cardinality and SysML association names all
		// construct AssociationConnectionFigure. The "...Relationship" cardinality names construct
		// AssociationConnector instead, so the two families must not be merged when names are
		// added.
		out.println("\t\tregisterIsConnector(\"Association\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"AssociationClass\");"); new AssociationClassConnector();
		out.println("\t\tregisterIsConnector(\"AssociationRole\");"); new AssociationRoleConnector();
		out.println("\t\tregisterIsConnector(\"AttributeColumnMapping\");"); new AttributeColumnMappingConnector();
		out.println("\t\tregisterIsConnector(\"BMMComposition\");"); new BmmCompositionConnector();
		out.println("\t\tregisterIsConnector(\"BMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"BPAssociation\");"); new BpAssociationConnector();
		out.println("\t\tregisterIsConnector(\"BPCompensationAssociation\");"); new BpAssociationConnector();
		out.println("\t\tregisterIsConnector(\"BPDataAssociation\");"); new BpDataAssociationConnector();
		out.println("\t\tregisterIsConnector(\"BPMessageFlow\");"); new BpMessageFlowConnector();
		out.println("\t\tregisterIsConnector(\"BPSeqMsgFlow\");"); new BpSeqMsgFlowConnector();
		out.println("\t\tregisterIsConnector(\"BPSequenceFlow\");"); new BpSequenceFlowConnector();
		// The line is printed before its connector is constructed. If a constructor throws, every
		// line printed so far, including the current one, is already in the writer, and the block
		// stops partway through.
		out.println("\t\tregisterIsConnector(\"BSConnector\");"); new BsConnector();
		out.println("\t\tregisterIsConnector(\"BasisForBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"BiDirectionalManyToManyAssociation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"BiDirectionalOneToManyAssociation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"BiDirectionalOneToOneAssociation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"BidirectionalMindLink\");"); new MindLinkConnector();
		out.println("\t\tregisterIsConnector(\"BindingDependency\");"); new BindingDependencyConnector();
		out.println("\t\tregisterIsConnector(\"BusinessRuleAssociation\");"); new BusinessRuleAssociationConnector();
		out.println("\t\tregisterIsConnector(\"CMMNAssociation\");"); new CmmnAssociationConnector();
		out.println("\t\tregisterIsConnector(\"CMMNCaseFileItemOnPart\");"); new CmmnCaseFileItemOnPartConnector();
		out.println("\t\tregisterIsConnector(\"CMMNDiscretionaryAssociation\");"); new CmmnDiscretionaryAssociationConnector();
		out.println("\t\tregisterIsConnector(\"CMMNPlanItemOnPart\");"); new CmmnPlanItemOnPartConnector();
		out.println("\t\tregisterIsConnector(\"CallConversationLink\");"); new CallConversationLinkConnector();
		// Every message kind except the names ending in "_deprecated" constructs PolylineShape.
		// The deprecated sequence names keep their own dedicated connector classes.
		out.println("\t\tregisterIsConnector(\"CallMessage\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"ChannelEffortsBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"ClaimBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"ClassEntityMapping\");"); new ClassEntityMappingConnector();
		out.println("\t\tregisterIsConnector(\"CollaborationLink\");"); new CollaborationLinkConnector();
		out.println("\t\tregisterIsConnector(\"CollaborationRole\");"); new CollaborationRoleConnector();
		out.println("\t\tregisterIsConnector(\"ComponentOfPlanForBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"Composition\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"Constraint\");"); new ConstraintConnector();
		out.println("\t\tregisterIsConnector(\"Containment\");"); new ContainmentConnector();
		out.println("\t\tregisterIsConnector(\"ControlFlow\");"); new ControlFlowConnector();
		out.println("\t\tregisterIsConnector(\"ConversationLink\");"); new CallConversationLinkConnector();
		out.println("\t\tregisterIsConnector(\"CreateMessage\");"); new PolylineShape();
		// "DBForeignKey" and the one-to-one, one-to-many, many-to-one and many-to-many
		// relationship names all map to AssociationConnector.
		out.println("\t\tregisterIsConnector(\"DBForeignKey\");"); new AssociationConnector();
		out.println("\t\tregisterIsConnector(\"DBViewJoin\");"); new DbViewJoinConnector();
		out.println("\t\tregisterIsConnector(\"DFBidirectionalDataFlow\");"); new DfDataFlowConnector();
		out.println("\t\tregisterIsConnector(\"DFDataFlow\");"); new DfDataFlowConnector();
		out.println("\t\tregisterIsConnector(\"DMDecisionRuleFamilyRelationship\");"); new DmDecisionRuleFamilyRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"DMInfluence\");"); new DmInfluenceConnector();
		out.println("\t\tregisterIsConnector(\"DTBDecisionTableAssociation\");"); new DtbDecisionTableAssociationConnector();
		// The default, expression and plain BP sequence flows all share BpSequenceFlowConnector.
		out.println("\t\tregisterIsConnector(\"DefaultBPSequenceFlow\");"); new BpSequenceFlowConnector();
		out.println("\t\tregisterIsConnector(\"DefineBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"DeliverBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"Dependency\");"); new DependencyConnector();
		out.println("\t\tregisterIsConnector(\"DeployBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"Deployment\");"); new DeploymentConnector();
		out.println("\t\tregisterIsConnector(\"Derive\");"); new DeriveConnector();
		out.println("\t\tregisterIsConnector(\"DestroyMessage\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"DetermineBMMRelationship\");"); new BmmRelationshipConnector();
		// "DirectionalGenericConnector" and "GenericConnector" both construct GenericConnector.
		// Only the emitted name tells the two apart.
		out.println("\t\tregisterIsConnector(\"DirectionalGenericConnector\");"); new GenericConnector();
		out.println("\t\tregisterIsConnector(\"DischargeBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"DocumentationCabinetLink\");"); new DocumentationCabinetLinkConnector();
		out.println("\t\tregisterIsConnector(\"DurationMessage\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"EPCControlFlow\");"); new EpcControlFlowConnector();
		out.println("\t\tregisterIsConnector(\"EPCInformationFlow\");"); new EpcInformationFlowConnector();
		out.println("\t\tregisterIsConnector(\"EPCOrganizationUnitAssignment\");"); new EpcOrganizationUnitAssignmentConnector();
		out.println("\t\tregisterIsConnector(\"EffectEnforcementLevelBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"EnableBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"EntityBeanPrimaryKeyLink\");"); new EntityBeanPrimaryKeyLinkConnector();
		out.println("\t\tregisterIsConnector(\"EstablishBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"ExceptionHandler\");"); new ExceptionHandlerConnector();
		out.println("\t\tregisterIsConnector(\"ExpressionBPSequenceFlow\");"); new BpSequenceFlowConnector();
		// The class constructed here is taken as written. The pairing of each name with its class
		// comes only from this line, so any change to a pairing is made here.
		out.println("\t\tregisterIsConnector(\"Extend\");"); new Actor();
		out.println("\t\tregisterIsConnector(\"FormulatedBasedOnBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"FromMindLink\");"); new MindLinkConnector();
		out.println("\t\tregisterIsConnector(\"Generalization\");"); new Dependency();
		out.println("\t\tregisterIsConnector(\"GenericConnector\");"); new GenericConnector();
		out.println("\t\tregisterIsConnector(\"GenericResourceConnector\");"); new GenericResourceConnector();
		out.println("\t\tregisterIsConnector(\"GlossaryFactConnector\");"); new GlossaryFactConnector();
		out.println("\t\tregisterIsConnector(\"GlossaryFactTypeAssociation\");"); new GlossaryFactTypeAssociationConnector();
		out.println("\t\tregisterIsConnector(\"GovernBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"GuideBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"IFRepresented\");"); new IfRepresentedConnector();
		out.println("\t\tregisterIsConnector(\"IdentifyBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"ImplementBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"Import\");"); new ImportConnector();
		out.println("\t\tregisterIsConnector(\"Include\");"); new IncludeConnector();
		out.println("\t\tregisterIsConnector(\"InformationFlow\");"); new InformationFlowConnector();
		out.println("\t\tregisterIsConnector(\"Instantiation\");"); new InstantiationConnector();
		out.println("\t\tregisterIsConnector(\"InteractionDiagramDurationConstraintConnector\");"); new InteractionDiagramDurationConstraintConnector();
		out.println("\t\tregisterIsConnector(\"InteractionLifeLineLink\");"); new GeneralizationConnector();
		out.println("\t\tregisterIsConnector(\"JudgeBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"Link\");"); new LinkConnector();
		out.println("\t\tregisterIsConnector(\"LostMessage\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"MakeBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"MakeOperativeBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"ManageBMMRelationship\");"); new BmmRelationshipConnector();
		// "Manifestation", "SoaMLCategorization", "SoaMLExpose" and "SysMLConform" all reuse
		// DependencyConnector together with "Dependency".
		out.println("\t\tregisterIsConnector(\"Manifestation\");"); new DependencyConnector();
		out.println("\t\tregisterIsConnector(\"ManyToManyAssociation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"ManyToManyRelationship\");"); new AssociationConnector();
		out.println("\t\tregisterIsConnector(\"ManyToOneAssociation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"ManyToOneRelationship\");"); new AssociationConnector();
		out.println("\t\tregisterIsConnector(\"Merge\");"); new MergeConnector();
		out.println("\t\tregisterIsConnector(\"Message\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"MindConnector\");"); new MindConnector();
		out.println("\t\tregisterIsConnector(\"MindLink\");"); new MindLinkConnector();
		out.println("\t\tregisterIsConnector(\"OCLine\");"); new OcLineConnector();
		out.println("\t\tregisterIsConnector(\"ObjectFlow\");"); new ObjectFlowConnector();
		out.println("\t\tregisterIsConnector(\"Occurrence\");"); new OccurrenceConnector();
		out.println("\t\tregisterIsConnector(\"OneToManyAssociation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"OneToManyRelationship\");"); new AssociationConnector();
		out.println("\t\tregisterIsConnector(\"OneToOneAssociation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"OneToOneRelationship\");"); new AssociationConnector();
		out.println("\t\tregisterIsConnector(\"PERTDependency\");"); new PertDependencyConnector();
		out.println("\t\tregisterIsConnector(\"PMProcessLink\");"); new PmProcessLinkConnector();
		out.println("\t\tregisterIsConnector(\"Permission\");"); new PermissionConnector();
		out.println("\t\tregisterIsConnector(\"ProvideBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"ProvideImpetusBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"QuantifyBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"RQRefine\");"); new RqRefineConnector();
		out.println("\t\tregisterIsConnector(\"RQTrace\");"); new RqTraceConnector();
		out.println("\t\tregisterIsConnector(\"Realization\");"); new Realization();
		out.println("\t\tregisterIsConnector(\"RealizeBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"RecognizeBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"RecursiveMessage\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"ReentrantMessage\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"Refine\");"); new RefineConnector();
		out.println("\t\tregisterIsConnector(\"Represents\");"); new RepresentsConnector();
		out.println("\t\tregisterIsConnector(\"RequireBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"RequirementDerive\");"); new RequirementDeriveConnector();
		out.println("\t\tregisterIsConnector(\"ResponsibleBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"ReturnMessage\");"); new PolylineShape();
		// Each "Reversed..." name constructs the same class as its forward form, so direction is
		// not expressed by the class chosen here.
		out.println("\t\tregisterIsConnector(\"ReversedDeployment\");"); new DeploymentConnector();
		out.println("\t\tregisterIsConnector(\"ReversedRealization\");"); new Realization();
		out.println("\t\tregisterIsConnector(\"ReversedStructuredUsage\");"); new UsageConnector();
		out.println("\t\tregisterIsConnector(\"RoleBinding\");"); new RoleBindingConnector();
		out.println("\t\tregisterIsConnector(\"Satisfy\");"); new SatisfyConnector();
		out.println("\t\tregisterIsConnector(\"SelfMessage\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"SendMessage\");"); new PolylineShape();
		// The "_deprecated" suffix is part of the registered name itself. These names are emitted
		// and registered in the same way as every other name.
		out.println("\t\tregisterIsConnector(\"SequenceCreateMessage_deprecated\");"); new SequenceCreateMessageConnector();
		out.println("\t\tregisterIsConnector(\"SequenceDurationMessage_deprecated\");"); new SequenceDurationMessageConnector();
		out.println("\t\tregisterIsConnector(\"SequenceRecursiveMessage_deprecated\");"); new SequenceRecursiveMessageConnector();
		out.println("\t\tregisterIsConnector(\"SequenceSelfMessage_deprecated\");"); new SequenceSelfMessageConnector();
		out.println("\t\tregisterIsConnector(\"SequenceTypeMessage\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"SignificantToBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"SoaMLCategorization\");"); new DependencyConnector();
		out.println("\t\tregisterIsConnector(\"SoaMLExpose\");"); new DependencyConnector();
		// "SoaMLServiceChannel" and "StructuredConnector" share StructuredConnector.
		out.println("\t\tregisterIsConnector(\"SoaMLServiceChannel\");"); new StructuredConnector();
		out.println("\t\tregisterIsConnector(\"SourceBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"StructuredConnector\");"); new StructuredConnector();
		out.println("\t\tregisterIsConnector(\"SubConversationLink\");"); new CallConversationLinkConnector();
		out.println("\t\tregisterIsConnector(\"Substitution\");"); new SubstitutionConnector();
		out.println("\t\tregisterIsConnector(\"SupportAchievementBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"SynchMessage_deprecated\");"); new SynchMessageConnector();
		out.println("\t\tregisterIsConnector(\"SysMLAllocate\");"); new SysMlAllocateConnector();
		out.println("\t\tregisterIsConnector(\"SysMLAssociationBlock\");"); new SysMlAssociationBlockConnector();
		out.println("\t\tregisterIsConnector(\"SysMLBindingConnector\");"); new SysMlBindingConnector();
		out.println("\t\tregisterIsConnector(\"SysMLConform\");"); new DependencyConnector();
		out.println("\t\tregisterIsConnector(\"SysMLCopy\");"); new SysMlCopyConnector();
		out.println("\t\tregisterIsConnector(\"SysMLPartAssociation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"SysMLReferenceAssociation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"SysMLSharedAssociation\");"); new AssociationConnectionFigure();
		out.println("\t\tregisterIsConnector(\"TerminateMessage\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"ToMindLink\");"); new MindLinkConnector();
		out.println("\t\tregisterIsConnector(\"Trace\");"); new TraceConnector();
		out.println("\t\tregisterIsConnector(\"Transition\");"); new TransitionConnector();
		out.println("\t\tregisterIsConnector(\"Transition2\");"); new Transition2Connector();
		out.println("\t\tregisterIsConnector(\"UninterpretedMessage\");"); new PolylineShape();
		out.println("\t\tregisterIsConnector(\"Usage\");"); new UsageConnector();
		out.println("\t\tregisterIsConnector(\"UseBMMRelationship\");"); new BmmRelationshipConnector();
		out.println("\t\tregisterIsConnector(\"Verify\");"); new VerifyConnector();
		// This is the only name that starts with a lowercase letter, which is why it sorts last.
		// Its exact case is written out as is, so changing the case would change the name that is
		// registered.
		out.println("\t\tregisterIsConnector(\"diagramContainment\");"); new DiagramContainmentConnector();
	}

}
