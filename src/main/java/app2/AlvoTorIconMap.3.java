package app2;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import app2.activity.AcceptEventActionIcon;
import app2.activity.SendSignalActionIcon;
import app2.activity.StructuredActivityNodeIcon;
import app2.activity.ValuePinIcon;
import app2.activity.ActivitySwimlaneIcon;
import app2.activity.ActivityIcon;
import app2.activity.ActivityParameterNodeIcon;
import app2.activity.CentralBufferNodeIcon;
import app2.activity.ConditionalNodeIcon;
import app2.activity.ControlFlowIcon;
import app2.activity.DataStoreNodeIcon;
import app2.activity.DecisionNodeIcon;
import app2.activity.ExceptionHandlerIcon;
import app2.activity.ExpansionNodeIcon;
import app2.activity.ExpansionRegionIcon;
import app2.activity.FlowFinalNodeIcon;
import app2.activity.InitialNodeIcon;
import app2.activity.InputPinIcon;
import app2.activity.InterruptibleActivityRegionIcon;
import app2.activity.JoinNodeIcon;
import app2.activity.LoopNodeIcon;
import app2.activity.MergeNodeIcon;
import app2.activity.ActivityObjectIcon;
import app2.activity.OutputPinIcon;
import app2.activity.ActivityActionIcon;
import app2.activity.ActivityFinalNodeIcon;
import app2.activity.ActivityObjectFlowIcon;
import app2.activityextras.ActivityEdgeConnectorIcon;
import app2.activityextras.ActivityPartitionIcon;
import app2.activityextras.SwimLaneIcon;
import app2.activityextras.ParameterSetIcon;
import app2.alvotor.BusinessRoleIcon;
import app2.alvotor.AlvoTorTechnologyProcessIcon;
import app2.alvotor.AlvoTorTriggeringIcon;
import app2.alvotor.AlvoTorUsedByIcon;
import app2.alvotor.AlvoTorValueIcon;
import app2.alvotor.AlvoTorWorkPackageIcon;
import app2.basicshape.GenericShapeIcon;
import app2.bmm.BMMAssessmentIcon;
import app2.bmm.BMMAssetIcon;
import app2.bmm.BMMBusinessPolicyIcon;
import app2.bmm.BMMBusinessProcessIcon;
import app2.bmm.BMMEndIcon;
import app2.bmm.BMMExternalInfluencerIcon;
import app2.bmm.BMMGoalIcon;
import app2.bmm.BMMInfluencingOrganizationIcon;
import app2.bmm.BMMInternalInfluencerIcon;
import app2.bmm.BMMLiabilityIcon;
import app2.bmm.BMMMeansIcon;
import app2.bmm.BMMMissionIcon;
import app2.bmm.BMMObjectiveIcon;
import app2.bmm.BMMOrganizationUnitIcon;
import app2.bmm.BMMPotentialRewardIcon;
import app2.bmm.BMMRiskIcon;
import app2.bmm.BMMStrategyIcon;
import app2.bmm.BMMTacticIcon;
import app2.bmm.BMMVisionIcon;
import app2.bmmextras.DirectionalGenericConnectorIcon;
import app2.bpmn.ANDBPGatewayIcon;
import app2.bpmn.BPAssociationIcon;
import app2.bpmn.BPCallActivityIcon;
import app2.bpmn.BPCallChoreographyActivityIcon;
import app2.bpmn.BPChoreographySubProcessIcon;
import app2.bpmn.BPChoreographyTaskIcon;
import app2.bpmn.BPDataAssociationIcon;
import app2.bpmn.BPDataInputIcon;
import app2.bpmn.BPDataObjectIcon;
import app2.bpmn.BPDataOutputIcon;
import app2.bpmn.BPDataStoreIcon;
import app2.bpmn.BPEndEventIcon;
import app2.bpmn.BPGatewayIcon;
import app2.bpmn.BPGroupIcon;
import app2.bpmn.BPIntermediateEventIcon;
import app2.bpmn.BPLaneIcon;
import app2.bpmn.BPMessageFlowIcon;
import app2.bpmn.BPParticipantIcon;
import app2.bpmn.BPSequenceFlowIcon;
import app2.bpmn.BPStartEventIcon;
import app2.bpmn.BPSubProcessIcon;
import app2.bpmn.BPTaskIcon;
import app2.bpmn.BPTextAnnotationIcon;
import app2.bpmn.BPGatewayComplexIcon;
import app2.bpmn.BPGatewayEventBasedXORIcon;
import app2.bpmn.BPPoolIcon;
import app2.bpmn.BPGatewayORIcon;
import app2.bpmnevents.BPCancelResultIcon;
import app2.bpmnevents.BPTerminateResultIcon;
import app2.bpmnevents.BPTimerTriggerIcon;
import app2.bpmnevents.BPMessageIcon;
import app2.bpmnevents.BPCancelTriggerIcon;
import app2.bpmnevents.BPCompensationResultIcon;
import app2.bpmnevents.BPCompensationTriggerIcon;
import app2.bpmnevents.BPEscalationResultIcon;
import app2.bpmnevents.BPEscalationTriggerIcon;
import app2.bpmnevents.BPErrorResultIcon;
import app2.bpmnevents.BPErrorTriggerIcon;
import app2.bpmnevents.BPLinkResultIcon;
import app2.bpmnevents.BPLinkTriggerIcon;
import app2.bpmnevents.BPMessageTriggerIcon;
import app2.bpmnevents.BPMessageResultIcon;
import app2.bpmnevents.BPMultipleResultIcon;
import app2.bpmnevents.BPMultipleTriggerIcon;
import app2.bpmnevents.BPParallelMultipleTriggerIcon;
import app2.bpmnevents.BPRuleTriggerIcon;
import app2.bpmnevents.BPSignalResultIcon;
import app2.bpmnevents.BPSignalTriggerIcon;
import app2.analysisdiagram.AnalysisDiagramGroupNodeIcon;
import app2.analysisdiagram.AnalysisDiagramNodeIcon;
import app2.analysisdiagram.AnalysisModelGroupNodeIcon;
import app2.analysisdiagram.AnalysisModelNodeIcon;
import app2.analysisdiagram.AnalysisParentChildIcon;
import app2.analysisdiagram.AnalysisViewParentChildIcon;
import app2.analysisdiagram.AnalysisReferenceIcon;
import app2.analysisdiagram.AnalysisRelationshipIcon;
import app2.analysisdiagram.AnalysisSubDiagramIcon;
import app2.analysisdiagram.AnalysisTransitorIcon;
import app2.analysisdiagram.AnalysisUsedIcon;
import app2.analysisdiagram.AnalysisViewIcon;
import app2.analysisdiagram.AnalysisViewGroupNodeIcon;
import app2.analysisdiagram.AnalysisViewNodeIcon;
import app2.archimateextras.AlvoTorAccessIcon;
import app2.archimateextras.AlvoTorDerivedIcon;
import app2.alvotor.AlvoTorAggregationIcon;
import app2.alvotor.AlvoTorApplicationCollaborationIcon;
import app2.alvotor.AlvoTorApplicationComponentIcon;
import app2.alvotor.AlvoTorApplicationFunctionIcon;
import app2.alvotor.AlvoTorApplicationInteractionIcon;
import app2.alvotor.AlvoTorApplicationInterfaceIcon;
import app2.alvotor.AlvoTorApplicationServiceIcon;
import app2.alvotor.AlvoTorArtifactIcon;
import app2.alvotor.AlvoTorAssessmentIcon;
import app2.alvotor.AlvoTorAssignmentIcon;
import app2.alvotor.AlvoTorAssociationIcon;
import app2.alvotor.AlvoTorBusinessActorIcon;
import app2.alvotor.AlvoTorBusinessCollaborationIcon;
import app2.alvotor.AlvoTorBusinessEventIcon;
import app2.alvotor.AlvoTorBusinessFunctionIcon;
import app2.alvotor.AlvoTorBusinessInteractionIcon;
import app2.alvotor.AlvoTorBusinessInterfaceIcon;
import app2.alvotor.AlvoTorBusinessObjectIcon;
import app2.alvotor.AlvoTorBusinessProcessIcon;
import app2.alvotor.AlvoTorApplicationProcessIcon;
import app2.alvotor.AlvoTorApplicationEventIcon;
import app2.alvotor.AlvoTorBusinessServiceIcon;
import app2.alvotor.AlvoTorCommunicationPathIcon;
import app2.alvotor.AlvoTorCommunicationPathBoxIcon;
import app2.alvotor.AlvoTorCompositionIcon;
import app2.alvotor.AlvoTorConstraintIcon;
import app2.alvotor.AlvoTorContractIcon;
import app2.alvotor.AlvoTorDataObjectIcon;
import app2.alvotor.AlvoTorDeliverableIcon;
import app2.alvotor.AlvoTorDeviceIcon;
import app2.alvotor.AlvoTorDriverIcon;
import app2.alvotor.AlvoTorOutcomeIcon;
import app2.alvotor.AlvoTorFlowIcon;
import app2.alvotor.AlvoTorGapIcon;
import app2.alvotor.AlvoTorGoalIcon;
import app2.alvotor.AlvoTorGroupingIcon;
import app2.alvotor.AlvoTorImplementationEventIcon;
import app2.alvotor.AlvoTorInfluenceIcon;
import app2.alvotor.AlvoTorInfrastructureFunctionIcon;
import app2.alvotor.AlvoTorInfrastructureInterfaceIcon;
import app2.alvotor.AlvoTorInfrastructureServiceIcon;
import app2.alvotor.AlvoTorJunctionIcon;
import app2.alvotor.AlvoTorOrJunctionIcon;
import app2.alvotor.AlvoTorLocationIcon;
import app2.alvotor.AlvoTorMeaningIcon;
import app2.alvotor.AlvoTorNetworkIcon;
import app2.alvotor.AlvoTorNetworkBoxIcon;
import app2.alvotor.AlvoTorNodeIcon;
import app2.alvotor.AlvoTorPlateauIcon;
import app2.alvotor.AlvoTorPrincipleIcon;
import app2.alvotor.AlvoTorProductIcon;
import app2.alvotor.AlvoTorProvideIcon;
import app2.alvotor.AlvoTorRealizationIcon;
import app2.alvotor.AlvoTorRepresentationIcon;
import app2.alvotor.AlvoTorRequireIcon;
import app2.alvotor.AlvoTorRequirementIcon;
import app2.alvotor.AlvoTorSpecializationIcon;
import app2.alvotor.AlvoTorStakeholderIcon;
import app2.alvotor.AlvoTorSystemSoftwareIcon;
import app2.alvotor.AlvoTorTechnologyCollaborationIcon;
import app2.alvotor.AlvoTorTechnologyEventIcon;
import app2.alvotor.AlvoTorTechnologyInteractionIcon;
import app2.blockdiagram.SysMLActivityBlockIcon;
import app2.blockdiagram.SysMLBlockIcon;
import app2.blockdiagram.SysMLConstraintBlockIcon;
import app2.blockdiagram.SysMLFlowSpecificationIcon;
import app2.blockdiagram.SysMLQuantityKindIcon;
import app2.blockdiagram.SysMLSignalIcon;
import app2.blockdiagram.SysMLUnitIcon;
import app2.blockdiagram.SysMLValueTypeIcon;
import app2.breakdownstructure.BSElementIcon;
import app2.classdiagram.AbstractionIcon;
import app2.classdiagram.AccessIcon;
import app2.classdiagram.AssociationClassIcon;
import app2.classdiagram.BindingDependencyIcon;
import app2.classdiagram.ClassIcon;
import app2.classdiagram.CompositionConnectorIcon;
import app2.classdiagram.MergeIcon;
import app2.classdiagram.ModelIcon;
import app2.classdiagram.NARYIcon;
import app2.classdiagram.PermissionIcon;
import app2.classdiagram.SubsystemIcon;
import app2.classdiagram.UsageIcon;
import app2.classextras.AttributeIcon;
import app2.classextras.EnumerationLiteralIcon;
import app2.classextras.OperationIcon;
import app2.classextras.QualifierIcon;
import app2.conversationextras.CallConversationIcon;
import app2.conversationextras.ConversationCommunicationIcon;
import app2.conversationextras.ConversationContainerIcon;
import app2.conversationextras.SubConversationIcon;
import app2.corkboard.BrainstormNoteIcon;
import app2.crccarddiagram.CRCCardIcon;
import app2.deploymentextras.DeploymentIcon;
import app2.enterprisearchitecture.EACommunicationIcon;
import app2.enterprisearchitecture.EADocumentationIcon;
import app2.enterprisearchitecture.EARoleIcon;
import app2.enterprisearchitecture.EAStakeholderIcon;
import app2.enterprisearchitecture.EnterpriseArchitectureIcon;
import app2.erextras.DBColumnIcon;
import app2.mindmapextras.MindMapIcon;
import app2.profilediagram.ProfileIcon;
import app2.restextras.RestResourceIcon;
import app2.sequenceextras.ActivationIcon;
import app2.sequenceextras.InteractionOperandIcon;
import app2.stateextras.HistoryStateIcon;
import app2.stateextras.StateRegionIcon;
import app2.stateextras.StateMachineIcon;
import app2.sublevelflow.SubLevelInFlowIcon;
import app2.sublevelflow.SubLevelOutFlowIcon;
import app2.timingextras.LifeLineIcon;
import app2.timingextras.StateConditionIcon;
import app2.timingextras.TimeUnitIcon;
import app2.timingextras.TimeInstanceIcon;
import app2.timingextras.TimeMessageIcon;
import app2.wsdldiagram.BPWSNodeIcon;
import app2.wsdldiagram.ElementNodeIcon;
import app2.wsdldiagram.XMLModelAttributeIcon;
import app2.wsdldiagram.WSDLNodeIcon;
import app2.zachmanframework.ZachmanCellIcon;
import app2.zachmanframework.ZachmanContainerIcon;
import app2.zachmanframework.ZachmanDiagramContainerIcon;
import app2.toolbar.CandidateItemIcon;
import app2.toolbar.VisioModelIcon;
import app2.ueXcelerator.UserStoryIcon;
import app2.componentdiagram.ComponentIcon;
import app2.componentdiagram.PortIcon;
import app2.communicationdiagram.ObjectIcon;
import app2.communicationdiagram.CallCommunicationMessageIcon;
import app2.communicationdiagram.CallCommunicationReverseMessageIcon;
import app2.compositestructure.Collaboration2Icon;
import app2.compositestructure.CollaborationOccurrenceIcon;
import app2.compositestructure.ConnectorIcon;
import app2.compositestructure.InterfaceIcon;
import app2.conversationdiagram.CallConversationLinkIcon;
import app2.conversationdiagram.ConversationLinkIcon;
import app2.conversationdiagram.SubConversationLinkIcon;
import app2.dfdiagram.DFDataFlowIcon;
import app2.dfdiagram.DFDataStoreIcon;
import app2.dfdiagram.DFExternalEntityIcon;
import app2.dfdiagram.DFProcessIcon;
import app2.deploymentdiagram.ArtifactIcon;
import app2.deploymentdiagram.DeploymentSpecificationIcon;
import app2.deploymentdiagram.DeploymentNodeIcon;
import app2.diagramcommon.AnchorIcon;
import app2.diagramcommon.NoteIcon;
import app2.diagramcommon.OvalIcon;
import app2.diagramcommon.PolygonIcon;
import app2.diagramcommon.RealizationIcon;
import app2.diagramcommon.RectangleIcon;
import app2.diagramcommon.AssociationConnectorIcon;
import app2.diagramcommon.BusinessRuleIcon;
import app2.diagramcommon.BusinessRuleAssociationIcon;
import app2.diagramcommon.BusinessRuleGroupIcon;
import app2.diagramcommon.CalloutIcon;
import app2.diagramcommon.ConstraintIcon;
import app2.diagramcommon.DTBDecisionTableIcon;
import app2.diagramcommon.DTBDecisionTableAssociationIcon;
import app2.diagramcommon.DependencyConnectorIcon;
import app2.diagramcommon.FreehandIcon;
import app2.diagramcommon.GeneralizationIcon;
import app2.diagramcommon.GlossaryFactTypeAssociationIcon;
import app2.diagramcommon.ImageShapeIcon;
import app2.epcdiagram.EPCAndOperatorIcon;
import app2.epcdiagram.EPCControlFlowIcon;
import app2.epcdiagram.EPCEventIcon;
import app2.epcdiagram.EPCFunctionIcon;
import app2.epcdiagram.EPCInformationFlowIcon;
import app2.epcdiagram.EPCInformationResourceIcon;
import app2.epcdiagram.EPCOrOperatorIcon;
import app2.epcdiagram.EPCOrganizationUnitIcon;
import app2.epcdiagram.EPCOrganizationUnitAssignmentIcon;
import app2.epcdiagram.EPCProcessPathIcon;
import app2.epcdiagram.EPCRoleIcon;
import app2.epcdiagram.EPCSystemIcon;
import app2.epcdiagram.EPCXOROperatorIcon;
import app2.erdiagram.DBSequenceIcon;
import app2.erdiagram.DBTableIcon;
import app2.erdiagram.DBTriggerContainerIcon;
import app2.erdiagram.DBViewIcon;
import app2.erdiagram.DBForeignKeyIcon;
import app2.erdiagram.ProcedureContainerIcon;
import app2.erdiagram.ProcedureResultSetIcon;
import app2.factdiagram.FactTypeIcon;
import app2.factdiagram.FactIcon;
import app2.sequencediagram.AltCombinedFragmentIcon;
import app2.sequencediagram.ConcurrentIcon;
import app2.sequencediagram.ContinuationIcon;
import app2.sequencediagram.SequenceCreateMessageIcon;
import app2.sequencediagram.SequenceDurationMessageIcon;
import app2.sequencediagram.FrameIcon;
import app2.sequencediagram.GateIcon;
import app2.sequencediagram.DurationConstraintIcon;
import app2.sequencediagram.InteractionLifeLineIcon;
import app2.sequencediagram.InteractionOccurrenceIcon;
import app2.sequencediagram.InteractionMessageIcon;
import app2.sequencediagram.SequenceRecursiveMessageIcon;
import app2.sequencediagram.SequenceSelfMessageIcon;
import app2.sequencediagram.TimeConstraintIcon;
import app2.interactiondiagram.InteractionIcon;
import app2.internalblockdiagram.SysMLAssociationBlockIcon;
import app2.internalblockdiagram.SysMLFlowPortIcon;
import app2.internalblockdiagram.SysMLItemFlowIcon;
import app2.internalblockdiagram.SysMLParticipantPropertyIcon;
import app2.mindmapdiagram.MindLinkIcon;
import app2.mindmapdiagram.MindConnectorIcon;
import app2.mindmapdiagram.MindMapNodeIcon;
import app2.instancediagram.ComponentObjectIcon;
import app2.organizationchart.OCLineIcon;
import app2.organizationchart.OCUnitIcon;
import app2.ormdiagram.ORMContainerIcon;
import app2.diagramoverview.DiagramOverviewIcon;
import app2.packagediagram.ImportIcon;
import app2.packagediagram.PackageIcon;
import app2.parametricdiagram.SysMLConstraintPropertyIcon;
import app2.processmapdiagram.PMProcessIcon;
import app2.processmapdiagram.PMProcessLinkIcon;
import app2.processmapdiagram.PMReceiveIcon;
import app2.processmapdiagram.PMSendIcon;
import app2.stereotypediagram.StereotypeIcon;
import app2.requirementdiagram.RQRefineIcon;
import app2.requirementdiagram.RQTraceIcon;
import app2.requirementdiagram.RequirementIcon;
import app2.requirementdiagram.RequirementDeriveIcon;
import app2.requirementdiagram.RequirementModelIcon;
import app2.requirementdiagram.SatisfyIcon;
import app2.requirementdiagram.SysMLCopyIcon;
import app2.requirementdiagram.TestCaseIcon;
import app2.requirementdiagram.VerifyIcon;
import app2.statediagram.ChoiceIcon;
import app2.statediagram.DeepHistoryIcon;
import app2.statediagram.EntryPointIcon;
import app2.statediagram.ExitPointIcon;
import app2.statediagram.FinalStateIcon;
import app2.statediagram.ForkNodeIcon;
import app2.statediagram.InitialPseudoStateIcon;
import app2.statediagram.StateJoinIcon;
import app2.statediagram.StateJunctionIcon;
import app2.statediagram.ShallowHistoryIcon;
import app2.statediagram.StateIcon;
import app2.statediagram.SubmachineStateIcon;
import app2.statediagram.StateTerminateIcon;
import app2.statediagram.TransitionIcon;
import app2.timingdiagram.TimingFrameIcon;
import app2.usecasediagram.ActorIcon;
import app2.usecasediagram.CollaborationIcon;
import app2.usecasediagram.ExtendIcon;
import app2.usecasediagram.IncludeIcon;
import app2.usecasediagram.UseCaseSystemIcon;
import app2.usecasediagram.UseCaseIcon;
import app2.androidwireframe.WFAndroidButtonIcon;
import app2.androidwireframe.WFAndroidCheckBoxIcon;
import app2.androidwireframe.WFAndroidDialogIcon;
import app2.androidwireframe.WFAndroidGridViewIcon;
import app2.androidwireframe.WFAndroidListViewIcon;
import app2.androidwireframe.WFAndroidMenuIcon;
import app2.androidwireframe.WFAndroidPhoneIcon;
import app2.androidwireframe.WFAndroidDrawerIcon;
import app2.androidwireframe.WFAndroidProgressIcon;
import app2.androidwireframe.WFAndroidProgressBarIcon;
import app2.androidwireframe.WFAndroidRadioButtonIcon;
import app2.androidwireframe.WFAndroidRankingStarIcon;
import app2.androidwireframe.WFAndroidSeekBarIcon;
import app2.androidwireframe.WFAndroidSpinnerIcon;
import app2.androidwireframe.WFAndroidSwitchIcon;
import app2.androidwireframe.WFAndroidTabHostIcon;
import app2.androidwireframe.WFAndroidTabletIcon;
import app2.androidwireframe.WFAndroidTextFieldIcon;
import app2.androidwireframe.WFAndroidToastsIcon;
import app2.androidwireframe.WFAndroidToggleButtonIcon;
import app2.wireframeshape.WFDLineIcon;
import app2.wireframeshape.WFDOvalIcon;
import app2.wireframeshape.WFDPolygonIcon;
import app2.wireframeshape.WFDRectangleIcon;
import app2.bootstrapwireframe.WFBootstrapBadgeIcon;
import app2.bootstrapwireframe.WFBootstrapBreadcrumbIcon;
import app2.bootstrapwireframe.WFBootstrapButtonGroupIcon;
import app2.bootstrapwireframe.WFBootstrapDropdownIcon;
import app2.bootstrapwireframe.WFBootstrapInputGroupIcon;
import app2.bootstrapwireframe.WFBootstrapListGroupIcon;
import app2.bootstrapwireframe.WFBootstrapPopupIcon;
import app2.bootstrapwireframe.WFBootstrapTabIcon;
import app2.desktopwireframe.WFDesktopAccordionPanelIcon;
import app2.desktopwireframe.WFDesktopFrameIcon;
import app2.desktopwireframe.WFDesktopMenuBarIcon;
import app2.desktopwireframe.WFDesktopPanelIcon;
import app2.desktopwireframe.WFDesktopScrollBarIcon;
import app2.desktopwireframe.WFDesktopSplitBarIcon;
import app2.desktopwireframe.WFDesktopToolbarIcon;
import app2.desktopwireframe.WFDesktopTreeIcon;
import app2.iosWireframe.WFIOSActionSheetIcon;
import app2.iosWireframe.WFIOSAlertViewIcon;
import app2.iosWireframe.WFIOSCollectionViewIcon;
import app2.iosWireframe.WFIOSDatePickerIcon;
import app2.iosWireframe.WFIOSGroupedTableViewIcon;
import app2.iosWireframe.WFIOSPageControlIcon;
import app2.iosWireframe.WFIOSPickerViewIcon;
import app2.iosWireframe.WFIOSPlainTableViewIcon;
import app2.iosWireframe.WFIOSProgressViewIcon;
import app2.iosWireframe.WFIOSSearchBarIcon;
import app2.iosWireframe.WFIOSSegmentedControlIcon;
import app2.iosWireframe.WFIOSSliderIcon;
import app2.iosWireframe.WFIOSStepperIcon;
import app2.iosWireframe.WFIPadIcon;
import app2.iosWireframe.WFIPadPopoverIcon;
import app2.iosWireframe.WFIPhoneIcon;
import app2.webwireframe.WFWebAnnotationIcon;
import app2.webwireframe.WFWebComboBoxIcon;
import app2.webwireframe.WFWebImageIcon;
import app2.webwireframe.WFWebLabelIcon;
import app2.webwireframe.WFWebTableIcon;
import app2.wireframescenario.WFScenarioIcon;
import app2.eaworkitem.EAWorkItemFileArtifactIcon;
import app2.eaworkitem.EAWorkItemFormArtifactIcon;
import app2.eaworkitem.EAWorkItemHtmlTextArtifactIcon;
import app2.eaworkitem.EAWorkItemTextArtifactIcon;
import app2.eaworkitemdiagram.EAWorkItemDiagramArtifactIcon;
import app2.glossary.GlossaryTermAttributeIcon;
import app2.glossaryextras.GlossaryIcon;
import app2.graphicshapes.GraphicShapeIcon;
import app2.domain.SysMLAllocateIcon;
import app2.domain.DBColumnDomainIcon;
import app2.domain.DBColumnDomainContainerIcon;
import app2.domain.DBTableDomainIcon;
import app2.domain.DBTableDomainContainerIcon;
import app2.domain.DataTypeIcon;
import app2.domain.DomainContainerIcon;
import app2.domain.AltaLixShapeIcon;
import app2.domain.GeneralizationSetIcon;
import app2.domain.PluginModelElementIcon;
import app2.domain.ViewpointStakeholderIcon;
import app2.domain.ViewpointIcon;
import app2.paths.RestResourcePaths;
import app2.paths.SubLevelFlowPaths;

/*
 * Registers the model type icons (class and path per type) and writes the
 * icon tables out as source text.
 */
public class AlvoTorIconMap {
    /**
     * Path for each registered model type name, keyed by that name. It is rebuilt on every call to
     * writeModelTypeIcon, so it only holds what the latest run registered.
     */
    private Hashtable<String, String> _iconPathTable;
    /**
     * Icon class for each registered model type name. It is filled in parallel with the path
     * table, but only for names whose registerIcon call passes a class. Names registered with a
     * path alone, or with an explicit null class, may appear in the path table without an entry
     * here. Because this is a Hashtable, it cannot store a null value, so every key that does
     * appear here maps to a real class. The write loop depends on that when it calls getName()
     * without checking.
     */
    private Hashtable<String, Class<? extends ResizableIcon>> _iconClassTable;

    /**
     * Registers every model type icon into the two tables, then writes one generated Java method,
     * initModelTypeIconTable, to aWriter. That method fills a class-name table and a path table
     * with the same data. All registerIcon calls and helper register methods must run before the
     * two print loops at the end, because the loops read only what is in the tables at that point.
     * Anything registered after them would be missing from the output. The method does not flush
     * or close aWriter; the caller owns it.
     */
    public void writeModelTypeIcon(PrintWriter aWriter) {

		// Fresh tables on each call keep repeated runs from carrying over entries from an earlier
		// run. They also stop a later run from printing stale keys.
		_iconPathTable = new Hashtable<>();
		_iconClassTable = new Hashtable<>();

		// Activity Diagram
		registerIcon("AcceptEventAction", AcceptEventActionIcon.class, "icons/JALTATOR/diagram/activitydiagram/AcceptEventAction.png");
		// The two-argument form registers a path with no icon class. This type is expected to
		// appear only in the generated path table, not in the class-name table.
		registerIcon("ActionState", "icons/JALTATOR/diagram/ActionState.gif");
		registerIcon("Activity", ActivityIcon.class, "icons/JALTATOR/diagram/activitydiagram/Activity.png");
		registerIcon("ActivityAction", ActivityActionIcon.class, "icons/JALTATOR/diagram/activitydiagram/Action.png");
		registerIcon("ActivityEdgeConnector", ActivityEdgeConnectorIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityEdgeConnector.png");
		registerIcon("ActivityFinalNode", ActivityFinalNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityFinial.png");
		registerIcon("ActivityObject", ActivityObjectIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityObject.png");
		registerIcon("ActivityObjectFlow", ActivityObjectFlowIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityObjectFlow.png");
		registerIcon("ActivityParameterNode", ActivityParameterNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityParameterNode.png");
		registerIcon("ActivityPartition", ActivityPartitionIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityPartition.png");
		// The type name carries a "2" suffix while the icon class and file are named for a
		// vertical swimlane. Generated lookups go by the string key exactly as written here, so
		// the key must match the model type name used elsewhere, not the icon's name.
		registerIcon("ActivitySwimlane2", ActivitySwimlaneIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityVerticalSwimlane.png");
		registerIcon("CentralBufferNode", CentralBufferNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/CentralBufferNode.png");
		registerIcon("ConditionalNode", ConditionalNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ConditionalNode.png");
		registerIcon("ControlFlow", ControlFlowIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityControlFlow.png");
		registerIcon("DataStoreNode", DataStoreNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/DatastoreNode.png");
		registerIcon("DecisionNode", DecisionNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/DecisionNode.png");
		registerIcon("DecisionPoint", "icons/JALTATOR/diagram/DecisionPoint.gif");
		registerIcon("ExceptionHandler", ExceptionHandlerIcon.class, "icons/JALTATOR/diagram/activitydiagram/ExceptionHandler.png");
		registerIcon("ExpansionNode", ExpansionNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ExpansionNode.png");
		registerIcon("ExpansionRegion", ExpansionRegionIcon.class, "icons/JALTATOR/diagram/activitydiagram/ExpansionRegion.png");
		registerIcon("FlowFinalNode", FlowFinalNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/FlowFinial.png");
		// This reuses the state diagram's fork icon and file, the same pairing that "Fork" uses
		// further down. The path is spelled as it stands, and it must match the resource file name
		// exactly.
		registerIcon("ForkNode", ForkNodeIcon.class, "icons/JALTATOR/diagram/statediagram/Fock.png");
		registerIcon("InitialNode", InitialNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/InitialNode.png");
		registerIcon("InputPin", InputPinIcon.class, "icons/JALTATOR/diagram/activitydiagram/InputPin.png");
		registerIcon("InterruptibleActivityRegion", InterruptibleActivityRegionIcon.class, "icons/JALTATOR/diagram/activitydiagram/InterruptibleActivityRegion.png");
		registerIcon("JoinNode", JoinNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/JoinNode.png");
		registerIcon("LoopNode", LoopNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/LoopNode.png");
		registerIcon("MergeNode", MergeNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/MergeNode.png");
		// ObjectFlow is drawn with the generic dependency connector icon, not an activity-specific
		// one. It shares class and path with "Dependency".
		registerIcon("ObjectFlow", DependencyConnectorIcon.class, "icons/JALTATOR/diagram/Dependency.png");
		// ObjectNode is an alias that shares ActivityObject's class and path.
		registerIcon("ObjectNode", ActivityObjectIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityObject.png");
		registerIcon("OutputPin", OutputPinIcon.class, "icons/JALTATOR/diagram/activitydiagram/OutputPin.png");
		registerIcon("ParameterSet", ParameterSetIcon.class, "icons/JALTATOR/diagram/activitydiagram/ParameterSet.png");
		registerIcon("SendSignalAction", SendSignalActionIcon.class, "icons/JALTATOR/diagram/activitydiagram/SendSignalAction.png");
		// SequenceNode and StructuredActivityNode share one icon class and file.
		registerIcon("SequenceNode", StructuredActivityNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/StructuredActivityNode.png");
		registerIcon("SignalReceipt", "icons/JALTATOR/diagram/SignalReceipt.gif");
		registerIcon("SignalSending", "icons/JALTATOR/diagram/SignalSending.gif");
		registerIcon("StructuredActivityNode", StructuredActivityNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/StructuredActivityNode.png");
		registerIcon("SubActivity", "icons/JALTATOR/diagram/SubActivity.gif");
		registerIcon("SwimLane", SwimLaneIcon.class, "icons/JALTATOR/diagram/activitydiagram/HorizontalSwimlane.png");
		registerIcon("ValuePin", ValuePinIcon.class, "icons/JALTATOR/diagram/activitydiagram/ValuePin.png");
		// This composition connector icon is shared with "BMMComposition". Changing the class or
		// path here does not affect that entry, because each key holds its own copy of the pair.
		registerIcon("AnalysisComposition", CompositionConnectorIcon.class, "icons/JALTATOR/diagram/Composition.png");
		registerIcon("AnalysisDiagramGroupNode", AnalysisDiagramGroupNodeIcon.class, "icons/JALTATOR/diagram/analysisdiagram/DiagramGroupNode.png");
		registerIcon("AnalysisDiagramNode", AnalysisDiagramNodeIcon.class, "icons/JALTATOR/diagram/analysisdiagram/DiagramNode.png");
		registerIcon("AnalysisModelGroupNode", AnalysisModelGroupNodeIcon.class, "icons/JALTATOR/diagram/analysisdiagram/ModelGroupNode.png");
		registerIcon("AnalysisModelNode", AnalysisModelNodeIcon.class, "icons/JALTATOR/diagram/analysisdiagram/ModelNode.png");
		registerIcon("AnalysisParentChild", AnalysisParentChildIcon.class, "icons/JALTATOR/diagram/analysisdiagram/ParentChild.png");
		registerIcon("AnalysisViewParentChild", AnalysisViewParentChildIcon.class, "icons/JALTATOR/diagram/analysisdiagram/ViewParentChild.png");
		registerIcon("AnalysisReference", AnalysisReferenceIcon.class, "icons/JALTATOR/diagram/analysisdiagram/Reference.png");
		registerIcon("AnalysisRelationship", AnalysisRelationshipIcon.class, "icons/JALTATOR/diagram/analysisdiagram/Relationship.png");
		registerIcon("AnalysisSubDiagram", AnalysisSubDiagramIcon.class, "icons/JALTATOR/diagram/analysisdiagram/Subdiagram.png");
		registerIcon("AnalysisTransitor", AnalysisTransitorIcon.class, "icons/JALTATOR/diagram/analysisdiagram/Transitor.png");
		registerIcon("AnalysisUsed", AnalysisUsedIcon.class, "icons/JALTATOR/diagram/analysisdiagram/Used.png");
		registerIcon("AnalysisView", AnalysisViewIcon.class, "icons/JALTATOR/diagram/analysisdiagram/View.png");
		registerIcon("AnalysisViewGroupNode", AnalysisViewGroupNodeIcon.class, "icons/JALTATOR/diagram/analysisdiagram/ViewGroupNode.png");
		registerIcon("AnalysisViewNode", AnalysisViewNodeIcon.class, "icons/JALTATOR/diagram/analysisdiagram/ViewNode.png");
		// This class comes from the archimateextras package rather than alvotor, but it is
		// registered under the same "AlvoTor" key prefix as the rest.
		registerIcon("AlvoTorAccess", AlvoTorAccessIcon.class, "icons/JALTATOR/diagram/archimatediagram/AccessWithArrow.png");
		registerIcon("AlvoTorAggregation", AlvoTorAggregationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Aggregation.png");
		registerIcon("AlvoTorApplicationCollaboration", AlvoTorApplicationCollaborationIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationCollaboration.png");
		registerIcon("AlvoTorApplicationComponent", AlvoTorApplicationComponentIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationComponent.png");
		registerIcon("AlvoTorApplicationFunction", AlvoTorApplicationFunctionIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationFunction.png");
		registerIcon("AlvoTorApplicationInteraction", AlvoTorApplicationInteractionIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationInteraction.png");
		registerIcon("AlvoTorApplicationInterface", AlvoTorApplicationInterfaceIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationInterface.png");
		registerIcon("AlvoTorApplicationService", AlvoTorApplicationServiceIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationService.png");
		registerIcon("AlvoTorArtifact", AlvoTorArtifactIcon.class, "icons/JALTATOR/diagram/archimatediagram/Artifact.png");
		registerIcon("AlvoTorAssessment", AlvoTorAssessmentIcon.class, "icons/JALTATOR/diagram/archimatediagram/Assessment.png");
		registerIcon("AlvoTorAssignment", AlvoTorAssignmentIcon.class, "icons/JALTATOR/diagram/archimatediagram/Assignment.png");
		registerIcon("AlvoTorAssociation", AlvoTorAssociationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Association.png");
		registerIcon("AlvoTorBusinessActor", AlvoTorBusinessActorIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessActor.png");
		registerIcon("AlvoTorBusinessCollaboration", AlvoTorBusinessCollaborationIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessCollaboration.png");
		registerIcon("AlvoTorTechnologyCollaboration", AlvoTorTechnologyCollaborationIcon.class, "icons/JALTATOR/diagram/archimatediagram/TechnologyCollaboration.png");
		registerIcon("AlvoTorBusinessEvent", AlvoTorBusinessEventIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessEvent.png");
		registerIcon("AlvoTorTechnologyEvent", AlvoTorTechnologyEventIcon.class, "icons/JALTATOR/diagram/archimatediagram/TechnologyEvent.png");
		registerIcon("AlvoTorApplicationEvent", AlvoTorApplicationEventIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationEvent.png");
		registerIcon("AlvoTorImplementationEvent", AlvoTorImplementationEventIcon.class, "icons/JALTATOR/diagram/archimatediagram/ImplementationEvent.png");
		registerIcon("AlvoTorBusinessFunction", AlvoTorBusinessFunctionIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessFunction.png");
		registerIcon("AlvoTorBusinessInteraction", AlvoTorBusinessInteractionIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessInteraction.png");
		registerIcon("AlvoTorTechnologyInteraction", AlvoTorTechnologyInteractionIcon.class, "icons/JALTATOR/diagram/archimatediagram/TechnologyInteraction.png");
		registerIcon("AlvoTorBusinessInterface", AlvoTorBusinessInterfaceIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessInterface.png");
		registerIcon("AlvoTorBusinessObject", AlvoTorBusinessObjectIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessObject.png");
		registerIcon("AlvoTorBusinessProcess", AlvoTorBusinessProcessIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessProcess.png");
		registerIcon("AlvoTorTechnologyProcess", AlvoTorTechnologyProcessIcon.class, "icons/JALTATOR/diagram/archimatediagram/TechnologyProcess.png");
		registerIcon("AlvoTorApplicationProcess", AlvoTorApplicationProcessIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationProcess.png");
		// The key is AlvoTorBusinessRole, but the class is BusinessRoleIcon, which has no
		// AlvoTor prefix. The class-name table output uses the class's own name, so renaming or
		// moving that class changes the generated text.
		registerIcon("AlvoTorBusinessRole", BusinessRoleIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessRole.png");
		registerIcon("AlvoTorBusinessService", AlvoTorBusinessServiceIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessService.png");
		registerIcon("AlvoTorCommunicationPath", AlvoTorCommunicationPathIcon.class, "icons/JALTATOR/diagram/archimatediagram/CommunicationPath.png");
		registerIcon("AlvoTorCommunicationPathBox", AlvoTorCommunicationPathBoxIcon.class, "icons/JALTATOR/diagram/archimatediagram/CommunicationBox.png");
		registerIcon("AlvoTorComposition", AlvoTorCompositionIcon.class, "icons/JALTATOR/diagram/archimatediagram/Composition.png");
		registerIcon("AlvoTorConstraint", AlvoTorConstraintIcon.class, "icons/JALTATOR/diagram/archimatediagram/Constraint.png");
		registerIcon("AlvoTorContract", AlvoTorContractIcon.class, "icons/JALTATOR/diagram/archimatediagram/Contract.png");
		registerIcon("AlvoTorDataObject", AlvoTorDataObjectIcon.class, "icons/JALTATOR/diagram/archimatediagram/DataObject.png");
		registerIcon("AlvoTorDeliverable", AlvoTorDeliverableIcon.class, "icons/JALTATOR/diagram/archimatediagram/Deliverable.png");
		registerIcon("AlvoTorDerived", AlvoTorDerivedIcon.class, "icons/JALTATOR/diagram/archimatediagram/Derived.png");
		registerIcon("AlvoTorDevice", AlvoTorDeviceIcon.class, "icons/JALTATOR/diagram/archimatediagram/Device.png");
		registerIcon("AlvoTorDriver", AlvoTorDriverIcon.class, "icons/JALTATOR/diagram/archimatediagram/Driver.png");
		registerIcon("AlvoTorOutcome", AlvoTorOutcomeIcon.class, "icons/JALTATOR/diagram/archimatediagram/Outcome.png");
		// These helper registrations sit in the middle of the AlvoTor block. Their position only
		// matters if one of them registers a key that is also registered elsewhere in this method.
		// The output order comes from sortKey, not from the order of registration.
		registerAlvoTorPhysicalModelTypeIcons();
		registerAlvoTorStrategyModelTypeIcons();
		// The AlvoTor registrations continue after the helper calls. No key here is meant to
		// overlap with what those helpers add.
		registerIcon("AlvoTorFlow", AlvoTorFlowIcon.class, "icons/JALTATOR/diagram/archimatediagram/Flow.png");
		registerIcon("AlvoTorGap", AlvoTorGapIcon.class, "icons/JALTATOR/diagram/archimatediagram/Gap.png");
		registerIcon("AlvoTorGoal", AlvoTorGoalIcon.class, "icons/JALTATOR/diagram/archimatediagram/Goal.png");
		registerIcon("AlvoTorGrouping", AlvoTorGroupingIcon.class, "icons/JALTATOR/diagram/archimatediagram/Grouping.png");
		registerIcon("AlvoTorInfluence", AlvoTorInfluenceIcon.class, "icons/JALTATOR/diagram/archimatediagram/Influence.png");
		registerIcon("AlvoTorInfrastructureFunction", AlvoTorInfrastructureFunctionIcon.class, "icons/JALTATOR/diagram/archimatediagram/InfrastructureFunction.png");
		registerIcon("AlvoTorInfrastructureInterface", AlvoTorInfrastructureInterfaceIcon.class, "icons/JALTATOR/diagram/archimatediagram/InfrastructureInterface.png");
		registerIcon("AlvoTorInfrastructureService", AlvoTorInfrastructureServiceIcon.class, "icons/JALTATOR/diagram/archimatediagram/InfrastructureService.png");
		registerIcon("AlvoTorJunction", AlvoTorJunctionIcon.class, "icons/JALTATOR/diagram/archimatediagram/Junction.png");
		registerIcon("AlvoTorOrJunction", AlvoTorOrJunctionIcon.class, "icons/JALTATOR/diagram/archimatediagram/OrJunction.png");
		registerIcon("AlvoTorLocation", AlvoTorLocationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Location.png");
		registerIcon("AlvoTorMeaning", AlvoTorMeaningIcon.class, "icons/JALTATOR/diagram/archimatediagram/Meaning.png");
		registerIcon("AlvoTorNetwork", AlvoTorNetworkIcon.class, "icons/JALTATOR/diagram/archimatediagram/Network.png");
		registerIcon("AlvoTorNetworkBox", AlvoTorNetworkBoxIcon.class, "icons/JALTATOR/diagram/archimatediagram/NetworkBox.png");
		registerIcon("AlvoTorNode", AlvoTorNodeIcon.class, "icons/JALTATOR/diagram/archimatediagram/Node.png");
		registerIcon("AlvoTorPlateau", AlvoTorPlateauIcon.class, "icons/JALTATOR/diagram/archimatediagram/Plateau.png");
		registerIcon("AlvoTorPrinciple", AlvoTorPrincipleIcon.class, "icons/JALTATOR/diagram/archimatediagram/Principle.png");
		registerIcon("AlvoTorProduct", AlvoTorProductIcon.class, "icons/JALTATOR/diagram/archimatediagram/Product.png");
		registerIcon("AlvoTorProvide", AlvoTorProvideIcon.class, "icons/JALTATOR/diagram/archimatediagram/Provide.png");
		registerIcon("AlvoTorRealization", AlvoTorRealizationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Realization.png");
		registerIcon("AlvoTorRepresentation", AlvoTorRepresentationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Representation.png");
		registerIcon("AlvoTorRequire", AlvoTorRequireIcon.class, "icons/JALTATOR/diagram/archimatediagram/Require.png");
		registerIcon("AlvoTorRequirement", AlvoTorRequirementIcon.class, "icons/JALTATOR/diagram/archimatediagram/Requirement.png");
		registerIcon("AlvoTorSpecialization", AlvoTorSpecializationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Specialization.png");
		registerIcon("AlvoTorStakeholder", AlvoTorStakeholderIcon.class, "icons/JALTATOR/diagram/archimatediagram/Stakeholder.png");
		registerIcon("AlvoTorSystemSoftware", AlvoTorSystemSoftwareIcon.class, "icons/JALTATOR/diagram/archimatediagram/SystemSoftware.png");
		registerIcon("AlvoTorTriggering", AlvoTorTriggeringIcon.class, "icons/JALTATOR/diagram/archimatediagram/Triggering.png");
		registerIcon("AlvoTorUsedBy", AlvoTorUsedByIcon.class, "icons/JALTATOR/diagram/archimatediagram/UsedBy.png");
		registerIcon("AlvoTorValue", AlvoTorValueIcon.class, "icons/JALTATOR/diagram/archimatediagram/Value.png");
		registerIcon("AlvoTorWorkPackage", AlvoTorWorkPackageIcon.class, "icons/JALTATOR/diagram/archimatediagram/WorkPackage.png");
		registerIcon("EnterpriseArchitecture", EnterpriseArchitectureIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EnterpriseArchitecture.png");
		registerIcon("EAStakeholder", EAStakeholderIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAStakeholder.png");
		registerIcon("EACommunication", EACommunicationIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EACommunication.png");
		registerIcon("EARole", EARoleIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EARole.png");
		registerIcon("EADocumentation", EADocumentationIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EADocumentation.png");
		// Each EA work item artifact has a "Definition" key and an instance key. The two share one
		// icon class but point at separate files, so the class-name table lists the same class
		// twice while the path table lists two distinct paths.
		registerIcon("EAWorkItemDiagramArtifactDefinition", EAWorkItemDiagramArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemDiagramArtifactDefinition.png");
		registerIcon("EAWorkItemDiagramArtifact", EAWorkItemDiagramArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemDiagramArtifact.png");
		registerIcon("EAWorkItemDiagramWithDetailArtifactDefinition", EAWorkItemDiagramArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemDiagramWithDetailArtifactDefinition.png");
		registerIcon("EAWorkItemDiagramWithDetailArtifact", EAWorkItemDiagramArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemDiagramWithDetailArtifact.png");
		registerIcon("EAWorkItemTextArtifactDefinition", EAWorkItemTextArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemTextArtifactDefinition.png");
		registerIcon("EAWorkItemTextArtifact", EAWorkItemTextArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemTextArtifact.png");
		registerIcon("EAWorkItemHtmlTextArtifactDefinition", EAWorkItemHtmlTextArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemHtmlTextArtifactDefinition.png");
		registerIcon("EAWorkItemHtmlTextArtifact", EAWorkItemHtmlTextArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemHtmlTextArtifact.png");
		registerIcon("EAWorkItemFormArtifactDefinition", EAWorkItemFormArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemFormArtifactDefinition.png");
		registerIcon("EAWorkItemFormArtifact", EAWorkItemFormArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemFormArtifact.png");
		registerIcon("EAWorkItemFileArtifactDefinition", EAWorkItemFileArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemFileArtifactDefinition.png");
		registerIcon("EAWorkItemFileArtifact", EAWorkItemFileArtifactIcon.class, "icons/JALTATOR/diagram/enterprisearchitecture/EAWorkItemFileArtifact.png");

		// From here on, common diagram elements are keyed by bare names such as "Class" and
		// "Package". These keys share one flat namespace with every other section, so a new type
		// elsewhere must not reuse one of them.
		registerIcon("Anchor", AnchorIcon.class, "icons/JALTATOR/diagram/AnchorToNote.png");
		registerIcon("Association", AssociationConnectorIcon.class, "icons/JALTATOR/diagram/Association.png");
		registerIcon("Attribute", AttributeIcon.class, "icons/class/Attribute.png");
		registerIcon("Callout", CalloutIcon.class, "icons/JALTATOR/diagram/Annotation.png");
		registerIcon("Class", ClassIcon.class, "icons/JALTATOR/diagram/classdiagram/Class.png");
		registerIcon("Constraint", ConstraintIcon.class, "icons/JALTATOR/diagram/Constrain.png");
		// Constraint and ConstraintElement share the same class and file. The file name is spelled
		// as it stands.
		registerIcon("ConstraintElement", ConstraintIcon.class, "icons/JALTATOR/diagram/Constrain.png");
		registerIcon("DataType", DataTypeIcon.class, "icons/JALTATOR/diagram/DataType.png");
		registerIcon("Dependency", DependencyConnectorIcon.class, "icons/JALTATOR/diagram/Dependency.png");
		registerIcon("Freehand", FreehandIcon.class, "icons/JALTATOR/diagram/Freehand.png");
		registerIcon("Generalization", GeneralizationIcon.class, "icons/JALTATOR/diagram/Generalization.png");
		// GenericConnector reuses the plain association connector icon. So do CollaborationLink,
		// InteractionLifeLineLink, CollaborationRole and Link.
		registerIcon("GenericConnector", AssociationConnectorIcon.class, "icons/JALTATOR/diagram/Association.png");
		registerIcon("GenericShape", GenericShapeIcon.class, "icons/JALTATOR/diagram/basicshape/BSRectangle.png");
		registerIcon("Glossary", GlossaryIcon.class, "icons/JALTATOR/diagram/businessrulediagram/Term.png");
		registerIcon("GlossaryTermAttribute", GlossaryTermAttributeIcon.class, "icons/JALTATOR/diagram/GenericModel.png");
		registerIcon("GraphicShape", GraphicShapeIcon.class, "icons/JALTATOR/diagram/businessworkflow/Process.png");
		// HTMLNote and "NOTE" share the note icon. Lookups are case-sensitive string keys, so
		// "NOTE" will not match "Note".
		registerIcon("HTMLNote", NoteIcon.class, "icons/JALTATOR/diagram/Note.png");
		registerIcon("ImageShape", ImageShapeIcon.class, "icons/JALTATOR/diagram/ImageShape.png");
		registerIcon("Interface", InterfaceIcon.class, "icons/JALTATOR/diagram/Interface.png");
		registerIcon("Model", ModelIcon.class, "icons/JALTATOR/diagram/Model.png");
		registerIcon("NOTE", NoteIcon.class, "icons/JALTATOR/diagram/Note.png");
		registerIcon("Operation", OperationIcon.class, "icons/class/Method.png");
		registerIcon("Oval", OvalIcon.class, "icons/JALTATOR/diagram/Oval.png");
		registerIcon("Package", PackageIcon.class, "icons/JALTATOR/diagram/Package.png");
		registerIcon("PluginModelElement", PluginModelElementIcon.class, "icons/JALTATOR/diagram/PlugInModel.png");
		// Plugin relationships reuse the plugin model element icon and file.
		registerIcon("PluginRelationship", PluginModelElementIcon.class, "icons/JALTATOR/diagram/PlugInModel.png");
		registerIcon("Polygon", PolygonIcon.class, "icons/JALTATOR/diagram/Polygon.png");
		registerIcon("Realization", RealizationIcon.class, "icons/JALTATOR/diagram/Realization.png");
		registerIcon("Rectangle", RectangleIcon.class, "icons/JALTATOR/diagram/RoundedRectangle.png");
		registerIcon("Stereotype", StereotypeIcon.class, "icons/JALTATOR/diagram/Stereotype.png");
		registerIcon("Subsystem", SubsystemIcon.class, "icons/JALTATOR/diagram/Subsystem.png");
		registerIcon("SysMLAllocate", SysMLAllocateIcon.class, "icons/JALTATOR/diagram/Allocate.png");
		// This helper registers another batch into the same tables. It must stay above the print
		// loops so its entries are written out.
		registerInformationFlowsModelTypeIcons();
		registerIcon("Usage", UsageIcon.class, "icons/JALTATOR/diagram/classdiagram/Usage.png");
		registerIcon("VisioModel", VisioModelIcon.class, "icons/JALTATOR/toolbar/VisioImage.png");

		// State Machine Diagram
		registerIcon("FinalState", FinalStateIcon.class, "icons/JALTATOR/diagram/statediagram/FinalState.png");
		registerIcon("InitialState", "icons/JALTATOR/diagram/InitialState.gif");
		// Object uses the communication diagram lifeline icon, shared with "ClassifierRole".
		registerIcon("Object", ObjectIcon.class, "icons/JALTATOR/diagram/communicationdiagram/CommunicationLifeLine.png");
		registerIcon("Synchronizationbar", "icons/JALTATOR/diagram/VerticalBar.gif");
		registerIcon("Transition", TransitionIcon.class, "icons/JALTATOR/diagram/Transition.png");

		registerIcon("SysMLActivityBlock", SysMLActivityBlockIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ActivityBlock.png");
		registerIcon("SysMLAssociationBlock", SysMLAssociationBlockIcon.class, "icons/JALTATOR/diagram/internalblockdiagram/BindingConnector.png");
		registerIcon("SysMLBlock", SysMLBlockIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/Block.png");
		registerIcon("SysMLConstraintBlock", SysMLConstraintBlockIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ConstraintBlock.png");
		registerIcon("SysMLFlowPort", SysMLFlowPortIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/FlowPort.png");
		// SysMLFlowProperty reuses the value type icon and file, the same pair used by
		// "SysMLValueType".
		registerIcon("SysMLFlowProperty", SysMLValueTypeIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ValueType.png");
		registerIcon("SysMLFlowSpecification", SysMLFlowSpecificationIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/FlowSpecification.png");
		registerIcon("SysMLParticipantProperty", SysMLParticipantPropertyIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ParticipantProperty.png");
		registerIcon("SysMLQuantityKind", SysMLQuantityKindIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/QuantityKind.png");
		registerIcon("SysMLSignal", SysMLSignalIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/Signal.png");
		registerIcon("SysMLUnit", SysMLUnitIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/Unit.png");
		registerIcon("SysMLValueType", SysMLValueTypeIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ValueType.png");

		registerIcon("BrainstormNote", BrainstormNoteIcon.class, "icons/JALTATOR/diagram/corkboard/StickyNote.png");

		registerIcon("BMMAssessment", BMMAssessmentIcon.class, "icons/JALTATOR/diagram/bmm/Assessment.png");
		registerIcon("BMMAsset", BMMAssetIcon.class, "icons/JALTATOR/diagram/bmm/Asset.png");
		registerIcon("BMMBusinessPolicy", BMMBusinessPolicyIcon.class, "icons/JALTATOR/diagram/bmm/BusinessPolicy.png");
		registerIcon("BMMBusinessProcess", BMMBusinessProcessIcon.class, "icons/JALTATOR/diagram/bmm/BusinessProcess.png");
		registerIcon("BMMComposition", CompositionConnectorIcon.class, "icons/JALTATOR/diagram/Composition.png");
		registerIcon("BMMEnd", BMMEndIcon.class, "icons/JALTATOR/diagram/bmm/End.png");
		registerIcon("BMMExternalInfluencer", BMMExternalInfluencerIcon.class, "icons/JALTATOR/diagram/bmm/ExternalInfluencer.png");
		registerIcon("BMMGoal", BMMGoalIcon.class, "icons/JALTATOR/diagram/bmm/Goal.png");
		registerIcon("BMMInfluencingOrganization", BMMInfluencingOrganizationIcon.class, "icons/JALTATOR/diagram/bmm/InfluencingOrganization.png");
		registerIcon("BMMInternalInfluencer", BMMInternalInfluencerIcon.class, "icons/JALTATOR/diagram/bmm/InternalInfluencer.png");
		registerIcon("BMMLiability", BMMLiabilityIcon.class, "icons/JALTATOR/diagram/bmm/Liability.png");
		registerIcon("BMMMeans", BMMMeansIcon.class, "icons/JALTATOR/diagram/bmm/Means.png");
		registerIcon("BMMMission", BMMMissionIcon.class, "icons/JALTATOR/diagram/bmm/Mission.png");
		registerIcon("BMMObjective", BMMObjectiveIcon.class, "icons/JALTATOR/diagram/bmm/Objective.png");
		registerIcon("BMMOrganizationUnit", BMMOrganizationUnitIcon.class, "icons/JALTATOR/diagram/bmm/OrganizationUnit.png");
		registerIcon("BMMPotentialReward", BMMPotentialRewardIcon.class, "icons/JALTATOR/diagram/bmm/PotentialReward.png");
		// BMMRelationship uses a directional generic connector from the bmmextras package.
		registerIcon("BMMRelationship", DirectionalGenericConnectorIcon.class, "icons/JALTATOR/diagram/bmm/DirectionalGenericConnector.png");
		registerIcon("BMMRisk", BMMRiskIcon.class, "icons/JALTATOR/diagram/bmm/Risk.png");
		registerIcon("BMMStrategy", BMMStrategyIcon.class, "icons/JALTATOR/diagram/bmm/Strategy.png");
		registerIcon("BMMTactic", BMMTacticIcon.class, "icons/JALTATOR/diagram/bmm/Tactic.png");
		registerIcon("BMMVision", BMMVisionIcon.class, "icons/JALTATOR/diagram/bmm/Vision.png");

		registerIcon("BPAssociation", BPAssociationIcon.class, "icons/JALTATOR/diagram/bpmn/ConnAssociation.png");
		registerIcon("BPCallActivity", BPCallActivityIcon.class, "icons/JALTATOR/diagram/bpmn/CallActivity.png");
		registerIcon("BPCallChoreographyActivity", BPCallChoreographyActivityIcon.class, "icons/JALTATOR/diagram/bpmn/CallChoreographyActivity.png");
		registerIcon("BPCancelResult", BPCancelResultIcon.class, "icons/JALTATOR/diagram/bpmn/EventCancel.png");
		registerIcon("BPCancelTrigger", BPCancelTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventCancelCatching.png");
		registerIcon("BPChoreographySubProcess", BPChoreographySubProcessIcon.class, "icons/JALTATOR/diagram/bpmn/ChoreographySubProcess.png");
		registerIcon("BPChoreographyTask", BPChoreographyTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ChoreographyTask.png");
		registerIcon("BPCompensationResult", BPCompensationResultIcon.class, "icons/JALTATOR/diagram/bpmn/EventCompensation.png");
		registerIcon("BPCompensationTrigger", BPCompensationTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventCompensationCatching.png");
		registerIcon("BPDataAssociation", BPDataAssociationIcon.class, "icons/JALTATOR/diagram/bpmn/ConnAssociationArrow.png");
		registerIcon("BPDataInput", BPDataInputIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactDataInput.png");
		registerIcon("BPDataObject", BPDataObjectIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactDataObject.png");
		registerIcon("BPDataOutput", BPDataOutputIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactDataOutput.png");
		registerIcon("BPDataStore", BPDataStoreIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactDataStore.png");
		registerIcon("BPEndEvent", BPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventsEnd.png");
		registerIcon("BPErrorResult", BPErrorResultIcon.class, "icons/JALTATOR/diagram/bpmn/EventException.png");
		registerIcon("BPErrorTrigger", BPErrorTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventExceptionCatching.png");
		registerIcon("BPEscalationResult", BPEscalationResultIcon.class, "icons/JALTATOR/diagram/bpmn/EventEscalation.png");
		registerIcon("BPEscalationTrigger", BPEscalationTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventEscalationCatching.png");
		registerIcon("BPGateway", BPGatewayIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayExDescMergeDataBased.png");
		registerIcon("BPGatewayAND", ANDBPGatewayIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayParallelForkJoin.png");
		registerIcon("BPGatewayComplex", BPGatewayComplexIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayComplexDecMerge.png");
		// BPGatewayDataBasedXOR is an alias of "BPGateway", with the same class and the same file.
		registerIcon("BPGatewayDataBasedXOR", BPGatewayIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayExDescMergeDataBased.png");
		registerIcon("BPGatewayEventBasedXOR", BPGatewayEventBasedXORIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayExDecMergeEventBased.png");
		registerIcon("BPGatewayOR", BPGatewayORIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayInclusiveDecMergeOr.png");
		registerIcon("BPGroup", BPGroupIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactGroup.png");
		registerIcon("BPIntermediateEvent", BPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventsIntermediate.png");
		registerIcon("BPLane", BPLaneIcon.class, "icons/JALTATOR/diagram/bpmn/SwimlaneLane.png");
		registerIcon("BPLinkResult", BPLinkResultIcon.class, "icons/JALTATOR/diagram/bpmn/EventLink.png");
		registerIcon("BPLinkTrigger", BPLinkTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventLinkCatching.png");
		registerIcon("BPMessage", BPMessageIcon.class, "icons/JALTATOR/diagram/bpmn/Message.png");
		registerIcon("BPMessageFlow", BPMessageFlowIcon.class, "icons/JALTATOR/diagram/bpmn/ConnMessageFlow.png");
		registerIcon("BPMessageResult", BPMessageResultIcon.class, "icons/JALTATOR/diagram/bpmn/EventMessageThrowing.png");
		registerIcon("BPMessageTrigger", BPMessageTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventMessage.png");
		registerIcon("BPMultipleResult", BPMultipleResultIcon.class, "icons/JALTATOR/diagram/bpmn/EventMultiple.png");
		registerIcon("BPMultipleTrigger", BPMultipleTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventMultipleCatching.png");
		// BPParallelMultipleTrigger is registered twice. This first call gives only a path, and
		// the next call gives a class and a different path. Which path ends up in the path table
		// depends on how registerIcon handles a key it already holds. Keep these two calls in this
		// order if the class-bearing call is meant to take effect last.
		registerIcon("BPParallelMultipleTrigger", "icons/JALTATOR/diagram/bpmn/EventParallelMutiple.png");
		// This second registration of BPParallelMultipleTrigger is the only one that supplies an
		// icon class.
		registerIcon("BPParallelMultipleTrigger", BPParallelMultipleTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventParallelMutipleCatching.png");
		registerIcon("BPParticipant", BPParticipantIcon.class, "icons/JALTATOR/diagram/bpmn/BPParticipant.png");
		registerIcon("BPPool", BPPoolIcon.class, "icons/JALTATOR/diagram/bpmn/SwimlanePool.png");
		registerIcon("BPRuleTrigger", BPRuleTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventRule.png");
		registerIcon("BPSequenceFlow", BPSequenceFlowIcon.class, "icons/JALTATOR/diagram/bpmn/ConnSequenceFlow.png");
		registerIcon("BPSignalResult", BPSignalResultIcon.class, "icons/JALTATOR/diagram/bpmn/EventSignal.png");
		registerIcon("BPSignalTrigger", BPSignalTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventSignalCatching.png");
		registerIcon("BPStartEvent", BPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventsStart.png");
		registerIcon("BPSubProcess", BPSubProcessIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitySubProcessColl.png");
		// BPTask is registered twice with an identical class and path. Whatever registerIcon does
		// with a repeated key, both calls carry the same data, so the result is the same as one
		// call.
		registerIcon("BPTask", BPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTask.png");
		registerIcon("BPTask", BPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTask.png");
		registerIcon("BPTerminateResult", BPTerminateResultIcon.class, "icons/JALTATOR/diagram/bpmn/EventTerminate.png");
		registerIcon("BPTextAnnotation", BPTextAnnotationIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactTextAnnotation.png");
		registerIcon("BPTimerTrigger", BPTimerTriggerIcon.class, "icons/JALTATOR/diagram/bpmn/EventTimer.png");

		registerIcon("CRCCard", CRCCardIcon.class, "icons/JALTATOR/diagram/crccarddiagram/CRCCard.png");

		// ChartItem has a path only, pointing at a toolbar image rather than a diagram image.
		registerIcon("ChartItem", "icons/toolbar/empty.gif");

		// Class Diagram


		registerIcon("Abstraction", AbstractionIcon.class, "icons/JALTATOR/diagram/classdiagram/Abstraction.png");
		registerIcon("Access", AccessIcon.class, "icons/JALTATOR/diagram/classdiagram/Access.png");
		registerIcon("AssociationClass", AssociationClassIcon.class, "icons/JALTATOR/diagram/classdiagram/AssociationClass.png");
		registerIcon("BindingDependency", BindingDependencyIcon.class, "icons/JALTATOR/diagram/classdiagram/Binding.png");
		registerIcon("EnumerationLiteral", EnumerationLiteralIcon.class, "icons/JALTATOR/diagram/classdiagram/Literal.png");
		registerIcon("GeneralizationSet", GeneralizationSetIcon.class, "icons/JALTATOR/diagram/GeneralizationSet.png");
		registerIcon("Import", ImportIcon.class, "icons/JALTATOR/diagram/classdiagram/Import.png");
		registerIcon("Merge", MergeIcon.class, "icons/JALTATOR/diagram/classdiagram/Merge.png");
		registerIcon("NARY", NARYIcon.class, "icons/JALTATOR/diagram/classdiagram/Nary.png");
		registerIcon("Permission", PermissionIcon.class, "icons/JALTATOR/diagram/classdiagram/Permission.png");
		registerIcon("Qualifier", QualifierIcon.class, "icons/JALTATOR/diagram/classdiagram/Qualifier.png");

		// Communication Diagram
		registerIcon("AssociationRole", "icons/JALTATOR/diagram/AssociationRole.gif");
		// ClassifierRole shares the communication lifeline icon with "Object".
		registerIcon("ClassifierRole", ObjectIcon.class, "icons/JALTATOR/diagram/communicationdiagram/CommunicationLifeLine.png");
		registerIcon("CollaborationLink", AssociationConnectorIcon.class, "icons/JALTATOR/diagram/Association.png");
		registerIcon("CollaborationMessageFrom", CallCommunicationMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageFrom.png");
		registerIcon("CollaborationMessageTo", CallCommunicationReverseMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageTo.png");
		registerIcon("InteractionLifeLineLink", AssociationConnectorIcon.class, "icons/JALTATOR/diagram/Association.png");

		// Component Diagram
		registerIcon("Component", ComponentIcon.class, "icons/JALTATOR/diagram/Component.png");
		// Instances share the icon of their type here. ComponentInstance matches Component, and
		// NodeInstance matches Node.
		registerIcon("ComponentInstance", ComponentIcon.class, "icons/JALTATOR/diagram/Component.png");
		// ComponentObject and InstanceSpecification share one class and one file.
		registerIcon("ComponentObject", ComponentObjectIcon.class, "icons/JALTATOR/diagram/InstanceSpecification.png");
		
		// Composite Structure Diagram
		registerIcon("Collaboration2", Collaboration2Icon.class, "icons/JALTATOR/diagram/compositestructure/Collaboration.png");
		registerIcon("CollaborationOccurrence", CollaborationOccurrenceIcon.class, "icons/JALTATOR/diagram/compositestructure/CollaborationOccurrence.png");
		registerIcon("CollaborationRole", AssociationConnectorIcon.class, "icons/JALTATOR/diagram/Association.png");
		registerIcon("Connector", ConnectorIcon.class, "icons/JALTATOR/diagram/Connector.png");
		registerIcon("Port", PortIcon.class, "icons/JALTATOR/diagram/Port.png");

		// Conversation Diagram
		registerIcon("ConversationCommunication", ConversationCommunicationIcon.class, "icons/JALTATOR/diagram/conversationdiagram/CommunicationShape.png");
		registerIcon("ConversationContainer", ConversationContainerIcon.class, "icons/JALTATOR/diagram/conversationdiagram/ConversationContainer.png");
		registerIcon("ConversationLink", ConversationLinkIcon.class, "icons/JALTATOR/diagram/conversationdiagram/Communication.png");
		registerIcon("SubConversation", SubConversationIcon.class, "icons/JALTATOR/diagram/conversationdiagram/SubConversationShape.png");
		registerIcon("CallConversationLink", CallConversationLinkIcon.class, "icons/JALTATOR/diagram/conversationdiagram/CallConversation.png");
		registerIcon("SubConversationLink", SubConversationLinkIcon.class, "icons/JALTATOR/diagram/conversationdiagram/SubConversation.png");

		// DF Diagram
		registerIcon("DFDataFlow", DFDataFlowIcon.class, "icons/JALTATOR/diagram/dfdiagram/DataFlow.png");
		registerIcon("DFDataStore", DFDataStoreIcon.class, "icons/JALTATOR/diagram/dfdiagram/Datastore.png");
		registerIcon("DFExternalEntity", DFExternalEntityIcon.class, "icons/JALTATOR/diagram/dfdiagram/ExternalEntity.png");
		registerIcon("DFProcess", DFProcessIcon.class, "icons/JALTATOR/diagram/dfdiagram/ProcessBox.png");

		// These decision model entries have paths only, so they get no class-name line in the
		// generated method.
		registerIcon("DMBusinessDecision", "icons/JALTATOR/diagram/decisionmodeldiagram/Decision.png");
		registerIcon("DMDecisionRuleFamilyRelationship", "icons/JALTATOR/diagram/decisionmodeldiagram/DecisionRuleFamilyRelationship.png");
		registerIcon("DMInfluence", "icons/JALTATOR/diagram/decisionmodeldiagram/Influence.png");
		registerIcon("DMRuleFamily", "icons/JALTATOR/diagram/decisionmodeldiagram/RuleFamily.png");
		
		registerIcon("DTBDecisionTable", DTBDecisionTableIcon.class, "icons/JALTATOR/diagram/decisiontablediagram/DecisionTable.png");
		registerIcon("DTBDecisionTableAssociation", DTBDecisionTableAssociationIcon.class, "icons/JALTATOR/diagram/decisiontablediagram/Association.png");
		
		// Deployment Diagram
		registerIcon("Artifact", ArtifactIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/Artifact.png");
		registerIcon("Deployment", DeploymentIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/Deploy.png");
		registerIcon("DeploymentSpecification", DeploymentSpecificationIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/DeploymentSpecification.png");
		registerIcon("Node", DeploymentNodeIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/Node.png");
		registerIcon("NodeInstance", DeploymentNodeIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/Node.png");

		// EPC Diagram
		registerIcon("CallConversation", CallConversationIcon.class, "icons/JALTATOR/diagram/conversationdiagram/CallConversationShape.png");
		registerIcon("EPCAndOperator", EPCAndOperatorIcon.class, "icons/JALTATOR/diagram/epcdiagram/OperatorAnd.png");
		registerIcon("EPCControlFlow", EPCControlFlowIcon.class, "icons/JALTATOR/diagram/epcdiagram/ControlFlow.png");
		registerIcon("EPCEvent", EPCEventIcon.class, "icons/JALTATOR/diagram/epcdiagram/Event.png");
		registerIcon("EPCFunction", EPCFunctionIcon.class, "icons/JALTATOR/diagram/epcdiagram/Function.png");
		registerIcon("EPCInformationFlow", EPCInformationFlowIcon.class, "icons/JALTATOR/diagram/epcdiagram/InformationFlow.png");
		registerIcon("EPCInformationResource", EPCInformationResourceIcon.class, "icons/JALTATOR/diagram/epcdiagram/InformationResource.png");
		registerIcon("EPCOrganizationUnit", EPCOrganizationUnitIcon.class, "icons/JALTATOR/diagram/epcdiagram/OrganisationUnit.png");
		registerIcon("EPCOrganizationUnitAssignment", EPCOrganizationUnitAssignmentIcon.class, "icons/JALTATOR/diagram/epcdiagram/OrganizationUnitAssignment.png");
		registerIcon("EPCOrOperator", EPCOrOperatorIcon.class, "icons/JALTATOR/diagram/epcdiagram/OperatorOr.png");
		registerIcon("EPCProcessPath", EPCProcessPathIcon.class, "icons/JALTATOR/diagram/epcdiagram/ProcessPath.png");
		registerIcon("EPCRole", EPCRoleIcon.class, "icons/JALTATOR/diagram/epcdiagram/Role.png");
		registerIcon("EPCSystem", EPCSystemIcon.class, "icons/JALTATOR/diagram/epcdiagram/System.png");
		registerIcon("EPCXOROperator", EPCXOROperatorIcon.class, "icons/JALTATOR/diagram/epcdiagram/OperatorXOR.png");

		// ER Diagram
		registerIcon("DBColumn", DBColumnIcon.class, "icons/JALTATOR/diagram/erdiagram/Column.png");
		registerIcon("DBColumnDomain", DBColumnDomainIcon.class, "icons/JALTATOR/diagram/DBColumnDomain.png");
		registerIcon("DBColumnDomainContainer", DBColumnDomainContainerIcon.class, "icons/JALTATOR/diagram/DBColumnDomainContainer.png");
		registerIcon("DBForeignKey", DBForeignKeyIcon.class, "icons/JALTATOR/diagram/erdiagram/OneToManyRelationship.png");
		registerIcon("DBSequence", DBSequenceIcon.class, "icons/JALTATOR/diagram/erdiagram/DBSequence.png");
		registerIcon("DBTable", DBTableIcon.class, "icons/JALTATOR/diagram/erdiagram/Entity.png");
		registerIcon("DBTableDomain", DBTableDomainIcon.class, "icons/JALTATOR/diagram/DBTableDomain.png");
		registerIcon("DBTableDomainContainer", DBTableDomainContainerIcon.class, "icons/JALTATOR/diagram/DBTableDomainContainer.png");
		registerIcon("DBTriggerContainer", DBTriggerContainerIcon.class, "icons/JALTATOR/diagram/erdiagram/TriggerContainer.png");
		registerIcon("DBView", DBViewIcon.class, "icons/JALTATOR/diagram/erdiagram/DBView.png");
		registerIcon("DomainContainer", DomainContainerIcon.class, "icons/JALTATOR/diagram/DomainContainer.png");
		registerIcon("ProcedureContainer", ProcedureContainerIcon.class, "icons/JALTATOR/diagram/erdiagram/StoredProceduresContainer.png");
		registerIcon("ProcedureResultSet", ProcedureResultSetIcon.class, "icons/JALTATOR/diagram/erdiagram/ResultSet.png");
		// Alias reuses the glossary term icon, the same pair as "Glossary".
		registerIcon("Alias", GlossaryIcon.class, "icons/JALTATOR/diagram/businessrulediagram/Term.png");

		// Sequence Diagram
		registerIcon("Activation", ActivationIcon.class, "icons/JALTATOR/diagram/sequencediagram/Activation.png");
		registerIcon("CombinedFragment", AltCombinedFragmentIcon.class, "icons/JALTATOR/diagram/sequencediagram/CombinedFragmentAlt.png");
		registerIcon("Concurrent", ConcurrentIcon.class, "icons/JALTATOR/diagram/sequencediagram/Concurrent.png");
		registerIcon("Continuation", ContinuationIcon.class, "icons/JALTATOR/diagram/sequencediagram/Continuation.png");
		registerIcon("Frame", FrameIcon.class, "icons/JALTATOR/diagram/sequencediagram/SequenceFrame.png");
		registerIcon("Gate", GateIcon.class, "icons/JALTATOR/diagram/sequencediagram/Gate.png");
		// InteractionActor reuses the use case actor icon and file, the same pair as "Actor".
		registerIcon("InteractionActor", ActorIcon.class, "icons/JALTATOR/diagram/usecasediagram/Actor.png");
		registerIcon("InteractionDiagramDurationConstraint", DurationConstraintIcon.class, "icons/JALTATOR/diagram/sequencediagram/DurationConstraint.png");
		registerIcon("InteractionLifeLine", InteractionLifeLineIcon.class, "icons/JALTATOR/diagram/sequencediagram/LifeLine.png");
		registerIcon("InteractionOccurrence", InteractionOccurrenceIcon.class, "icons/JALTATOR/diagram/sequencediagram/InteractionOccurrence.png");
		registerIcon("InteractionOperand", InteractionOperandIcon.class, "icons/JALTATOR/diagram/sequencediagram/InteractionOperand.png");
		// "Message" and "SequenceMessage" share the interaction message icon.
		registerIcon("Message", InteractionMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/ObjectMessage.png");
		registerIcon("TimeConstraint", TimeConstraintIcon.class, "icons/JALTATOR/diagram/sequencediagram/TimeConstraint.png");

		// Interaction Diagram
		registerIcon("Interaction", InteractionIcon.class, "icons/JALTATOR/diagram/Interaction.png");

		// Internal Block Diagram
		registerIcon("SysMLItemFlow", SysMLItemFlowIcon.class, "icons/JALTATOR/diagram/internalblockdiagram/ItemFlow.png");

		// Mindmap Modelling
		registerIcon("MindConnector", MindConnectorIcon.class, "icons/JALTATOR/diagram/mindmapdiagram/Connector.png");
		registerIcon("MindLink", MindLinkIcon.class, "icons/JALTATOR/diagram/mindmapdiagram/Link.png");
		registerIcon("MindMap", MindMapIcon.class, "icons/JALTATOR/diagram/mindmapdiagram/MindMapDiagram.png");
		registerIcon("MindMapNode", MindMapNodeIcon.class, "icons/JALTATOR/diagram/mindmapdiagram/Node.png");

		// ORM Diagram
		registerIcon("ORMContainer", ORMContainerIcon.class, "icons/JALTATOR/diagram/ormdiagram/ORMContainer.png");

		registerIcon("InstanceSpecification", ComponentObjectIcon.class, "icons/JALTATOR/diagram/InstanceSpecification.png");
		registerIcon("Link", AssociationConnectorIcon.class, "icons/JALTATOR/diagram/Association.png");
		registerIcon("OCLine", OCLineIcon.class, "icons/JALTATOR/diagram/organizationchart/OCLink.png");
		registerIcon("OCUnit", OCUnitIcon.class, "icons/JALTATOR/diagram/organizationchart/OCUnit.png");

		registerIcon("BSElement", BSElementIcon.class, "icons/JALTATOR/diagram/breakdownstructure/BSElement.png");

		registerIcon("DiagramOverview", DiagramOverviewIcon.class, "icons/JALTATOR/diagram/DiagramOverview.png");

		// SysMLBindingConnector reuses the association block class, but with a parametric diagram
		// file. "SysMLAssociationBlock" uses the same class with a different path.
		registerIcon("SysMLBindingConnector", SysMLAssociationBlockIcon.class, "icons/JALTATOR/diagram/parametricdiagram/BindingConnector.png");
		registerIcon("SysMLConstraintProperty", SysMLConstraintPropertyIcon.class, "icons/JALTATOR/diagram/parametricdiagram/ConstraintProperty.png");

		registerIcon("PMProcess", PMProcessIcon.class, "icons/JALTATOR/diagram/processmapdiagram/Process.png");
		registerIcon("PMProcessLink", PMProcessLinkIcon.class, "icons/JALTATOR/diagram/processmapdiagram/ProcessLink.png");
		registerIcon("PMReceive", PMReceiveIcon.class, "icons/JALTATOR/diagram/processmapdiagram/Receive.png");
		registerIcon("PMSend", PMSendIcon.class, "icons/JALTATOR/diagram/processmapdiagram/Send.png");

		registerIcon("Profile", ProfileIcon.class, "icons/JALTATOR/diagram/profilediagram/ProfileDiagram.png");
		
		// These three REST keys take their path from a shared constant, so all three follow any
		// change to RestResourcePaths.RESOURCE_ICON_PATH. The constant's value is written into the
		// generated source as is.
		registerIcon("RestResource", RestResourceIcon.class, RestResourcePaths.RESOURCE_ICON_PATH);
		registerIcon("RestResourceRequestBody", RestResourceIcon.class, RestResourcePaths.RESOURCE_ICON_PATH);
		registerIcon("RestResourceResponseBody", RestResourceIcon.class, RestResourcePaths.RESOURCE_ICON_PATH);

		registerIcon("Requirement", RequirementIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Requirement.png");
		registerIcon("RequirementDerive", RequirementDeriveIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Derive.png");
		registerIcon("RequirementModel", RequirementModelIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Model.png");
		registerIcon("RQRefine", RQRefineIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Refine.png");
		registerIcon("RQTrace", RQTraceIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Trace.png");
		registerIcon("Satisfy", SatisfyIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Satisfy.png");
		registerIcon("SysMLCopy", SysMLCopyIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Copy.png");
		registerIcon("TestCase", TestCaseIcon.class, "icons/JALTATOR/diagram/requirementdiagram/TestCase.png");
		registerIcon("Verify", VerifyIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Verify.png");

		// SequenceConcurrent is an alias of "Concurrent", with the same class and file.
		registerIcon("SequenceConcurrent", ConcurrentIcon.class, "icons/JALTATOR/diagram/sequencediagram/Concurrent.png");
		registerIcon("SequenceCreateMessage", SequenceCreateMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/CreateObjectMessage.png");
		registerIcon("SequenceDurationMessage", SequenceDurationMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/DurationMessage.png");
		registerIcon("SequenceMessage", InteractionMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/ObjectMessage.png");
		registerIcon("SequenceRecursiveMessage", SequenceRecursiveMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/Recursive.png");
		registerIcon("SequenceSelfMessage", SequenceSelfMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/SelfLink.png");

		registerIcon("AltaLixShape", AltaLixShapeIcon.class, "icons/JALTATOR/diagram/FreehandShapes.png");

		// The older state types here (CallState, ConcurrentState, DynamicPoint, StubState and
		// SynchState) register a path only and never get a class entry.
		registerIcon("CallState", "icons/JALTATOR/diagram/CallState.gif");
		registerIcon("Choice", ChoiceIcon.class, "icons/JALTATOR/diagram/statediagram/Choice.png");
		registerIcon("ConcurrentState", "icons/JALTATOR/diagram/ConcurrentState.gif");
		registerIcon("DeepHistory", DeepHistoryIcon.class, "icons/JALTATOR/diagram/statediagram/DeepHistory.png");
		registerIcon("DynamicPoint", "icons/JALTATOR/diagram/DynamicPoint.gif");
		registerIcon("EntryPoint", EntryPointIcon.class, "icons/JALTATOR/diagram/statediagram/EntryPoint.png");
		registerIcon("ExitPoint", ExitPointIcon.class, "icons/JALTATOR/diagram/statediagram/ExitPoint.png");
		// The keys with a "2" suffix (FinalState2, State2, SubmachineState2 and Transition2) carry
		// the same class and path as their unsuffixed counterparts. They are separate keys,
		// though, so changing one does not change the other.
		registerIcon("FinalState2", FinalStateIcon.class, "icons/JALTATOR/diagram/statediagram/FinalState.png");
		registerIcon("Fork", ForkNodeIcon.class, "icons/JALTATOR/diagram/statediagram/Fock.png");
		registerIcon("HistoryState", HistoryStateIcon.class, "icons/JALTATOR/diagram/statediagram/HistoryState.png");
		registerIcon("InitialPseudoState", InitialPseudoStateIcon.class, "icons/JALTATOR/diagram/statediagram/InitialPseudoState.png");
		registerIcon("Join", StateJoinIcon.class, "icons/JALTATOR/diagram/statediagram/Join.png");
		registerIcon("Junction", StateJunctionIcon.class, "icons/JALTATOR/diagram/statediagram/JunctionPoint.png");
		// Junction and JunctionPoint are two keys for one icon.
		registerIcon("JunctionPoint", StateJunctionIcon.class, "icons/JALTATOR/diagram/statediagram/JunctionPoint.png");
		registerIcon("Region", StateRegionIcon.class, "icons/JALTATOR/diagram/statediagram/Region.png");
		registerIcon("ShallowHistory", ShallowHistoryIcon.class, "icons/JALTATOR/diagram/statediagram/ShallowHistory.png");
		registerIcon("State", StateIcon.class, "icons/JALTATOR/diagram/statediagram/State.png");
		registerIcon("State2", StateIcon.class, "icons/JALTATOR/diagram/statediagram/State.png");
		registerIcon("StateMachine", StateMachineIcon.class, "icons/JALTATOR/diagram/statediagram/StateMachine.png");
		registerIcon("StubState", "icons/JALTATOR/diagram/StubStateHorizontal.gif");
		registerIcon("SubmachineState", SubmachineStateIcon.class, "icons/JALTATOR/diagram/statediagram/SubMachineState.png");
		registerIcon("SubmachineState2", SubmachineStateIcon.class, "icons/JALTATOR/diagram/statediagram/SubMachineState.png");
		registerIcon("SynchState", "icons/JALTATOR/diagram/SynchState.gif");
		registerIcon("Terminate", StateTerminateIcon.class, "icons/JALTATOR/diagram/statediagram/Terminate.png");
		registerIcon("Transition2", TransitionIcon.class, "icons/JALTATOR/diagram/Transition.png");

		// Use Case Diagram
		registerIcon("Collaboration", CollaborationIcon.class, "icons/JALTATOR/diagram/usecasediagram/UseCaseCollaboration.png");

		// SubLevel Flow Diagram
		registerIcon("SubLevelInFlow", SubLevelInFlowIcon.class, SubLevelFlowPaths.IN_FLOW_ICON_PATH);
		registerIcon("SubLevelOutFlow", SubLevelOutFlowIcon.class, SubLevelFlowPaths.OUT_FLOW_ICON_PATH);


		// Business Rule
		registerIcon("BusinessRule", BusinessRuleIcon.class, "icons/JALTATOR/diagram/businessrulediagram/BusinessRule.png");
		registerIcon("BusinessRuleAssociation", BusinessRuleAssociationIcon.class, "icons/JALTATOR/diagram/businessrulediagram/RuleRelationship.png");
		registerIcon("BusinessRuleGroup", BusinessRuleGroupIcon.class, "icons/JALTATOR/diagram/businessrulediagram/BusinessRuleGroup.png");

		// Fact and Fact Type Diagram
		registerIcon("Fact", FactIcon.class, "icons/JALTATOR/diagram/factdiagram/Fact.png");
		registerIcon("FactType", FactTypeIcon.class, "icons/JALTATOR/diagram/factdiagram/SelfFact.png");
		registerIcon("GlossaryFactTypeAssociation", GlossaryFactTypeAssociationIcon.class, "icons/JALTATOR/diagram/factdiagram/Association.png");

		// The Agile Toolbar
		registerIcon("CandidateItem", CandidateItemIcon.class, "icons/JALTATOR/toolbar/TAClass.png");

		// Timing Diagram
		registerIcon("DurationConstraint", DurationConstraintIcon.class, "icons/JALTATOR/diagram/sequencediagram/DurationConstraint.png");
		registerIcon("LifeLine", LifeLineIcon.class, "icons/JALTATOR/diagram/timingdiagram/Lifeline.png");
		// StateCondition is registered twice with the same path. Only the second call supplies a
		// class, so that call must stay after this one if the class is to be recorded.
		registerIcon("StateCondition", "icons/JALTATOR/diagram/timingdiagram/StateConditionTimeLine.png");
		registerIcon("StateCondition", StateConditionIcon.class, "icons/JALTATOR/diagram/timingdiagram/StateConditionTimeLine.png");
		registerIcon("TimeInstance", TimeInstanceIcon.class, "icons/JALTATOR/diagram/timingdiagram/TimeInstance.png");
		registerIcon("TimeMessage", TimeMessageIcon.class, "icons/JALTATOR/diagram/timingdiagram/TimeMessage.png");
		registerIcon("TimeUnit", TimeUnitIcon.class, "icons/JALTATOR/diagram/timingdiagram/TickMarkValues.png");
		registerIcon("TimingFrame", TimingFrameIcon.class, "icons/JALTATOR/diagram/timingdiagram/Frame.png");

		// UeXcelerator Toolbar
		registerIcon("UserStory", UserStoryIcon.class, "icons/JALTATOR/toolbar/UeXceler/UserStory.png");

		// Use Case Diagram
		registerIcon("Actor", ActorIcon.class, "icons/JALTATOR/diagram/usecasediagram/Actor.png");
		registerIcon("Extend", ExtendIcon.class, "icons/JALTATOR/diagram/usecasediagram/Extend.png");
		registerIcon("Include", IncludeIcon.class, "icons/JALTATOR/diagram/usecasediagram/Include.png");
		registerIcon("System", UseCaseSystemIcon.class, "icons/JALTATOR/diagram/usecasediagram/System.png");
		registerIcon("UseCase", UseCaseIcon.class, "icons/JALTATOR/diagram/usecasediagram/UseCase.png");

		// User Interface Diagram
		registerIcon("UIButton", "icons/JALTATOR/diagram/userinterface/Button.png");
		registerIcon("UICheckBox", "icons/JALTATOR/diagram/userinterface/CheckBox.png");
		registerIcon("UIComboBox", "icons/JALTATOR/diagram/userinterface/ComboBox.png");
		registerIcon("UIFrame", "icons/JALTATOR/diagram/userinterface/Frame.png");
		registerIcon("UILabel", "icons/JALTATOR/diagram/userinterface/Label.png");
		registerIcon("UIList", "icons/JALTATOR/diagram/userinterface/List.png");
		registerIcon("UIMenubar", "icons/JALTATOR/diagram/userinterface/Menubar.png");
		registerIcon("UIPanel", "icons/JALTATOR/diagram/userinterface/Panel.png");
		registerIcon("UIPasswordField", "icons/JALTATOR/diagram/userinterface/PasswordField.png");
		registerIcon("UIProgressBar", "icons/JALTATOR/diagram/userinterface/ProgressBar.png");
		registerIcon("UIRadioButton", "icons/JALTATOR/diagram/userinterface/RadioButton.png");
		registerIcon("UIScrollBar", "icons/JALTATOR/diagram/userinterface/HorizontalScrollBar.png");
		registerIcon("UISeparator", "icons/JALTATOR/diagram/userinterface/Separator.png");
		registerIcon("UISlider", "icons/JALTATOR/diagram/userinterface/Slider.png");
		registerIcon("UISpinner", "icons/JALTATOR/diagram/userinterface/Spinner.png");
		registerIcon("UITabbedHeader", "icons/JALTATOR/diagram/userinterface/TabbedHeader.png");
		registerIcon("UITable", "icons/JALTATOR/diagram/userinterface/Table.png");
		registerIcon("UITextArea", "icons/JALTATOR/diagram/userinterface/TextArea.png");
		registerIcon("UITextField", "icons/JALTATOR/diagram/userinterface/TextField.png");
		registerIcon("UIToggleButton", "icons/JALTATOR/diagram/userinterface/ToggleButton.png");
		registerIcon("UITree", "icons/JALTATOR/diagram/userinterface/Tree.png");
		registerIcon("UIWebButtonInput", "icons/JALTATOR/diagram/userinterface/WCButtonInput.png");
		registerIcon("UIWebCheckBoxInput", "icons/JALTATOR/diagram/userinterface/WCCheckBox.png");
		registerIcon("UIWebComboBox", "icons/JALTATOR/diagram/userinterface/WCComboBox.png");
		registerIcon("UIWebFileInput", "icons/JALTATOR/diagram/userinterface/WCFileInput.png");
		registerIcon("UIWebLabel", "icons/JALTATOR/diagram/userinterface/WCLabel.png");
		registerIcon("UIWebList", "icons/JALTATOR/diagram/userinterface/WCList.png");
		registerIcon("UIWebPanel", "icons/JALTATOR/diagram/userinterface/WCPanel.png");
		registerIcon("UIWebPasswordInput", "icons/JALTATOR/diagram/userinterface/WCPasswordField.png");
		registerIcon("UIWebRadioInput", "icons/JALTATOR/diagram/userinterface/WCRadioButton.png");
		registerIcon("UIWebResetInput", "icons/JALTATOR/diagram/userinterface/WCResetButtonInput.png");
		registerIcon("UIWebSubmitInput", "icons/JALTATOR/diagram/userinterface/WCSubmitButtonInput.png");
		registerIcon("UIWebTextArea", "icons/JALTATOR/diagram/userinterface/WCTextArea.png");
		registerIcon("UIWebTextInput", "icons/JALTATOR/diagram/userinterface/WCTextField.png");

		// Viewpoint
		registerIcon("Viewpoint", ViewpointIcon.class, "icons/JALTATOR/diagram/Viewpoint.png");
		registerIcon("ViewpointStakeholder", ViewpointStakeholderIcon.class, "icons/JALTATOR/diagram/Stakeholder.png");

		// WSDL Diagram
		registerIcon("BPWSPartnerLinkType", BPWSNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/BPWSNode.png");
		registerIcon("BPWSProperty", BPWSNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/BPWSNode.png");
		registerIcon("BPWSPropertyAlias", BPWSNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/BPWSNode.png");
		registerIcon("BPWSQuery", BPWSNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/BPWSNode.png");
		registerIcon("BPWSRole", BPWSNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/BPWSNode.png");
		registerIcon("WSDLBinding", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLBindingOperation", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLBindingOperationFault", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLBindingOperationInput", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLBindingOperationOutput", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLDefinitions", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLDocumentation", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLFault", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLImport", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLInput", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLMessage", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLOperation", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLOutput", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLPart", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLPort", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLPortType", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLService", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");
		registerIcon("WSDLTypes", WSDLNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/WSDLNode.png");

		// XML and XSD elements use only two icons: the attribute form for attribute-like keys and
		// the element form for everything else.
		registerIcon("XMLModelAttribute", XMLModelAttributeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/NodeAttribute.png");
		registerIcon("XMLModelElement", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XMLModelText", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XMLNamespaceAttribute", XMLModelAttributeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/NodeAttribute.png");
		registerIcon("XSDAll", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDAnnotation", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDAny", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDAnyAttribute", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDAppinfo", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDAttribute", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDAttributeGroup", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDChoice", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDComplexContent", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDComplexType", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDDocumentation", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDElement", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDEnumeration", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDExtension", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDField", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDFractionDigits", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDGroup", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDImport", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDInclude", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDKey", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDKeyref", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDLength", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDList", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDMaxExclusive", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDMaxInclusive", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDMaxLength", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDMinExclusive", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDMinInclusive", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDMinLength", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDNotation", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDPattern", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDRedefine", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDRestriction", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDSchema", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDSelector", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDSequence", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDSimpleContent", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDSimpleType", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDTotalDigits", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDUnion", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDUnique", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");
		registerIcon("XSDWhiteSpace", ElementNodeIcon.class, "icons/JALTATOR/diagram/wsdldiagram/ElementNode.png");

		// Wireframe Shape
		registerIcon("WFScenario", WFScenarioIcon.class, "icons/JALTATOR/diagram/wireframediagram/WFScenario.png");

		// Each wireframe control has a "Profile" key and one or more platform keys. They share a
		// single class and file, even across platforms, as with "WFBootstrapButton", which uses
		// the Android button icon.
		registerIcon("WFDAccordionPanelProfile", WFDesktopAccordionPanelIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/AccordionPanel.png");
		registerIcon("WFDesktopAccordionPanel", WFDesktopAccordionPanelIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/AccordionPanel.png");

		registerIcon("WFDActionSheetProfile", WFIOSActionSheetIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/ActionSheet.png");
		registerIcon("WFIOSActionSheet", WFIOSActionSheetIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/ActionSheet.png");
		registerIcon("WFIPadActionSheet", WFIOSActionSheetIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/ActionSheet.png");

		registerIcon("WFDAlertViewProfile", WFIOSAlertViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/AlertView.png");
		registerIcon("WFIOSAlertView", WFIOSAlertViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/AlertView.png");

		registerIcon("WFDAndroidDrawerProfile", WFAndroidDrawerIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Drawer.png");
		registerIcon("WFAndroidPhoneDrawer", WFAndroidDrawerIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Drawer.png");
		registerIcon("WFAndroidTabletDrawer", WFAndroidDrawerIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Drawer.png");

		registerIcon("WFDAndroidPhoneProfile", WFAndroidPhoneIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Phone.png");
		registerIcon("WFAndroidPhone", WFAndroidPhoneIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Phone.png");

		registerIcon("WFDAndroidTabletProfile", WFAndroidTabletIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Tablet.png");
		registerIcon("WFAndroidTablet", WFAndroidTabletIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Tablet.png");

		// Web
		registerIcon("WFDAnnotationProfile", WFWebAnnotationIcon.class, "icons/JALTATOR/diagram/wireframediagram/Annotation.png");
		registerIcon("WFWebAnnotation", WFWebAnnotationIcon.class, "icons/JALTATOR/diagram/wireframediagram/Annotation.png");


		registerIcon("WFDButtonProfile", WFAndroidButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Button.png");
		registerIcon("WFAndroidButton", WFAndroidButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Button.png");
		registerIcon("WFBootstrapButton", WFAndroidButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Button.png");
		registerIcon("WFIOSButton", WFAndroidButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Button.png");
		registerIcon("WFWebButton", WFAndroidButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Button.png");

		registerIcon("WFDCheckboxProfile", WFAndroidCheckBoxIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/CheckBox.png");
		registerIcon("WFAndroidCheckBox", WFAndroidCheckBoxIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/CheckBox.png");
		registerIcon("WFWebCheckBox", WFAndroidCheckBoxIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/CheckBox.png");

		registerIcon("WFDCollectionViewProfile", WFIOSCollectionViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/CollectionView.png");
		registerIcon("WFIOSCollectionView", WFIOSCollectionViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/CollectionView.png");

		registerIcon("WFDComboBoxProfile", WFWebComboBoxIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/ComboBox.png");
		registerIcon("WFWebComboBox", WFWebComboBoxIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/ComboBox.png");

		registerIcon("WFDDatePickerProfile", WFIOSDatePickerIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/DatePicker.png");
		registerIcon("WFIOSDatePicker", WFIOSDatePickerIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/DatePicker.png");
		registerIcon("WFWebDatePicker", WFIOSDatePickerIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/DatePicker.png");

		registerIcon("WFDDesktopFrameProfile", WFDesktopFrameIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/WFDesktopFrame.png");
		registerIcon("WFDesktopFrame", WFDesktopFrameIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/WFDesktopFrame.png");

		registerIcon("WFDDialogProfile", WFAndroidDialogIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Dialog.png");
		registerIcon("WFAndroidDialog", WFAndroidDialogIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Dialog.png");
		registerIcon("WFDesktopDialog", WFAndroidDialogIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Dialog.png");

		registerIcon("WFDGridViewProfile", WFAndroidGridViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/GridView.png");
		registerIcon("WFAndroidGridView", WFAndroidGridViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/GridView.png");

		registerIcon("WFDGroupedTableViewProfile", WFIOSGroupedTableViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/TableGroupedStyle.png");
		registerIcon("WFIOSGroupedTableView", WFIOSGroupedTableViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/TableGroupedStyle.png");

		registerIcon("WFDImageProfile", WFWebImageIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Image.png");
		registerIcon("WFAndroidImage", WFWebImageIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Image.png");
		registerIcon("WFIOSImage", WFWebImageIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Image.png");
		registerIcon("WFWebImage", WFWebImageIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Image.png");

		// iOS
		registerIcon("WFDIOSSplitViewProfile", null, "icons/JALTATOR/diagram/wireframediagram/iOS/SplitView.png");
		registerIcon("WFIOSSplitView", "icons/JALTATOR/diagram/wireframediagram/iOS/SplitView.png");

		registerIcon("WFDIOSTabBarProfile", null, "icons/JALTATOR/diagram/wireframediagram/iOS/TabBar.png");
		registerIcon("WFIOSTabBar", "icons/JALTATOR/diagram/wireframediagram/iOS/TabBar.png");

		registerIcon("WFDIOSToolbarProfile", null, "icons/JALTATOR/diagram/wireframediagram/iOS/Toolbar.png");
		registerIcon("WFIOSToolbar", "icons/JALTATOR/diagram/wireframediagram/iOS/Toolbar.png");


		registerIcon("WFDIPadProfile", WFIPadIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/iPad.png");
		registerIcon("WFIPad", WFIPadIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/iPad.png");

		registerIcon("WFDIPhoneProfile", WFIPhoneIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/iPhone.png");
		registerIcon("WFIPhone", WFIPhoneIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/iPhone.png");


		registerIcon("WFDLabelProfile", WFWebLabelIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Label.png");
		registerIcon("WFWebLabel", WFWebLabelIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Label.png");

		registerIcon("WFDLineProfile", WFDLineIcon.class, "icons/JALTATOR/diagram/wireframediagram/Line.png");
		registerIcon("WFDLine", WFDLineIcon.class, "icons/JALTATOR/diagram/wireframediagram/Line.png");

		registerIcon("WFDListViewProfile", WFAndroidListViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/ListView.png");
		registerIcon("WFAndroidListView", WFAndroidListViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/ListView.png");

		registerIcon("WFDMenuBarProfile", WFDesktopMenuBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/MenuBar.png");
		registerIcon("WFDesktopMenuBar", WFDesktopMenuBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/MenuBar.png");

		registerIcon("WFDMenuProfile", WFAndroidMenuIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Menu.png");
		registerIcon("WFAndroidMenu", WFAndroidMenuIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Menu.png");
		registerIcon("WFDesktopMenu", WFAndroidMenuIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Menu.png");

		registerIcon("WFDOvalProfile", WFDOvalIcon.class, "icons/JALTATOR/diagram/wireframediagram/Oval.png");
		registerIcon("WFDOval", WFDOvalIcon.class, "icons/JALTATOR/diagram/wireframediagram/Oval.png");

		// iOS
		registerIcon("WFDPageControlProfile", WFIOSPageControlIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/PageControl.png");
		registerIcon("WFIOSPageControl", WFIOSPageControlIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/PageControl.png");

		// Desktop
		registerIcon("WFDPanelProfile", WFDesktopPanelIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Panel.png");
		registerIcon("WFBootstrapPanel", WFDesktopPanelIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Panel.png");
		registerIcon("WFDesktopPanel", WFDesktopPanelIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Panel.png");
		registerIcon("WFWebPanel", WFDesktopPanelIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Panel.png");

		// iOS
		registerIcon("WFDPickerViewProfile", WFIOSPickerViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/PickerView.png");
		registerIcon("WFIOSPickerView", WFIOSPickerViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/PickerView.png");

		registerIcon("WFDPlainTableViewProfile", WFIOSPlainTableViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/TablePlainStyle.png");
		registerIcon("WFIOSPlainTableView", WFIOSPlainTableViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/TablePlainStyle.png");

		registerIcon("WFDPolygonProfile", WFDPolygonIcon.class, "icons/JALTATOR/diagram/wireframediagram/Polygon.png");
		registerIcon("WFDPolygon", WFDPolygonIcon.class, "icons/JALTATOR/diagram/wireframediagram/Polygon.png");

		registerIcon("WFDPopoverProfile", WFIPadPopoverIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Popover.png");
		registerIcon("WFIPadPopover", WFIPadPopoverIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Popover.png");

		registerIcon("WFDProgressBarProfile", WFAndroidProgressBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/ProgressBar.png");
		registerIcon("WFAndroidProgressBar", WFAndroidProgressBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/ProgressBar.png");
		registerIcon("WFWebProgressBar", WFAndroidProgressBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/ProgressBar.png");

		registerIcon("WFDProgressProfile", WFAndroidProgressIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Progress.png");
		registerIcon("WFAndroidProgress", WFAndroidProgressIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Progress.png");

		registerIcon("WFDProgressViewProfile", WFIOSProgressViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Progress.png");
		registerIcon("WFIOSProgressView", WFIOSProgressViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Progress.png");

		registerIcon("WFDRadioButtonProfile", WFAndroidRadioButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/RadioButton.png");
		registerIcon("WFAndroidRadioButton", WFAndroidRadioButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/RadioButton.png");
		registerIcon("WFWebRadioButton", WFAndroidRadioButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/RadioButton.png");

		// Android
		registerIcon("WFDRankingBarProfile", WFAndroidRankingStarIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/RankingStarIcon.png");
		registerIcon("WFAndroidRankingStar", WFAndroidRankingStarIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/RankingStarIcon.png");

		// Desktop
		registerIcon("WFDRectangleProfile", WFDRectangleIcon.class, "icons/JALTATOR/diagram/wireframediagram/RoundedRectangle.png");
		registerIcon("WFDRectangle", WFDRectangleIcon.class, "icons/JALTATOR/diagram/wireframediagram/RoundedRectangle.png");
		registerIcon("WFDScrollBarProfile", WFDesktopScrollBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/ScrollBar.png");
		registerIcon("WFDesktopScrollBar", WFDesktopScrollBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/ScrollBar.png");

		// iOS
		registerIcon("WFDSearchBarProfile", WFIOSSearchBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/SearchBar.png");
		registerIcon("WFIOSSearchBar", WFIOSSearchBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/SearchBar.png");

		// Android
		registerIcon("WFDSeekBarProfile", WFAndroidSeekBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/SeekBar.png");
		registerIcon("WFAndroidSeekBar", WFAndroidSeekBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/SeekBar.png");

		// iOS
		registerIcon("WFDSegmentedControlProfile", WFIOSSegmentedControlIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/SegmentedControl.png");
		registerIcon("WFIOSSegmentedControl", WFIOSSegmentedControlIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/SegmentedControl.png");

		registerIcon("WFDSliderProfile", WFIOSSliderIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Slider.png");
		registerIcon("WFIOSSlider", WFIOSSliderIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Slider.png");

		// Android
		registerIcon("WFDSpinnerProfile", WFAndroidSpinnerIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Spinner.png");
		registerIcon("WFAndroidSpinner", WFAndroidSpinnerIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Spinner.png");
		registerIcon("WFDesktopSpinner", WFAndroidSpinnerIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Spinner.png");

		// Desktop
		registerIcon("WFDSplitBarProfile", WFDesktopSplitBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/SplitBar.png");
		registerIcon("WFDesktopSplitBar", WFDesktopSplitBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/SplitBar.png");

		// iOS
		registerIcon("WFDStepperProfile", WFIOSStepperIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Stepper.png");
		registerIcon("WFIOSStepper", WFIOSStepperIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Stepper.png");

		// Android
		registerIcon("WFDSwitchProfile", WFAndroidSwitchIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Switch.png");
		registerIcon("WFAndroidSwitch", WFAndroidSwitchIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Switch.png");
		registerIcon("WFIOSSwitch", WFAndroidSwitchIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Switch.png");

		// Web
		registerIcon("WFDTableProfile", WFWebTableIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Table.png");
		registerIcon("WFWebTable", WFWebTableIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Table.png");

		// Android
		registerIcon("WFDTabHostProfile", WFAndroidTabHostIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/TabHost.png");
		registerIcon("WFAndroidTabHost", WFAndroidTabHostIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/TabHost.png");

		registerIcon("WFDTextFieldProfile", WFAndroidTextFieldIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/TextField.png");
		registerIcon("WFAndroidTextField", WFAndroidTextFieldIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/TextField.png");
		registerIcon("WFIOSTextField", WFAndroidTextFieldIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/TextField.png");
		registerIcon("WFWebTextField", WFAndroidTextFieldIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/TextField.png");

		registerIcon("WFDToastsProfile", WFAndroidToastsIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Toasts.png");
		registerIcon("WFAndroidToasts", WFAndroidToastsIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Toasts.png");

		registerIcon("WFDToggleButtonProfile", WFAndroidToggleButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/ToggleButton.png");
		registerIcon("WFAndroidToggleButton", WFAndroidToggleButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/ToggleButton.png");

		// Desktop
		registerIcon("WFDToolbarProfile", WFDesktopToolbarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Toolbar.png");
		registerIcon("WFDesktopToolbar", WFDesktopToolbarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Toolbar.png");

		registerIcon("WFDTreeProfile", WFDesktopTreeIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Tree.png");
		registerIcon("WFDesktopTree", WFDesktopTreeIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Tree.png");

		// Web
		registerIcon("WFDWebBrowserProfile", null, "icons/JALTATOR/diagram/wireframediagram/web/Browser.png");
		registerIcon("WFWebBrowser", "icons/JALTATOR/diagram/wireframediagram/web/Browser.png");

		// Bootstrap
		registerIcon("WFDBadgeProfile", WFBootstrapBadgeIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Badge.png");
		registerIcon("WFBootstrapBadge", WFBootstrapBadgeIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Badge.png");

		registerIcon("WFDBreadcrumbProfile", WFBootstrapBreadcrumbIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Breadcrumb.png");
		registerIcon("WFBootstrapBreadcrumb", WFBootstrapBreadcrumbIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Breadcrumb.png");

		registerIcon("WFDButtonGroupProfile", WFBootstrapButtonGroupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/ButtonGroup.png");
		registerIcon("WFBootstrapButtonGroup", WFBootstrapButtonGroupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/ButtonGroup.png");

		registerIcon("WFDDropdownProfile", WFBootstrapDropdownIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Dropdown.png");
		registerIcon("WFBootstrapDropdown", WFBootstrapDropdownIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Dropdown.png");

		registerIcon("WFDInputGroupProfile", WFBootstrapInputGroupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/InputGroup.png");
		registerIcon("WFBootstrapInputGroup", WFBootstrapInputGroupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/InputGroup.png");

		registerIcon("WFDListGroupProfile", WFBootstrapListGroupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/ListGroup.png");
		registerIcon("WFBootstrapListGroup", WFBootstrapListGroupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/ListGroup.png");

		registerIcon("WFDPopupProfile", WFBootstrapPopupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Popup.png");
		registerIcon("WFBootstrapPopup", WFBootstrapPopupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Popup.png");

		registerIcon("WFDTabProfile", WFBootstrapTabIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Tab.png");
		registerIcon("WFBootstrapTab", WFBootstrapTabIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Tab.png");

		// Zachman Framework Diagram
		registerIcon("ZachmanCell", ZachmanCellIcon.class, "icons/JALTATOR/diagram/zachmanframework/ZachmanCell.png");
		registerIcon("ZachmanContainer", ZachmanContainerIcon.class, "icons/JALTATOR/diagram/zachmanframework/ZachmanContainer.png");
		registerIcon("ZachmanDiagramContainer", ZachmanDiagramContainerIcon.class, "icons/JALTATOR/diagram/zachmanframework/ZachmanFrameworkContainer.png");

		// These last helper registrations must run before the print loops below, or their entries
		// are left out of the generated method.
		registerCMMNModelTypeIcons();
		registerPERTModelIcons();
		registerDocumentationCabinetModelIcons();
		
		// The generated method's signature is fixed text. Its first parameter type, "ml", is
		// written as it stands, and it must exist in the target source for the output to compile.
		aWriter.println("\tpublic void initModelTypeIconTable(ml aModelTypeIconClassTable, Hashtable<String, String> aModelTypeIconPathTable) {");
			
		// Class-name lines are written first, one per key in the order sortKey returns, not in
		// registration order. Keys and class names are placed between quotes without escaping, so
		// a key containing a double quote or a backslash would produce invalid Java. getName()
		// gives the binary name, which uses '$' for nested classes.
		for (var aKey: sortKey(_iconClassTable.keySet())) {
			aWriter.println("\t\taModelTypeIconClassTable.putClassName(\"" + aKey + "\", \"" + _iconClassTable.get(aKey).getName() + "\");"); 			
		}

		// Path lines follow, in sortKey order as well. Paths are inserted unescaped in the same
		// way, so they must not contain a double quote or a backslash. The forward slashes used
		// throughout are safe.
		for (var aKey: sortKey(_iconPathTable.keySet())) {
			aWriter.println("\t\taModelTypeIconPathTable.put(\"" + aKey + "\", \"" + _iconPathTable.get(aKey) + "\");"); 			
		}

		// This closes the generated method. The explicit "\r\n" adds a CRLF blank line after the
		// brace, in addition to whatever line separator println itself writes.
		aWriter.println("\t}\r\n");
	}

}
