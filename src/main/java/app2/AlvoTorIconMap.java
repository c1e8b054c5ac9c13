package app2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Map;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import app2.activity.AcceptEventActionIcon;
import app2.activity.AcceptTimeEventActionIcon;
import app2.activity.ActivityActionIcon;
import app2.activity.ActivityFinalNodeIcon;
import app2.activity.ActivityIcon;
import app2.activity.ActivityObjectFlowIcon;
import app2.activity.ActivityObjectIcon;
import app2.activity.ActivityParameterNodeIcon;
import app2.activity.ActivitySwimlaneIcon;
import app2.activity.CentralBufferNodeIcon;
import app2.activity.ConditionalNodeIcon;
import app2.activity.ControlFlowIcon;
import app2.activity.DataStoreNodeIcon;
import app2.activity.DecisionNodeIcon;
import app2.activity.ExceptionHandlerIcon;
import app2.activity.ExpansionNodeIcon;
import app2.activity.ExpansionRegionIcon;
import app2.activity.FlowFinalNodeIcon;
import app2.activity.ForkNodeIcon;
import app2.activity.HorizontalSwimlaneIcon;
import app2.activity.InitialNodeIcon;
import app2.activity.InputPinIcon;
import app2.activity.InterruptibleActivityRegionIcon;
import app2.activity.JoinNodeIcon;
import app2.activity.LoopNodeIcon;
import app2.activity.MergeNodeIcon;
import app2.activity.OutputPinIcon;
import app2.activity.SendSignalActionIcon;
import app2.activity.SequenceNodeIcon;
import app2.activity.StructuredActivityNodeIcon;
import app2.activity.StructuredActivityRegionIcon;
import app2.activity.SysMLControlOperatorActionIcon;
import app2.activity.SysMLControlOperatorActivityIcon;
import app2.activity.SysMLValueSpecificationActionIcon;
import app2.activity.ValuePinIcon;
import app2.androidwireframe.WFAndroidButtonIcon;
import app2.androidwireframe.WFAndroidCheckBoxIcon;
import app2.androidwireframe.WFAndroidDialogIcon;
import app2.androidwireframe.WFAndroidGridViewIcon;
import app2.androidwireframe.WFAndroidListViewIcon;
import app2.androidwireframe.WFAndroidMenuIcon;
import app2.androidwireframe.WFAndroidPhoneIcon;
import app2.androidwireframe.WFAndroidProgressBarIcon;
import app2.androidwireframe.WFAndroidProgressIcon;
import app2.androidwireframe.WFAndroidRadioButtonIcon;
import app2.androidwireframe.WFAndroidRankingStarIcon;
import app2.androidwireframe.WFAndroidSeekBarIcon;
import app2.androidwireframe.WFAndroidSpinnerIcon;
import app2.androidwireframe.WFAndroidSwitchIcon;
import app2.androidwireframe.WFAndroidTabHostIcon;
import app2.androidwireframe.WFAndroidTextFieldIcon;
import app2.androidwireframe.WFAndroidToastsIcon;
import app2.androidwireframe.WFAndroidToggleButtonIcon;
import app2.alvotor.AlvoTorAccessIcon;
import app2.alvotor.AlvoTorAggregationIcon;
import app2.alvotor.AlvoTorApplicationCollaborationIcon;
import app2.alvotor.AlvoTorApplicationComponentIcon;
import app2.alvotor.AlvoTorApplicationEventIcon;
import app2.alvotor.AlvoTorApplicationFunctionIcon;
import app2.alvotor.AlvoTorApplicationInteractionIcon;
import app2.alvotor.AlvoTorApplicationInterfaceIcon;
import app2.alvotor.AlvoTorApplicationProcessIcon;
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
import app2.alvotor.AlvoTorBusinessRoleIcon;
import app2.alvotor.AlvoTorBusinessServiceIcon;
import app2.alvotor.AlvoTorCommunicationPathBoxIcon;
import app2.alvotor.AlvoTorCommunicationPathIcon;
import app2.alvotor.AlvoTorCompositionIcon;
import app2.alvotor.AlvoTorConstraintIcon;
import app2.alvotor.AlvoTorContractIcon;
import app2.alvotor.AlvoTorDataObjectIcon;
import app2.alvotor.AlvoTorDeliverableIcon;
import app2.alvotor.AlvoTorDeviceIcon;
import app2.alvotor.AlvoTorDriverIcon;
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
import app2.alvotor.AlvoTorLocationIcon;
import app2.alvotor.AlvoTorMeaningIcon;
import app2.alvotor.AlvoTorNetworkBoxIcon;
import app2.alvotor.AlvoTorNetworkIcon;
import app2.alvotor.AlvoTorNodeIcon;
import app2.alvotor.AlvoTorOrJunctionIcon;
import app2.alvotor.AlvoTorOutcomeIcon;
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
import app2.alvotor.AlvoTorTechnologyProcessIcon;
import app2.alvotor.AlvoTorTriggeringIcon;
import app2.alvotor.AlvoTorUndirectedAccessIcon;
import app2.alvotor.AlvoTorUsedByIcon;
import app2.alvotor.AlvoTorValueIcon;
import app2.alvotor.AlvoTorWorkPackageIcon;
import app2.alvotor.ReversedAlvoTorAccessIcon;
import app2.blockdefinitiondiagram.DomainSysMLBlockIcon;
import app2.blockdefinitiondiagram.ExternalSysMLBlockIcon;
import app2.blockdefinitiondiagram.SysMLActivityBlockIcon;
import app2.blockdefinitiondiagram.SysMLBlockIcon;
import app2.blockdefinitiondiagram.SysMLConstraintBlockIcon;
import app2.blockdefinitiondiagram.SysMLFlowSpecificationIcon;
import app2.blockdefinitiondiagram.SysMLNamespaceCompartmentIcon;
import app2.blockdefinitiondiagram.SysMLPartAssociationIcon;
import app2.blockdefinitiondiagram.SysMLQuantityKindIcon;
import app2.blockdefinitiondiagram.SysMLReferenceAssociationIcon;
import app2.blockdefinitiondiagram.SysMLSharedAssociationIcon;
import app2.blockdefinitiondiagram.SysMLSignalIcon;
import app2.blockdefinitiondiagram.SysMLStructureCompartmentIcon;
import app2.blockdefinitiondiagram.SysMLUnitIcon;
import app2.blockdefinitiondiagram.SysMLValueTypeIcon;
import app2.blockdefinitiondiagram.SystemSysMLBlockIcon;
import app2.bmm.ActAsBMMRelationshipIcon;
import app2.bmm.ActAsRegulationBMMRelationshipIcon;
import app2.bmm.AffectAchievementBMMRelationshipIcon;
import app2.bmm.AffectEmploymentBMMRelationshipIcon;
import app2.bmm.AmplifyBMMRelationshipIcon;
import app2.bmm.BMMAssessmentIcon;
import app2.bmm.BMMAssetIcon;
import app2.bmm.BMMBusinessPolicyIcon;
import app2.bmm.BMMBusinessProcessIcon;
import app2.bmm.BMMBusinessRuleIcon;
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
import app2.bmm.BasisForBMMRelationshipIcon;
import app2.bmm.ChannelEffortsBMMRelationshipIcon;
import app2.bmm.ClaimBMMRelationshipIcon;
import app2.bmm.ComponentOfPlanForBMMRelationshipIcon;
import app2.bmm.DefineBMMRelationshipIcon;
import app2.bmm.DeliverBMMRelationshipIcon;
import app2.bmm.DeployBMMRelationshipIcon;
import app2.bmm.DetermineBMMRelationshipIcon;
import app2.bmm.DischargeBMMRelationshipIcon;
import app2.bmm.EffectEnforcementLevelBMMRelationshipIcon;
import app2.bmm.EnableBMMRelationshipIcon;
import app2.bmm.EstablishBMMRelationshipIcon;
import app2.bmm.FixedAssetBMMAssetIcon;
import app2.bmm.FormulatedBasedOnBMMRelationshipIcon;
import app2.bmm.GovernBMMRelationshipIcon;
import app2.bmm.GuideBMMRelationshipIcon;
import app2.bmm.IdentifyBMMRelationshipIcon;
import app2.bmm.ImplementBMMRelationshipIcon;
import app2.bmm.JudgeBMMRelationshipIcon;
import app2.bmm.MakeBMMRelationshipIcon;
import app2.bmm.MakeOperativeBMMRelationshipIcon;
import app2.bmm.ManageBMMRelationshipIcon;
import app2.bmm.OfferingBMMAssetIcon;
import app2.bmm.ProvideBMMRelationshipIcon;
import app2.bmm.ProvideImpetusBMMRelationshipIcon;
import app2.bmm.QuantifyBMMRelationshipIcon;
import app2.bmm.RealizeBMMRelationshipIcon;
import app2.bmm.RecognizeBMMRelationshipIcon;
import app2.bmm.RegulationBMMExternalInfluencerIcon;
import app2.bmm.RequireBMMRelationshipIcon;
import app2.bmm.ResourceBMMAssetIcon;
import app2.bmm.ResponsibleBMMRelationshipIcon;
import app2.bmm.SignificantToBMMRelationshipIcon;
import app2.bmm.SourceBMMRelationshipIcon;
import app2.bmm.SupportAchievementBMMRelationshipIcon;
import app2.bmm.UseBMMRelationshipIcon;
import app2.bootstrapwireframe.WFBootstrapBadgeIcon;
import app2.bootstrapwireframe.WFBootstrapBreadcrumbIcon;
import app2.bootstrapwireframe.WFBootstrapButtonGroupIcon;
import app2.bootstrapwireframe.WFBootstrapButtonIcon;
import app2.bootstrapwireframe.WFBootstrapDropdownIcon;
import app2.bootstrapwireframe.WFBootstrapInputGroupIcon;
import app2.bootstrapwireframe.WFBootstrapListGroupIcon;
import app2.bootstrapwireframe.WFBootstrapPanelIcon;
import app2.bootstrapwireframe.WFBootstrapPopupIcon;
import app2.bootstrapwireframe.WFBootstrapTabIcon;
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
import app2.bpmn.BPPoolIcon;
import app2.bpmn.BPSequenceFlowIcon;
import app2.bpmn.BPStartEventIcon;
import app2.bpmn.BPSubProcessIcon;
import app2.bpmn.BPTaskIcon;
import app2.bpmn.BPTextAnnotationIcon;
import app2.bpmn.BusinessRuleBPTaskIcon;
import app2.bpmn.CancelBPEndEventIcon;
import app2.bpmn.CancelBPIntermediateEventIcon;
import app2.bpmn.CompensationBPEndEventIcon;
import app2.bpmn.CompensationBPIntermediateEventIcon;
import app2.bpmn.CompensationBPStartEventIcon;
import app2.bpmn.ComplexBPGatewayIcon;
import app2.bpmn.DefaultBPSequenceFlowIcon;
import app2.bpmn.EmbeddedBPSubProcessIcon;
import app2.bpmn.ErrorBPEndEventIcon;
import app2.bpmn.ErrorBPIntermediateEventIcon;
import app2.bpmn.ErrorBPStartEventIcon;
import app2.bpmn.EscalationBPEndEventIcon;
import app2.bpmn.EscalationBPIntermediateEventIcon;
import app2.bpmn.EscalationBPStartEventIcon;
import app2.bpmn.EventBPSubProcessIcon;
import app2.bpmn.EventBasedXORBPGatewayIcon;
import app2.bpmn.ExpressionBPSequenceFlowIcon;
import app2.bpmn.IndependentBPSubProcessIcon;
import app2.bpmn.LinkBPIntermediateEventIcon;
import app2.bpmn.ManualBPTaskIcon;
import app2.bpmn.MessageBPEndEventIcon;
import app2.bpmn.MessageBPIntermediateEventIcon;
import app2.bpmn.MessageBPStartEventIcon;
import app2.bpmn.MultipleBPEndEventIcon;
import app2.bpmn.MultipleBPIntermediateEventIcon;
import app2.bpmn.MultipleBPStartEventIcon;
import app2.bpmn.ORBPGatewayIcon;
import app2.bpmn.ParallelMultipleBPIntermediateEventIcon;
import app2.bpmn.ParallelMultipleBPStartEventIcon;
import app2.bpmn.ReceiveBPTaskIcon;
import app2.bpmn.ReferenceBPSubProcessIcon;
import app2.bpmn.ReferenceBPTaskIcon;
import app2.bpmn.RuleBPIntermediateEventIcon;
import app2.bpmn.RuleBPStartEventIcon;
import app2.bpmn.ScriptBPTaskIcon;
import app2.bpmn.SendBPTaskIcon;
import app2.bpmn.ServiceBPTaskIcon;
import app2.bpmn.SignalBPEndEventIcon;
import app2.bpmn.SignalBPIntermediateEventIcon;
import app2.bpmn.SignalBPStartEventIcon;
import app2.bpmn.TerminateBPEndEventIcon;
import app2.bpmn.TimerBPIntermediateEventIcon;
import app2.bpmn.TimerBPStartEventIcon;
import app2.bpmn.UserBPTaskIcon;
import app2.bpmn.VerticalBPPoolIcon;
import app2.bpmnelement.BPMessageIcon;
import app2.bpmnelement.LinkBPEndEventIcon;
import app2.bpmnelement.LinkBPStartEventIcon;
import app2.breakdownstructure.BSConnectorIcon;
import app2.breakdownstructure.BSElementIcon;
import app2.classdiagram.AbstractPersistableClassIcon;
import app2.classdiagram.AbstractionIcon;
import app2.classdiagram.AccessIcon;
import app2.classdiagram.AggregationIcon;
import app2.classdiagram.AssociationClassIcon;
import app2.classdiagram.BindingDependencyIcon;
import app2.classdiagram.ClassIcon;
import app2.classdiagram.CompositionConnectorIcon;
import app2.classdiagram.DeriveIcon;
import app2.classdiagram.EntityBeanClassIcon;
import app2.classdiagram.EnumerationIcon;
import app2.classdiagram.InstantiationIcon;
import app2.classdiagram.InterfaceClassIcon;
import app2.classdiagram.MergeIcon;
import app2.classdiagram.ModelIcon;
import app2.classdiagram.NARYIcon;
import app2.classdiagram.ORMParameterizedTypeClassIcon;
import app2.classdiagram.ORMPersistableClassIcon;
import app2.classdiagram.ORMUserTypeClassIcon;
import app2.classdiagram.PermissionIcon;
import app2.classdiagram.PrimitiveIcon;
import app2.classdiagram.RefineIcon;
import app2.classdiagram.RestResourceIcon;
import app2.classdiagram.SubstitutionIcon;
import app2.classdiagram.SubsystemIcon;
import app2.classdiagram.TraceIcon;
import app2.classdiagram.UsageIcon;
import app2.communicationdiagram.BoundaryCommunicationLifeLineIcon;
import app2.communicationdiagram.CallCommunicationMessageIcon;
import app2.communicationdiagram.CallCommunicationReverseMessageIcon;
import app2.communicationdiagram.CommunicationLifeLineIcon;
import app2.communicationdiagram.ControlCommunicationLifeLineIcon;
import app2.communicationdiagram.EntityCommunicationLifeLineIcon;
import app2.componentdiagram.ComponentIcon;
import app2.componentdiagram.PortIcon;
import app2.compositestructure.Collaboration2Icon;
import app2.compositestructure.CollaborationOccurrenceIcon;
import app2.compositestructure.CollaborationSwimLaneIcon;
import app2.compositestructure.ConnectorIcon;
import app2.compositestructure.InterfaceIcon;
import app2.compositestructure.OccurrenceIcon;
import app2.compositestructure.PartIcon;
import app2.compositestructure.PropertyIcon;
import app2.compositestructure.RepresentsIcon;
import app2.compositestructure.RoleBindingIcon;
import app2.conversationdiagram.CallConversationLinkIcon;
import app2.conversationdiagram.ConversationLinkIcon;
import app2.conversationdiagram.ConversationParticipantIcon;
import app2.conversationdiagram.SubConversationLinkIcon;
import app2.conversationshape.ConversationCommunicationIcon;
import app2.corkboard.BlueBrainstormNoteIcon;
import app2.corkboard.GreenBrainstormNoteIcon;
import app2.corkboard.OrangeBrainstormNoteIcon;
import app2.corkboard.PurpleBrainstormNoteIcon;
import app2.corkboard.RedBrainstormNoteIcon;
import app2.corkboard.YellowBrainstormNoteIcon;
import app2.crccarddiagram.CRCCardIcon;
import app2.dataflowdiagram.DFBidirectionalDataFlowIcon;
import app2.dataflowdiagram.DFDataFlowIcon;
import app2.dataflowdiagram.DFDataStoreIcon;
import app2.dataflowdiagram.DFExternalEntityIcon;
import app2.dataflowdiagram.DFProcessIcon;
import app2.deploymentdiagram.ArtifactIcon;
import app2.deploymentdiagram.DeploymentIcon;
import app2.deploymentdiagram.DeploymentNodeIcon;
import app2.deploymentdiagram.DeploymentSpecificationIcon;
import app2.deploymentdiagram.DeviceNodeIcon;
import app2.deploymentdiagram.ExecutionEnvironmentNodeIcon;
import app2.deploymentdiagram.ManifestationIcon;
import app2.desktopwireframe.SplitBarIcon;
import app2.desktopwireframe.ToolbarIcon;
import app2.desktopwireframe.TreeIcon;
import app2.desktopwireframe.WFDesktopAccordionPanelIcon;
import app2.desktopwireframe.WFDesktopDialogIcon;
import app2.desktopwireframe.WFDesktopFrameIcon;
import app2.desktopwireframe.WFDesktopMenuBarIcon;
import app2.desktopwireframe.WFDesktopMenuIcon;
import app2.desktopwireframe.WFDesktopPanelIcon;
import app2.desktopwireframe.WFDesktopScrollBarIcon;
import app2.desktopwireframe.WFDesktopSpinnerIcon;
import app2.diagramcommon.AnchorIcon;
import app2.diagramcommon.ArcAltaLixShapeIcon;
import app2.diagramcommon.ArrowAltaLixShapeIcon;
import app2.diagramcommon.AssociationConnectorIcon;
import app2.diagramcommon.BusinessRuleAssociationIcon;
import app2.diagramcommon.BusinessRuleGroupIcon;
import app2.diagramcommon.BusinessRuleIcon;
import app2.diagramcommon.CalligraphicToolAltaLixShapeIcon;
import app2.diagramcommon.CalloutIcon;
import app2.diagramcommon.ChordAltaLixShapeIcon;
import app2.diagramcommon.ConnectorAltaLixShapeIcon;
import app2.diagramcommon.ConstraintIcon;
import app2.diagramcommon.ContainmentIcon;
import app2.diagramcommon.DTBDecisionTableAssociationIcon;
import app2.diagramcommon.DTBDecisionTableIcon;
import app2.diagramcommon.DependencyConnectorIcon;
import app2.diagramcommon.DiagramInfoIcon;
import app2.diagramcommon.DiamondAltaLixShapeIcon;
import app2.diagramcommon.EllipseAltaLixShapeIcon;
import app2.diagramcommon.FreehandIcon;
import app2.diagramcommon.GeneralizationIcon;
import app2.diagramcommon.GlossaryFactTypeAssociationIcon;
import app2.diagramcommon.HexagonAltaLixShapeIcon;
import app2.diagramcommon.ImageShapeIcon;
import app2.diagramcommon.IsoscelesTrapezoidAltaLixShapeIcon;
import app2.diagramcommon.IsoscelesTriangleAltaLixShapeIcon;
import app2.diagramcommon.LabelLineAltaLixShapeIcon;
import app2.diagramcommon.LineAltaLixShapeIcon;
import app2.diagramcommon.NoteIcon;
import app2.diagramcommon.OvalIcon;
import app2.diagramcommon.ParallelogramAltaLixShapeIcon;
import app2.diagramcommon.PathEllipseeAltaLixShapeIcon;
import app2.diagramcommon.PathRectangleAltaLixShapeIcon;
import app2.diagramcommon.PenAltaLixShapeIcon;
import app2.diagramcommon.PencilAltaLixShapeIcon;
import app2.diagramcommon.PieAltaLixShapeIcon;
import app2.diagramcommon.PolygonIcon;
import app2.diagramcommon.RealizationIcon;
import app2.diagramcommon.RectangleIcon;
import app2.diagramcommon.RectangleAltaLixShapeIcon;
import app2.diagramcommon.RegularPolygonAltaLixShapeIcon;
import app2.diagramcommon.RoundedRectangleAltaLixShapeIcon;
import app2.diagramcommon.ScreenCaptureIcon;
import app2.diagramcommon.SpiralAltaLixShapeIcon;
import app2.diagramcommon.SubLevelInFlowIcon;
import app2.diagramcommon.SubLevelOutFlowIcon;
import app2.diagramcommon.TextBoxIcon;
import app2.diagramcommon.TextAltaLixShapeIcon;
import app2.diagramcommon.TrapezoidAltaLixShapeIcon;
import app2.diagramcommon.TwoHeadArrowAltaLixShapeIcon;
import app2.diagramcommon.WordArtAltaLixShapeIcon;
import app2.epcdiagram.EPCAndOperatorIcon;
import app2.epcdiagram.EPCControlFlowIcon;
import app2.epcdiagram.EPCEventIcon;
import app2.epcdiagram.EPCFunctionIcon;
import app2.epcdiagram.EPCInformationFlowIcon;
import app2.epcdiagram.EPCInformationResourceIcon;
import app2.epcdiagram.EPCOrOperatorIcon;
import app2.epcdiagram.EPCOrganizationUnitAssignmentIcon;
import app2.epcdiagram.EPCOrganizationUnitIcon;
import app2.epcdiagram.EPCProcessPathIcon;
import app2.epcdiagram.EPCRoleIcon;
import app2.epcdiagram.EPCSystemIcon;
import app2.epcdiagram.EPCXOROperatorIcon;
import app2.erdiagram.DBForeignKeyIcon;
import app2.erdiagram.DBSequenceIcon;
import app2.erdiagram.DBTableIcon;
import app2.erdiagram.DBTriggerContainerIcon;
import app2.erdiagram.DBViewIcon;
import app2.erdiagram.ManyToManyRelationshipIcon;
import app2.erdiagram.ManyToOneRelationshipIcon;
import app2.erdiagram.OneToOneRelationshipIcon;
import app2.erdiagram.ProcedureContainerIcon;
import app2.erdiagram.ProcedureResultSetIcon;
import app2.factdiagram.FactIcon;
import app2.factdiagram.FactTypeIcon;
import app2.factdiagram.GlossaryIcon;
import generated.OverviewDiagramUI;
import app2.interactiondiagram.InteractionIcon;
import app2.internalblockdiagram.ReversedSysMLItemFlowIcon;
import app2.internalblockdiagram.SysMLAssociationBlockIcon;
import app2.internalblockdiagram.SysMLFlowPortIcon;
import app2.internalblockdiagram.SysMLItemFlowIcon;
import app2.internalblockdiagram.SysMLPartPropertyIcon;
import app2.internalblockdiagram.SysMLParticipantPropertyIcon;
import app2.internalblockdiagram.SysMLPropertyIcon;
import app2.internalblockdiagram.SysMLReferencePropertyIcon;
import app2.internalblockdiagram.SysMLValuePropertyIcon;
import app2.iosWireframe.WFIOSActionSheetIcon;
import app2.iosWireframe.WFIOSAlertViewIcon;
import app2.iosWireframe.WFIOSButtonIcon;
import app2.iosWireframe.WFIOSCollectionViewIcon;
import app2.iosWireframe.WFIOSDatePickerIcon;
import app2.iosWireframe.WFIOSGroupedTableViewIcon;
import app2.iosWireframe.WFIOSImageIcon;
import app2.iosWireframe.WFIOSPageControlIcon;
import app2.iosWireframe.WFIOSPickerViewIcon;
import app2.iosWireframe.WFIOSPlainTableViewIcon;
import app2.iosWireframe.WFIOSProgressViewIcon;
import app2.iosWireframe.WFIOSSearchBarIcon;
import app2.iosWireframe.WFIOSSegmentedControlIcon;
import app2.iosWireframe.WFIOSSliderIcon;
import app2.iosWireframe.WFIOSStepperIcon;
import app2.iosWireframe.WFIOSSwitchIcon;
import app2.iosWireframe.WFIOSTextFieldIcon;
import app2.iosWireframe.WFIPadActionSheetIcon;
import app2.iosWireframe.WFIPadIcon;
import app2.iosWireframe.WFIPadPopoverIcon;
import app2.iosWireframe.WFIPhoneIcon;
import app2.mindmapdiagram.FromMindLinkIcon;
import app2.mindmapdiagram.MindConnectorIcon;
import app2.mindmapdiagram.MindLinkIcon;
import app2.mindmapdiagram.MindMapNodeIcon;
import app2.mindmapdiagram.ToMindLinkIcon;
import app2.objectdiagram.ComponentObjectIcon;
import app2.organizationchart.OCLineIcon;
import app2.organizationchart.OCUnitIcon;
import app2.ormdiagram.ClassEntityMappingIcon;
import app2.ormdiagram.ORMContainerIcon;
import app2.overviewdiagram.DiagramOverviewIcon;
import app2.overviewdiagram.diagramContainmentIcon;
import app2.packagediagram.ImportIcon;
import app2.packagediagram.PackageIcon;
import app2.packagediagram.SysMLConformIcon;
import app2.packagediagram.SysMLViewIcon;
import app2.packagediagram.SysMLViewpointIcon;
import app2.parametricdiagram.SysMLConstraintParameterIcon;
import app2.parametricdiagram.SysMLConstraintPropertyIcon;
import app2.processmapdiagram.PMProcessIcon;
import app2.processmapdiagram.PMProcessLinkIcon;
import app2.processmapdiagram.PMReceiveIcon;
import app2.processmapdiagram.PMSendIcon;
import app2.requirementdiagram.RQRefineIcon;
import app2.requirementdiagram.RQTraceIcon;
import app2.requirementdiagram.RequirementDeriveIcon;
import app2.requirementdiagram.RequirementIcon;
import app2.requirementdiagram.RequirementModelIcon;
import app2.requirementdiagram.SatisfyIcon;
import app2.requirementdiagram.SysMLCopyIcon;
import app2.requirementdiagram.TestCaseIcon;
import app2.requirementdiagram.VerifyIcon;
import app.util.Logger;
import app2.sequencediagram.AltCombinedFragmentIcon;
import app2.sequencediagram.BoundaryInteractionLifelineIcon;
import app2.sequencediagram.CallMessageIcon;
import app2.sequencediagram.ConcurrentIcon;
import app2.sequencediagram.ContinuationIcon;
import app2.sequencediagram.ControlInteractionLifelineIcon;
import app2.sequencediagram.DestroyMessageIcon;
import app2.sequencediagram.DurationConstraintIcon;
import app2.sequencediagram.EntityInteractionLifelineIcon;
import app2.sequencediagram.FrameIcon;
import app2.sequencediagram.GateIcon;
import app2.sequencediagram.InteractionLifeLineIcon;
import app2.sequencediagram.InteractionMessageIcon;
import app2.sequencediagram.InteractionOccurrenceIcon;
import app2.sequencediagram.LoopCombinedFragmentIcon;
import app2.sequencediagram.LostFoundMessageEndIcon;
import app2.sequencediagram.LostMessageIcon;
import app2.sequencediagram.ReentrantMessageIcon;
import app2.sequencediagram.ReturnMessageIcon;
import app2.sequencediagram.SendMessageIcon;
import app2.sequencediagram.SequenceCreateMessageIcon;
import app2.sequencediagram.SequenceDurationMessageIcon;
import app2.sequencediagram.SequenceRecursiveMessageIcon;
import app2.sequencediagram.SequenceSelfMessageIcon;
import app2.sequencediagram.SequenceTypeMessageIcon;
import app2.sequencediagram.TerminateMessageIcon;
import app2.sequencediagram.TimeConstraintIcon;
import app2.sequencediagram.UninterpretedMessageIcon;
import app.altalix.IconIds;
import app2.soaml.SoaMLAgentIcon;
import app2.soaml.SoaMLCapabilityIcon;
import app2.soaml.SoaMLCatalogIcon;
import app2.soaml.SoaMLCategorizationIcon;
import app2.soaml.SoaMLCategoryIcon;
import app2.soaml.SoaMLCategoryValueIcon;
import app2.soaml.SoaMLConsumerIcon;
import app2.soaml.SoaMLExposeIcon;
import app2.soaml.SoaMLMessageTypeIcon;
import app2.soaml.SoaMLMilestoneIcon;
import app2.soaml.SoaMLParticipantIcon;
import app2.soaml.SoaMLProviderIcon;
import app2.soaml.SoaMLRequestPortIcon;
import app2.soaml.SoaMLServiceChannelIcon;
import app2.soaml.SoaMLServiceContractIcon;
import app2.soaml.SoaMLServiceContractUseIcon;
import app2.soaml.SoaMLServiceInterfaceIcon;
import app2.soaml.SoaMLServicePortIcon;
import app2.soaml.SoaMLServicesArchitectureIcon;
import app2.statediagram.ChoiceIcon;
import app2.statediagram.DeepHistoryIcon;
import app2.statediagram.EntryPointIcon;
import app2.statediagram.ExitPointIcon;
import app2.statediagram.FinalStateIcon;
import app2.statediagram.InitialPseudoStateIcon;
import app2.statediagram.ShallowHistoryIcon;
import app2.statediagram.StateForkIcon;
import app2.statediagram.StateIcon;
import app2.statediagram.StateJoinIcon;
import app2.statediagram.StateJunctionIcon;
import app2.statediagram.StateTerminateIcon;
import app2.statediagram.SubmachineStateIcon;
import app2.statediagram.TransitionIcon;
import app2.stereotype.StereotypeIcon;
import app2.timingdiagram.TimingFrameIcon;
import app2.ueXcelerator.UserStoryIcon;
import app2.usecasediagram.ActorIcon;
import app2.usecasediagram.CollaborationIcon;
import app2.usecasediagram.ExtendIcon;
import app2.usecasediagram.IncludeIcon;
import app2.usecasediagram.UseCaseIcon;
import app2.usecasediagram.UseCaseSystemIcon;
import app2.webwireframe.WFWebAnnotationIcon;
import app2.webwireframe.WFWebButtonIcon;
import app2.webwireframe.WFWebCheckBoxIcon;
import app2.webwireframe.WFWebComboBoxIcon;
import app2.webwireframe.WFWebDatePickerIcon;
import app2.webwireframe.WFWebImageIcon;
import app2.webwireframe.WFWebLabelIcon;
import app2.webwireframe.WFWebPanelIcon;
import app2.webwireframe.WFWebProgressBarIcon;
import app2.webwireframe.WFWebRadioButtonIcon;
import app2.webwireframe.WFWebTableIcon;
import app2.webwireframe.WFWebTextFieldIcon;
import app2.wireframeshape.WFDLineIcon;
import app2.wireframeshape.WFDOvalIcon;
import app2.wireframeshape.WFDPolygonIcon;
import app2.wireframeshape.WFDRectangleIcon;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import app2.alvotor.AlvoTorCapability;
import app2.alvotor.AlvoTorCourseOfAction;
import app2.alvotor.AlvoTorDistributionNetwork;
import app2.alvotor.AlvoTorDistributionNetworkBox;
import app2.alvotor.AlvoTorEquipment;
import app2.alvotor.AlvoTorFacility;
import app2.alvotor.AlvoTorMaterial;
import app2.alvotor.AlvoTorResource;
import app2.cmmn.CMMNAssociation;
import app2.cmmn.CMMNCaseFileItem;
import app2.cmmn.CMMNCaseFileItemOnPart;
import app2.cmmn.CMMNCasePlanModel;
import app2.cmmn.CMMNCaseTask;
import app2.cmmn.CMMNCaseTaskDiscretionaryItem;
import app2.cmmn.CMMNCaseTaskPlanItem;
import app2.cmmn.CMMNDecisionTask;
import app2.cmmn.CMMNDecisionTaskDiscretionaryItem;
import app2.cmmn.CMMNDecisionTaskPlanItem;
import app2.cmmn.CMMNDiscretionaryAssociationShape;
import app2.cmmn.CMMNEntryCriterion;
import app2.cmmn.CMMNExitCriterion;
import app2.cmmn.CMMNGeneralEventListener;
import app2.cmmn.CMMNGeneralEventListenerPlanItem;
import app2.cmmn.CMMNGeneralTask;
import app2.cmmn.CMMNGeneralTaskDiscretionaryItem;
import app2.cmmn.CMMNGeneralTaskPlanItem;
import app2.cmmn.CMMNHumanTask;
import app2.cmmn.CMMNHumanTaskDiscretionaryItem;
import app2.cmmn.CMMNHumanTaskPlanItem;
import app2.cmmn.CMMNMilestone;
import app2.cmmn.CMMNMilestonePlanItem;
import app2.cmmn.CMMNPlanFragment;
import app2.cmmn.CMMNPlanFragmentDiscretionaryItem;
import app2.cmmn.CMMNPlanItemOnPart;
import app2.cmmn.CMMNPlanningTable;
import app2.cmmn.CMMNProcessTask;
import app2.cmmn.CMMNProcessTaskDiscretionaryItem;
import app2.cmmn.CMMNProcessTaskPlanItem;
import app2.cmmn.CMMNStage;
import app2.cmmn.CMMNStageDiscretionaryItem;
import app2.cmmn.CMMNStagePlanItem;
import app2.cmmn.CMMNTextAnnotation;
import app2.cmmn.CMMNTimerEventListener;
import app2.cmmn.CMMNTimerEventListenerPlanItem;
import app2.cmmn.CMMNUserEventListener;
import app2.cmmn.CMMNUserEventListenerPlanItem;
import app2.documentationcabinet.DocumentationCabinetCabinet;
import app2.documentationcabinet.DocumentationCabinetDrawer;
import app2.documentationcabinet.DocumentationCabinetLink;
import app2.pert.PERTDependency;
import app2.pert.PERTLane;
import app2.pert.PERTTask;
import app2.activityextras.ActivityEdgeConnectorIcon;
import app2.activityextras.ActivityPartitionIcon;
import app2.activityextras.SwimLaneIcon;
import app2.activityextras.ParameterSetIcon;
import app2.alvotor.BusinessRoleIcon;
import app2.basicshape.GenericShapeIcon;
import app2.bmmextras.DirectionalGenericConnectorIcon;
import app2.bpmn.BPParticipantIcon;
import app2.bpmn.BPGatewayComplexIcon;
import app2.bpmn.BPGatewayEventBasedXORIcon;
import app2.bpmn.BPGatewayORIcon;
import app2.bpmnevents.BPCancelResultIcon;
import app2.bpmnevents.BPTerminateResultIcon;
import app2.bpmnevents.BPTimerTriggerIcon;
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
import app2.archimateextras.AlvoTorDerivedIcon;
import app2.classextras.AttributeIcon;
import app2.classextras.EnumerationLiteralIcon;
import app2.classextras.OperationIcon;
import app2.classextras.QualifierIcon;
import app2.conversationextras.CallConversationIcon;
import app2.conversationextras.ConversationContainerIcon;
import app2.conversationextras.SubConversationIcon;
import app2.corkboard.BrainstormNoteIcon;
import app2.enterprisearchitecture.EACommunicationIcon;
import app2.enterprisearchitecture.EADocumentationIcon;
import app2.enterprisearchitecture.EARoleIcon;
import app2.enterprisearchitecture.EAStakeholderIcon;
import app2.enterprisearchitecture.EnterpriseArchitectureIcon;
import app2.erextras.DBColumnIcon;
import app2.mindmapextras.MindMapIcon;
import app2.profilediagram.ProfileIcon;
import app2.sequenceextras.ActivationIcon;
import app2.sequenceextras.InteractionOperandIcon;
import app2.stateextras.HistoryStateIcon;
import app2.stateextras.StateRegionIcon;
import app2.stateextras.StateMachineIcon;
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
import app2.communicationdiagram.ObjectIcon;
import app2.androidwireframe.WFAndroidDrawerIcon;
import app2.androidwireframe.WFAndroidTabletIcon;
import app2.desktopwireframe.WFDesktopSplitBarIcon;
import app2.desktopwireframe.WFDesktopToolbarIcon;
import app2.desktopwireframe.WFDesktopTreeIcon;
import app2.wireframescenario.WFScenarioIcon;
import app2.eaworkitem.EAWorkItemFileArtifactIcon;
import app2.eaworkitem.EAWorkItemFormArtifactIcon;
import app2.eaworkitem.EAWorkItemHtmlTextArtifactIcon;
import app2.eaworkitem.EAWorkItemTextArtifactIcon;
import app2.eaworkitemdiagram.EAWorkItemDiagramArtifactIcon;
import app2.glossary.GlossaryTermAttributeIcon;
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
import java.util.HashMap;
import app2.cmmn.CMMNCase;
import app2.cmmn.CMMNCaseFile;
import app2.cmmnactions.CMMNAssociationToTextAnnotation;
import app2.cmmnactions.CMMNDiscretionaryAssociationToCaseTaskItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToDecisionTaskItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToHumanTaskItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToPlanFragmentItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToProcessTaskItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToStageItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToTaskItem;
import app2.cmmnactions.CMMNNewEntryCriterion;
import app2.cmmnactions.CMMNNewExitCriterion;
import app2.cmmnactions.CMMNNewPlanningTable;
import app2.documentationcabinetactions.DocumentationLinkToCabinet;
import app2.documentationcabinetactions.DocumentationNewDrawer;
import app2.informationflows.InformationFlow;
import app2.informationflows.InformationItem;
import app2.icons.AggregatedFromBusinessCollaborationIcon;
import app2.icons.AggregationToApplicationCollaborationIcon;
import app2.icons.AggregationToApplicationComponentIcon;
import app2.icons.AggregationToApplicationEventIcon;
import app2.icons.AggregationToApplicationFunctionIcon;
import app2.icons.AggregationToApplicationInteractionIcon;
import app2.icons.AggregationToApplicationInterfaceIcon;
import app2.icons.AggregationToApplicationProcessIcon;
import app2.icons.AggregationToApplicationServiceIcon;
import app2.icons.AggregationToArtifactIcon;
import app2.icons.AggregationToAssessmentIcon;
import app2.icons.AggregationToBusinessActorIcon;
import app2.icons.AggregationToBusinessCollaborationIcon;
import app2.icons.AggregationToBusinessEventIcon;
import app2.icons.AggregationToBusinessFunctionIcon;
import app2.icons.AggregationToBusinessInteractionIcon;
import app2.icons.AggregationToBusinessInterfaceIcon;
import app2.icons.AggregationToBusinessObjectIcon;
import app2.icons.AggregationToBusinessProcessIcon;
import app2.icons.AggregationToBusinessRoleIcon;
import app2.icons.AggregationToBusinessServiceIcon;
import app2.icons.AggregationToCapabilityIcon;
import app2.icons.AggregationToCommunicationPathBoxIcon;
import app2.icons.AggregationToConstraintIcon;
import app2.icons.AggregationToContractIcon;
import app2.icons.AggregationToCourseOfActionIcon;
import app2.icons.AggregationToDataObjectIcon;
import app2.icons.AggregationToDeliverableIcon;
import app2.icons.AggregationToDeviceIcon;
import app2.icons.AggregationToDistributionNetworkBoxIcon;
import app2.icons.AggregationToDriverIcon;
import app2.icons.AggregationToEquipmentIcon;
import app2.icons.AggregationToFacilityIcon;
import app2.icons.AggregationToGapIcon;
import app2.icons.AggregationToGoalIcon;
import app2.icons.AggregationToImplementationEventIcon;
import app2.icons.AggregationToInfrastructureFunctionIcon;
import app2.icons.AggregationToInfrastructureInterfaceIcon;
import app2.icons.AggregationToInfrastructureServiceIcon;
import app2.icons.AggregationToLocationIcon;
import app2.icons.AggregationToMaterialIcon;
import app2.icons.AggregationToMeaningIcon;
import app2.icons.AggregationToNetworkBoxIcon;
import app2.icons.AggregationToNodeIcon;
import app2.icons.AggregationToOutcomeIcon;
import app2.icons.AggregationToPlateauIcon;
import app2.icons.AggregationToPrincipleIcon;
import app2.icons.AggregationToProductIcon;
import app2.icons.AggregationToRepresentationIcon;
import app2.icons.AggregationToRequirementIcon;
import app2.icons.AggregationToResourceIcon;
import app2.icons.AggregationToStakeholderIcon;
import app2.icons.AggregationToSystemSoftwareIcon;
import app2.icons.AggregationToTechnologyCollaborationIcon;
import app2.icons.AggregationToTechnologyEventIcon;
import app2.icons.AggregationToTechnologyInteractionIcon;
import app2.icons.AggregationToTechnologyProcessIcon;
import app2.icons.AggregationToValueIcon;
import app2.icons.AggregationToWorkpackageIcon;
import app2.icons.AssignmentToApplicationCollaborationIcon;
import app2.icons.AssignmentToApplicationComponentIcon;
import app2.icons.AssignmentToApplicationFunctionIcon;
import app2.icons.AssignmentToApplicationInteractionIcon;
import app2.icons.AssignmentToApplicationInterfaceIcon;
import app2.icons.AssignmentToApplicationServiceIcon;
import app2.icons.AssignmentToArtifactIcon;
import app2.icons.AssignmentToBusinessActorIcon;
import app2.icons.AssignmentToBusinessActorReversedIcon;
import app2.icons.AssignmentToBusinessCollaborationIcon;
import app2.icons.AssignmentToBusinessFunctionIcon;
import app2.icons.AssignmentToBusinessFunctionReversedIcon;
import app2.icons.AssignmentToBusinessInteractionIcon;
import app2.icons.AssignmentToBusinessInterfaceIcon;
import app2.icons.AssignmentToBusinessObjectIcon;
import app2.icons.AssignmentToBusinessProcessIcon;
import app2.icons.AssignmentToBusinessProcessReversedIcon;
import app2.icons.AssignmentToBusinessRoleIcon;
import app2.icons.AssignmentToBusinessRoleReversedIcon;
import app2.icons.AssignmentToBusinessServiceIcon;
import app2.icons.AssignmentToCapabilityIcon;
import app2.icons.AssignmentToContractIcon;
import app2.icons.AssignmentToDeviceIcon;
import app2.icons.AssignmentToInfrastructureFunctionIcon;
import app2.icons.AssignmentToInfrastructureServiceIcon;
import app2.icons.AssignmentToLocationIcon;
import app2.icons.AssignmentToMaterialIcon;
import app2.icons.AssignmentToNodeIcon;
import app2.icons.AssignmentToNodeReversedIcon;
import app2.icons.AssignmentToRepresentationIcon;
import app2.icons.AssignmentToSystemSoftwareIcon;
import app2.icons.AssignmentToTechnologyEventIcon;
import app2.icons.AssignmentToTechnologyInteractionIcon;
import app2.icons.AssignmentToTechnologyProcessIcon;
import app2.icons.AssociationToApplicationCollaborationIcon;
import app2.icons.AssociationToApplicationComponentIcon;
import app2.icons.AssociationToApplicationInterfaceIcon;
import app2.icons.AssociationToArtifactIcon;
import app2.icons.AssociationToAssessmentIcon;
import app2.icons.AssociationToBusinessCollaborationIcon;
import app2.icons.AssociationToInterfaceIcon;
import app2.icons.AssociationToBusinessObjectIcon;
import app2.icons.AssociationToBusinessServiceIcon;
import app2.icons.AssociationToCommunicationPathBoxIcon;
import app2.icons.AssociationToConstraintIcon;
import app2.icons.AssociationToContractIcon;
import app2.icons.AssociationToDataObjectIcon;
import app2.icons.AssociationToDeviceIcon;
import app2.icons.AssociationToDistributionNetworkBoxIcon;
import app2.icons.AssociationToDriverIcon;
import app2.icons.AssociationToFacilityIcon;
import app2.icons.AssociationToGapIcon;
import app2.icons.AssociationToGoalIcon;
import app2.icons.AssociationToMaterialIcon;
import app2.icons.AssociationToMeaningIcon;
import app2.icons.AssociationToNetworkBoxIcon;
import app2.icons.AssociationToNodeIcon;
import app2.icons.AssociationToPlateauIcon;
import app2.icons.AssociationToPrincipleIcon;
import app2.icons.AssociationToProductIcon;
import app2.icons.AssociationToRepresentationIcon;
import app2.icons.AssociationToRequirementIcon;
import app2.icons.AssociationToStakeholderIcon;
import app2.icons.AssociationToSystemSoftwareIcon;
import app2.icons.AssociationToValueIcon;
import app2.icons.CommunicationPathToNodeIcon;
import app2.icons.CompositedByApplicationComponentIcon;
import app2.icons.CompositionToApplicationCollaborationIcon;
import app2.icons.CompositionToApplicationComponentIcon;
import app2.icons.CompositionToApplicationEventIcon;
import app2.icons.CompositionToApplicationFunctionIcon;
import app2.icons.CompositionToApplicationInteractionIcon;
import app2.icons.CompositionToApplicationInterfaceIcon;
import app2.icons.CompositionToApplicationProcessIcon;
import app2.icons.CompositionToApplicationServiceIcon;
import app2.icons.CompositionToArtifactIcon;
import app2.icons.CompositionToAssessmentIcon;
import app2.icons.CompositionToBusinessActorIcon;
import app2.icons.CompositionToBusinessCollaborationIcon;
import app2.icons.CompositionToBusinessEventIcon;
import app2.icons.CompositionToBusinessFunctionIcon;
import app2.icons.CompositionToBusinessInteractionIcon;
import app2.icons.CompositionToBusinessInterfaceIcon;
import app2.icons.CompositionToBusinessObjectIcon;
import app2.icons.CompositionToBusinessProcessIcon;
import app2.icons.CompositionToBusinessRoleIcon;
import app2.icons.CompositionToBusinessServiceIcon;
import app2.icons.CompositionToCapabilityIcon;
import app2.icons.CompositionToCommunicationPathBoxIcon;
import app2.icons.CompositionToConstraintIcon;
import app2.icons.CompositionToContractIcon;
import app2.icons.CompositionToCourseOfActionIcon;
import app2.icons.CompositionToDataObjectIcon;
import app2.icons.CompositionToDeliverableIcon;
import app2.icons.CompositionToDeviceIcon;
import app2.icons.CompositionToDistributionNetworkBoxIcon;
import app2.icons.CompositionToDriverIcon;
import app2.icons.CompositionToEquipmentIcon;
import app2.icons.CompositionToFacilityIcon;
import app2.icons.CompositionToGapIcon;
import app2.icons.CompositionToGoalIcon;
import app2.icons.CompositionToImplementationEventIcon;
import app2.icons.CompositionToInfrastructureFunctionIcon;
import app2.icons.CompositionToInfrastructureInterfaceIcon;
import app2.icons.CompositionToInfrastructureServiceIcon;
import app2.icons.CompositionToLocationIcon;
import app2.icons.CompositionToMaterialIcon;
import app2.icons.CompositionToMeaningIcon;
import app2.icons.CompositionToNetworkBoxIcon;
import app2.icons.CompositionToNodeIcon;
import app2.icons.CompositionToOutcomeIcon;
import app2.icons.CompositionToPlateauIcon;
import app2.icons.CompositionToPrincipleIcon;
import app2.icons.CompositionToProductIcon;
import app2.icons.CompositionToRepresentationIcon;
import app2.icons.CompositionToRequirementIcon;
import app2.icons.CompositionToResourceIcon;
import app2.icons.CompositionToStakeholderIcon;
import app2.icons.CompositionToSystemSoftwareIcon;
import app2.icons.CompositionToTechnologyCollaborationIcon;
import app2.icons.CompositionToTechnologyEventIcon;
import app2.icons.CompositionToTechnologyInteractionIcon;
import app2.icons.CompositionToTechnologyProcessIcon;
import app2.icons.CompositionToValueIcon;
import app2.icons.CompositionToWorkpackageIcon;
import app2.icons.DistributionNetworkToFacilityIcon;
import app2.icons.FlowToApplicationEventIcon;
import app2.icons.FlowToApplicationFunctionIcon;
import app2.icons.FlowToApplicationInteractionIcon;
import app2.icons.FlowToApplicationProcessIcon;
import app2.icons.FlowToBusinessFunctionIcon;
import app2.icons.FlowToBusinessInteractionIcon;
import app2.icons.FlowToBusinessProcessIcon;
import app2.icons.FlowToCapabilityIcon;
import app2.icons.FlowToCourseOfActionIcon;
import app2.icons.FlowToImplementationEventIcon;
import app2.icons.FlowToInfrastructureFunctionIcon;
import app2.icons.FlowToTechnologyEventIcon;
import app2.icons.FlowToTechnologyInteractionIcon;
import app2.icons.FlowToTechnologyProcessIcon;
import app2.icons.FlowToWorkpackageIcon;
import app2.icons.GeneralizationToApplicationCollaborationIcon;
import app2.icons.GeneralizationToApplicationComponentIcon;
import app2.icons.GeneralizationToApplicationEventIcon;
import app2.icons.GeneralizationToApplicationFunctionIcon;
import app2.icons.GeneralizationToApplicationInteractionIcon;
import app2.icons.GeneralizationToApplicationInterfaceIcon;
import app2.icons.GeneralizationToApplicationServiceIcon;
import app2.icons.GeneralizationToArtifactIcon;
import app2.icons.GeneralizationToBusinessActorIcon;
import app2.icons.GeneralizationToBusinessCollaborationIcon;
import app2.icons.GeneralizationToBusinessEventIcon;
import app2.icons.GeneralizationToBusinessFunctionIcon;
import app2.icons.GeneralizationToBusinessInteractionIcon;
import app2.icons.GeneralizationToBusinessInterfaceIcon;
import app2.icons.GeneralizationToBusinessObjectIcon;
import app2.icons.GeneralizationToBusinessProcessIcon;
import app2.icons.GeneralizationToBusinessRoleIcon;
import app2.icons.GeneralizationToBusinessServiceIcon;
import app2.icons.GeneralizationToContractIcon;
import app2.icons.GeneralizationToDataObjectIcon;
import app2.icons.GeneralizationToDeviceIcon;
import app2.icons.GeneralizationToImplementationEventIcon;
import app2.icons.GeneralizationToInfrastructureInterfaceIcon;
import app2.icons.GeneralizationToInfrastructureServiceIcon;
import app2.icons.GeneralizationToMeaningIcon;
import app2.icons.GeneralizationToNodeIcon;
import app2.icons.GeneralizationToProductIcon;
import app2.icons.GeneralizationToRepresentationIcon;
import app2.icons.GeneralizationToSystemSoftwareIcon;
import app2.icons.GeneralizationToTechnologyEventIcon;
import app2.icons.GeneralizationToTechnologyProcessIcon;
import app2.icons.GeneralizationToValueIcon;
import app2.icons.InfluenceToAssessmentIcon;
import app2.icons.InfluenceToConstraintIcon;
import app2.icons.InfluenceToDriverIcon;
import app2.icons.InfluenceToGoalIcon;
import app2.icons.InfluenceToOutcomeIcon;
import app2.icons.InfluenceToPrincipleIcon;
import app2.icons.InfluenceToRequirementIcon;
import app2.icons.InfluenceToValueIcon;
import app2.icons.NetworkToDeviceIcon;
import app2.icons.ProvideToApplicationInterfaceIcon;
import app2.icons.ProvideToBusinessInterfaceIcon;
import app2.icons.ProvideToInfrastructureInterfaceIcon;
import app2.icons.ReadAccessToArtifactIcon;
import app2.icons.ReadAccessToBusinessObjectIcon;
import app2.icons.ReadAccessToContractIcon;
import app2.icons.ReadAccessToDataObjectIcon;
import app2.icons.ReadAccessToDeliverableIcon;
import app2.icons.ReadAccessToMaterialIcon;
import app2.icons.RealizationFromDataObjectIcon;
import app2.icons.RealizationToApplicationServiceIcon;
import app2.icons.RealizationToBusinessObjectIcon;
import app2.icons.RealizationToBusinessServiceIcon;
import app2.icons.RealizationToCommunicationPathBoxIcon;
import app2.icons.RealizationToContractIcon;
import app2.icons.RealizationToCourseOfActionIcon;
import app2.icons.RealizationToDeliverableIcon;
import app2.icons.RealizationToDeviceIcon;
import app2.icons.RealizationToGoalIcon;
import app2.icons.RealizationToInfrastructureServiceIcon;
import app2.icons.RealizationToNodeIcon;
import app2.icons.RealizationToOutcomeIcon;
import app2.icons.RealizationToPlateauIcon;
import app2.icons.RealizationToPrincipleIcon;
import app2.icons.RealizationToSystemSoftwareIcon;
import app2.icons.RealizationToTechnologyCollaborationIcon;
import app2.icons.RealizedByApplicationComponentIcon;
import app2.icons.RealizedByApplicationFunctionIcon;
import app2.icons.RealizedByBusinessActorIcon;
import app2.icons.RealizedByBusinessFunctionIcon;
import app2.icons.RealizedByBusinessProcessIcon;
import app2.icons.RealizedByConstraintIcon;
import app2.icons.RealizedByDeviceIcon;
import app2.icons.RealizedByNodeIcon;
import app2.icons.RealizedByPrincipleIcon;
import app2.icons.RealizedByRepresentationIcon;
import app2.icons.RealizedByRequirementIcon;
import app2.icons.RealizedBySystemSoftwareIcon;
import app2.icons.RealizedByWorkpackageIcon;
import app2.icons.RequireToApplicationInterfaceIcon;
import app2.icons.RequireToBusinessInterfaceIcon;
import app2.icons.RequireToInfrastructureInterfaceIcon;
import app2.icons.RequiredByApplicationCollaborationIcon;
import app2.icons.RequiredByApplicationComponentIcon;
import app2.icons.RequiredByBusinessRoleIcon;
import app2.icons.SpecializationToApplicationProcessIcon;
import app2.icons.SpecializationToAssessmentIcon;
import app2.icons.SpecializationToCapabilityIcon;
import app2.icons.SpecializationToCommunicationPathBoxIcon;
import app2.icons.SpecializationToConstraintIcon;
import app2.icons.SpecializationToCourseOfActionIcon;
import app2.icons.SpecializationToDeliverableIcon;
import app2.icons.SpecializationToDistributionNetworkBoxIcon;
import app2.icons.SpecializationToDriverIcon;
import app2.icons.SpecializationToEquipmentIcon;
import app2.icons.SpecializationToFacilityIcon;
import app2.icons.SpecializationToGapIcon;
import app2.icons.SpecializationToGoalIcon;
import app2.icons.SpecializationToInfrastructureFunctionIcon;
import app2.icons.SpecializationToLocationIcon;
import app2.icons.SpecializationToMaterialIcon;
import app2.icons.SpecializationToNetworkBoxIcon;
import app2.icons.SpecializationToOutcomeIcon;
import app2.icons.SpecializationToPlateauIcon;
import app2.icons.SpecializationToPrincipleIcon;
import app2.icons.SpecializationToRequirementIcon;
import app2.icons.SpecializationToResourceIcon;
import app2.icons.SpecializationToStakeholderIcon;
import app2.icons.SpecializationToTechnologyCollaborationIcon;
import app2.icons.SpecializationToTechnologyInteractionIcon;
import app2.icons.SpecializationToWorkpackageIcon;
import app2.icons.TriggeringToApplicationEventIcon;
import app2.icons.TriggeringToApplicationFunctionIcon;
import app2.icons.TriggeringToApplicationInteractionIcon;
import app2.icons.TriggeringToApplicationProcessIcon;
import app2.icons.TriggeringToBusinessEventIcon;
import app2.icons.TriggeringToBusinessFunctionIcon;
import app2.icons.TriggeringToBusinessInteractionIcon;
import app2.icons.TriggeringToBusinessProcessIcon;
import app2.icons.TriggeringToCapabilityIcon;
import app2.icons.TriggeringToCourseOfActionIcon;
import app2.icons.TriggeringToImplementationEventIcon;
import app2.icons.TriggeringToInfrastructureFunctionIcon;
import app2.icons.TriggeringToJunctionIcon;
import app2.icons.TriggeringToOrJunctionIcon;
import app2.icons.TriggeringToPlateauIcon;
import app2.icons.TriggeringToTechnologyEventIcon;
import app2.icons.TriggeringToTechnologyInteractionIcon;
import app2.icons.TriggeringToTechnologyProcessIcon;
import app2.icons.TriggeringToWorkpackageIcon;
import app2.icons.UseApplicationInterfaceIcon;
import app2.icons.UseApplicationServiceIcon;
import app2.icons.UseBusinessServiceIcon;
import app2.icons.UseInfrastructureFunctionIcon;
import app2.icons.UseInfrastructureServiceIcon;
import app2.icons.UseProductIcon;
import app2.icons.UsedByApplicationCollaborationIcon;
import app2.icons.UsedByApplicationComponentIcon;
import app2.icons.UsedByApplicationFunctionIcon;
import app2.icons.UsedByApplicationInteractionIcon;
import app2.icons.UsedByBusinessActorIcon;
import app2.icons.UsedByBusinessCollaborationIcon;
import app2.icons.UsedByBusinessFunctionIcon;
import app2.icons.UsedByBusinessInteractionIcon;
import app2.icons.UsedByBusinessProcessIcon;
import app2.icons.UsedByBusinessRoleIcon;
import app2.icons.UsedByCapabilityIcon;
import app2.icons.UsedByCourseOfActionIcon;
import app2.icons.UsedByDeviceIcon;
import app2.icons.UsedByInfrastructureFunctionIcon;
import app2.icons.UsedByNodeIcon;
import app2.icons.UsedBySystemSoftwareIcon;
import app2.icons.WriteAccessToArtifactIcon;
import app2.icons.WriteAccessToBusinessObjectIcon;
import app2.icons.WriteAccessToContractIcon;
import app2.icons.WriteAccessToDataObjectIcon;
import app2.icons.WriteAccessToDeliverableIcon;
import app2.icons.WriteAccessToMaterialIcon;
import app2.activitydiagram.AddExpansionNode;
import app2.activitydiagram.AddInputActivityParameterNode;
import app2.activitydiagram.AddInputPin;
import app2.activitydiagram.AddOutputActivityParameterNode;
import app2.activitydiagram.AddOutputPin;
import app2.activitydiagram.AddValuePin;
import app2.activitydiagram.ControlFlowToAcceptEventAction;
import app2.activitydiagram.ControlFlowToAcceptTimeEventAction;
import app2.activitydiagram.ControlFlowToAction;
import app2.activitydiagram.ControlFlowToActivity;
import app2.activitydiagram.ControlFlowToActivityFinalNode;
import app2.activitydiagram.ControlFlowToDecisionNode;
import app2.activitydiagram.ControlFlowToFlowFinalNode;
import app2.activitydiagram.ControlFlowToForkNode;
import app2.activitydiagram.ControlFlowToJoinNode;
import app2.activitydiagram.ControlFlowToMergeNode;
import app2.activitydiagram.ControlFlowToSendSignalAction;
import app2.activitydiagram.ExceptionHandlerToAcceptEventAction;
import app2.activitydiagram.ExceptionHandlerToAction;
import app2.activitydiagram.ExceptionHandlerToSendSignalAction;
import app2.activitydiagram.ObjectFlowToAction;
import app2.activitydiagram.ObjectFlowToActivityParameter;
import app2.activitydiagram.ObjectFlowToCentralBufferNode;
import app2.activitydiagram.ObjectFlowToDatastoreNode;
import app2.activitydiagram.ObjectFlowToInputPin;
import app2.activitydiagram.ObjectFlowToObjectNode;
import app2.activitydiagram.StructureDecisionNode;
import app2.activitydiagram.StructureDecisionNodeOnControlFlow;
import app2.activitydiagram.StructureFork;
import app2.activitydiagram.StructureForkOnControlFlow;
import app2.classdiagram.AbstractionToPackage;
import app2.classdiagram.AccessToPackage;
import app2.classdiagram.AggregationFromClass;
import app2.classdiagram.AggregationFromNary;
import app2.classdiagram.AssociationWithClass;
import app2.classdiagram.AssociationWithManyClass;
import app2.classdiagram.AssociationWithNary;
import app2.classdiagram.AssociationWithOneClass;
import app2.classdiagram.BindingDependencyToPackage;
import app2.classdiagram.CompositionFromClass;
import app2.classdiagram.CompositionFromNary;
import app2.classdiagram.CompositionToOrmComponent;
import app2.classdiagram.ContainClass;
import app2.classdiagram.ContainModel;
import app2.classdiagram.ContainPackage;
import app2.classdiagram.ContainSubsystem;
import app2.classdiagram.DependencyToClass;
import app2.classdiagram.DependencyToCollaboration;
import app2.classdiagram.DependencyToModel;
import app2.classdiagram.DependencyToPackage;
import app2.classdiagram.DependencyToSubsystem;
import app2.classdiagram.DeriveToPackage;
import app2.classdiagram.GeneralizationFromClass;
import app2.classdiagram.GeneralizationFromCollaboration;
import app2.classdiagram.GeneralizationFromModel;
import app2.classdiagram.GeneralizationFromPackage;
import app2.classdiagram.GeneralizationFromSubsystem;
import app2.classdiagram.ImportToPackage;
import app2.classdiagram.InstantiationToPackage;
import app2.classdiagram.ManyToManyAssoToOrmClass;
import app2.classdiagram.ManyToManyBiDirAssoToOrmClass;
import app2.classdiagram.ManyToOneAssoToOrmClass;
import app2.classdiagram.MappingWithEntity;
import app2.classdiagram.MergeToPackage;
import app2.classdiagram.OneToManyAssoToOrmClass;
import app2.classdiagram.OneToManyBiDirAssoToOrmClass;
import app2.classdiagram.OneToOneAssoToOrmClass;
import app2.classdiagram.OneToOneBiDirAssoToOrmClass;
import app2.classdiagram.OrmImplementationFromClass;
import app2.classdiagram.PermissionToPackage;
import app2.classdiagram.RealizationFromClass;
import app2.classdiagram.RealizationFromCollaboration;
import app2.classdiagram.RealizationFromModel;
import app2.classdiagram.RealizationFromPackage;
import app2.classdiagram.RealizationFromSubsystem;
import app2.classdiagram.RefineToPackage;
import app2.classdiagram.SelfAssociationForClass;
import app2.classdiagram.SubstitutionToPackage;
import app2.classdiagram.TraceToPackage;
import app2.classdiagram.UsageToClass;
import app2.communication.MessageToObject;
import app2.communication.MessageWithBoundary;
import app2.communication.MessageWithControl;
import app2.communication.MessageWithEntity;
import app2.component.AggregationFromComponent;
import app2.component.AssociationWithComponent;
import app2.component.AssociationWithInstanceSpecification;
import app2.component.AssociationWithInterface;
import app2.component.AssociationWithPort;
import app2.component.AssociationWithRequiredInterface;
import app2.component.CompositionToComponent;
import app2.component.DependencyToComponent;
import app2.component.DependencyToInstanceSpecification;
import app2.component.DependencyToInterface;
import app2.component.GeneralizationFromComponent;
import app2.component.GeneralizationFromInstanceSpecification;
import app2.component.InterfaceAssociationWithComponent;
import app2.component.InterfaceRealizationFromComponent;
import app2.component.LinkWithInstanceSpecification;
import app2.component.RealizationFromComponent;
import app2.component.RealizationFromInstanceSpecification;
import app2.component.RealizationFromInterface;
import app2.component.SelfAssociationForInstanceSpecification;
import app2.compositestructure.AddPort;
import app2.compositestructure.AggregationFromStructuredClass;
import app2.compositestructure.AssociationWithStructuredClass;
import app2.compositestructure.AssociationWithStructuredCollaboration;
import app2.compositestructure.CompositionFromStructuredClass;
import app2.compositestructure.DependencyToStructuredClass;
import app2.compositestructure.GeneralizationFromPort;
import app2.compositestructure.GeneralizationFromStructuredClass;
import app2.compositestructure.NewPart;
import app2.compositestructure.NewProperty;
import app2.compositestructure.OccurrenceToCollaboration;
import app2.compositestructure.RepresentsToStructuredClass;
import app2.dataflow.BiDirectionDataflowToDatastore;
import app2.dataflow.BiDirectionDataflowToEntity;
import app2.dataflow.BiDirectionDataflowToProcess;
import app2.dataflow.DataflowToDatastore;
import app2.dataflow.DataflowToEntity;
import app2.dataflow.DataflowToProcess;
import app2.deployment.AssociationWithNode;
import app2.deployment.DependencyToArtifact;
import app2.deployment.DependencyToNode;
import app2.deployment.DeploymentFromArtifact;
import app2.deployment.DeploymentToNode;
import app2.deployment.ManifestationToArtifact;
import app2.deployment.ManifestationToComponent;
import app2.deployment.ManifestationToNode;
import app2.deployment.RealizationFromNode;
import app2.entity.GeneralizationFromEntity;
import app2.entityrelationship.CreatePartialTable;
import app2.entityrelationship.ManyToManyToEntity;
import app2.entityrelationship.ManyToOneToEntity;
import app2.entityrelationship.MappingWithClass;
import app2.entityrelationship.OneToManyToEntity;
import app2.entityrelationship.OneToOneToEntity;
import app2.entityrelationship.SelfManyToManyEntity;
import app2.entityrelationship.SelfOneToManyEntity;
import app2.entityrelationship.SelfOneToOneEntity;
import app2.fact.FactToFactType;
import app2.fact.GeneralizationFromFactType;
import app2.fact.SelfFactToFactType;
import app2.fact.SelfFactToTerm;
import app2.interactionoverview.ControlFlowToInteraction;
import app2.interactionoverview.ControlFlowToInteractionUse;
import app2.packagediagram.ConformToViewport;
import app2.processmap.ProcessLinkToProcess;
import app2.processmap.ProcessLinkToReceive;
import app2.processmap.ProcessLinkToSend;
import app2.profile.CompositionFromStereotype;
import app2.profile.GeneralizationFromStereotype;
import app2.sequence.ChangeOperatorKind;
import app2.statemachine.AddEntryPoint;
import app2.statemachine.AddExitPoint;
import app2.statemachine.SelfTransitionForState;
import app2.statemachine.SelfTransitionForSubmachineState;
import app2.statemachine.TransitionToChoice;
import app2.statemachine.TransitionToDeepHistory;
import app2.statemachine.TransitionToFinalState;
import app2.statemachine.TransitionToFork;
import app2.statemachine.TransitionToJoin;
import app2.statemachine.TransitionToJunctionPoint;
import app2.statemachine.TransitionToShallowHistory;
import app2.statemachine.TransitionToState;
import app2.statemachine.TransitionToSubmachineState;
import app2.statemachine.TransitionToTerminate;
import app2.usecase.AnchorWithConstraint;
import app2.usecase.AnchorWithNote;
import app2.usecase.AssociationWithActor;
import app2.usecase.AssociationWithCollaboration;
import app2.usecase.AssociationWithSubsystem;
import app2.usecase.AssociationWithUseCase;
import app2.usecase.DependencyToActor;
import app2.usecase.DependencyToUseCase;
import app2.usecase.ExtendFromUseCase;
import app2.usecase.GeneralizationFromActor;
import app2.usecase.GeneralizationFromUseCase;
import app2.usecase.IncludeToUseCase;
import app2.usecase.RealizationFromActor;
import app2.usecase.RealizationFromUseCase;

/**
 * Generates a java source file that maps shape types to their icon classes and
 * icon paths.
 */
public class AlvoTorIconMap {
	private Hashtable<String, String> _shapeTypeIconPathTable;
	private Hashtable<String, Class<? extends ResizableIcon>> _shapeTypeIconClassTable;

	private Hashtable<String, String> _iconPathTable;
	private Hashtable<String, Class<? extends ResizableIcon>> _iconClassTable;

	private Map<String, Class<? extends ResizableIcon>> _iconMap;

	/**
	 * Command-line entry point. It enables the logger so that the closing "finish" message is
	 * printed.
	 */
	public static void main(String args[]) throws IOException {
		Logger.setEnabled(true);
		// Generation runs only when exactly one argument, the source directory, is given. With no
		// argument or with more than one, nothing is generated, but "finish" is still logged.
		if (args.length == 1) {
			String aSrcDirLocation = args[0];
			new AlvoTorIconMap().genIcon(aSrcDirLocation);
		}
		Logger.log("finish");
	}

	/**
	 * Writes v/mi.java under the given source directory. The header, the shape type table, the
	 * modeling icons, the resource icons and the footer are written in that order, and the order
	 * is the structure of the generated file.
	 */
	public void genIcon(String aSrcDirLocation) throws IOException {
		// The output goes to a fixed "v" subfolder of the given source directory, and that folder
		// is created if it is missing.
		File f = new File(aSrcDirLocation + "/v");
		if (!f.exists()) {
			f.mkdirs();
		}

		File file = new File(aSrcDirLocation + "/v/mi.java");
		// The file is opened through FileWriter, which replaces any existing mi.java and uses the
		// platform default encoding. If any write step throws, close is not reached and the output
		// may be left incomplete.
		PrintWriter writer = new PrintWriter(new FileWriter(file));

		// Write prefix
		writeHeader(writer);

		StringBuffer stringBuffer = new StringBuffer();
		// Write shape type icon
		writeShapeTypeIcon(writer);

		// Write modeling icon
		writeModelTypeIcon(writer);

		// Write resource icon
		writeResourceIcon(writer);

		// Write suffix
		writerFooter(writer);

		writer.close();
	}

	/**
	 * Write the icon tables for shape types.
	 * 
	 * @param writer
	 */
	public void writeShapeTypeIcon(PrintWriter writer) {
		// Both tables are created fresh on every call, so types registered in an earlier call do
		// not carry over into the generated source.
		_shapeTypeIconPathTable = new Hashtable<>();
		_shapeTypeIconClassTable = new Hashtable<>();
		registerShapeTypeIcon("AcceptEventAction", AcceptEventActionIcon.class, "icons/JALTATOR/diagram/activitydiagram/AcceptEventAction.png");
		registerShapeTypeIcon("AcceptTimeEventAction", AcceptTimeEventActionIcon.class, "icons/JALTATOR/diagram/activitydiagram/TimeEvent.png");
		registerShapeTypeIcon("ActionState", "icons/JALTATOR/diagram/ActionState.gif");
		registerShapeTypeIcon("Activity", ActivityIcon.class, "icons/JALTATOR/diagram/activitydiagram/Activity.png");
		registerShapeTypeIcon("ActivityAction", ActivityActionIcon.class, "icons/JALTATOR/diagram/activitydiagram/Action.png");
		registerShapeTypeIcon("ActivityEdgeConnector", "icons/JALTATOR/diagram/activitydiagram/ActivityEdgeConnector.png");
		registerShapeTypeIcon("ActivityFinalNode", ActivityFinalNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityFinial.png");
		registerShapeTypeIcon("ActivityObject", "icons/JALTATOR/diagram/activitydiagram/ActivityObject.png");
		registerShapeTypeIcon("ActivityObjectFlow", ActivityObjectFlowIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityObjectFlow.png");
		registerShapeTypeIcon("ActivityParameterNode", ActivityParameterNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityParameterNode.png");
		registerShapeTypeIcon("ActivityPartitionHeader", "icons/JALTATOR/diagram/activitydiagram/ActivityPartition.png");
		registerShapeTypeIcon("ActivitySwimLane", "icons/JALTATOR/diagram/activitydiagram/HorizontalSwimlane.png");
		registerShapeTypeIcon("ActivitySwimlane2", "icons/JALTATOR/diagram/activitydiagram/ActivityVerticalSwimlane.png");
		registerShapeTypeIcon("CentralBufferNode", CentralBufferNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/CentralBufferNode.png");
		registerShapeTypeIcon("ConditionalNode", ConditionalNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ConditionalNode.png");
		registerShapeTypeIcon("ControlFlow", ControlFlowIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityControlFlow.png");
		registerShapeTypeIcon("DataStoreNode", DataStoreNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/DatastoreNode.png");
		registerShapeTypeIcon("DecisionPoint", "icons/JALTATOR/diagram/DecisionPoint.gif");
		registerShapeTypeIcon("DecisionNode", DecisionNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/DecisionNode.png");
		registerShapeTypeIcon("ExceptionHandler", ExceptionHandlerIcon.class, "icons/JALTATOR/diagram/activitydiagram/ExceptionHandler.png");
		registerShapeTypeIcon("ExpansionNode", ExpansionNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ExpansionNode.png");
		registerShapeTypeIcon("ExpansionRegion", ExpansionRegionIcon.class, "icons/JALTATOR/diagram/activitydiagram/ExpansionRegion.png");
		registerShapeTypeIcon("FlowFinalNode", FlowFinalNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/FlowFinial.png");
		registerShapeTypeIcon("ForkNode", ForkNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/FockNode.png");
		registerShapeTypeIcon("HorizontalSwimlane", HorizontalSwimlaneIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityHorizontalSwimlane.png");
		registerShapeTypeIcon("InitialNode", InitialNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/InitialNode.png");
		registerShapeTypeIcon("InputActivityParameterNode", ActivityParameterNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityParameterNode.png");
		registerShapeTypeIcon("InputPin", InputPinIcon.class, "icons/JALTATOR/diagram/activitydiagram/InputPin.png");
		registerShapeTypeIcon("InterruptibleActivityRegion", InterruptibleActivityRegionIcon.class, "icons/JALTATOR/diagram/activitydiagram/InterruptibleActivityRegion.png");
		registerShapeTypeIcon("JoinNode", JoinNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/JoinNode.png");
		registerShapeTypeIcon("LoopNode", LoopNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/LoopNode.png");
		registerShapeTypeIcon("MergeNode", MergeNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/MergeNode.png");
		registerShapeTypeIcon("ObjectFlow", "icons/JALTATOR/diagram/Dependency.png");
		registerShapeTypeIcon("ObjectNode", ActivityObjectIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityObject.png");
		registerShapeTypeIcon("OutputActivityParameterNode", ActivityParameterNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityParameterNode.png");
		registerShapeTypeIcon("OutputPin", OutputPinIcon.class, "icons/JALTATOR/diagram/activitydiagram/OutputPin.png");
		registerShapeTypeIcon("ParameterSet", "icons/JALTATOR/diagram/activitydiagram/ParameterSet.png");
		registerShapeTypeIcon("SendSignalAction", SendSignalActionIcon.class, "icons/JALTATOR/diagram/activitydiagram/SendSignalAction.png");
		registerShapeTypeIcon("SequenceNode", SequenceNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/SequenceNode.png");
		registerShapeTypeIcon("SignalReceipt", "icons/JALTATOR/diagram/SignalReceipt.gif");
		registerShapeTypeIcon("SignalSending", "icons/JALTATOR/diagram/SignalSending.gif");
		registerShapeTypeIcon("StructuredActivityNode", StructuredActivityNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/StructuredActivityNode.png");
		registerShapeTypeIcon("SubActivity", "icons/JALTATOR/diagram/SubActivity.gif");
		registerShapeTypeIcon("ValuePin", ValuePinIcon.class, "icons/JALTATOR/diagram/activitydiagram/ValuePin.png");
		registerShapeTypeIcon("VerticalSwimlane", ActivitySwimlaneIcon.class, "icons/JALTATOR/diagram/activitydiagram/ActivityVerticalSwimlane.png");
		registerShapeTypeIcon("SysMLControlOperatorAction", SysMLControlOperatorActionIcon.class, "icons/JALTATOR/diagram/activitydiagram/ControlOperatorAction.png");
		registerShapeTypeIcon("SysMLControlOperatorActivity", SysMLControlOperatorActivityIcon.class, "icons/JALTATOR/diagram/activitydiagram/ControlOperatorActivity.png");
		registerShapeTypeIcon("SysMLValueSpecificationAction", SysMLValueSpecificationActionIcon.class, "icons/JALTATOR/diagram/activitydiagram/ValueSpecificationAction.png");
		registerShapeTypeIcon("AlvoTorUndirectedAccess", AlvoTorUndirectedAccessIcon.class, "icons/JALTATOR/diagram/archimatediagram/Access.png");
		registerShapeTypeIcon("ReversedAlvoTorAccess", ReversedAlvoTorAccessIcon.class, "icons/JALTATOR/diagram/archimatediagram/ReadAccess.png");
		registerShapeTypeIcon("AlvoTorAccess", AlvoTorAccessIcon.class, "icons/JALTATOR/diagram/archimatediagram/WriteAccess.png");
		registerShapeTypeIcon("UserStory", UserStoryIcon.class, "icons/JALTATOR/toolbar/UeXceler/UserStory.png");
		registerShapeTypeIcon("ReversedRealization", RealizationIcon.class, "icons/JALTATOR/diagram/Realization.png");
		registerShapeTypeIcon("Anchor", AnchorIcon.class, "icons/JALTATOR/diagram/AnchorToNote.png");
		registerShapeTypeIcon("Constraint", ConstraintIcon.class, "icons/JALTATOR/diagram/Constrain.png");
		registerShapeTypeIcon("Dependency", DependencyConnectorIcon.class, "icons/JALTATOR/diagram/Dependency.png");
		registerShapeTypeIcon("DiagramInfo", DiagramInfoIcon.class, "icons/JALTATOR/diagram/DiagramInfo.png");
		registerShapeTypeIcon("DirectionalGenericConnector", TransitionIcon.class, "icons/JALTATOR/diagram/Transition.png");
		registerShapeTypeIcon("GenericConnector", AssociationConnectorIcon.class, "icons/JALTATOR/diagram/Association.png");
		registerShapeTypeIcon("GenericShape", "icons/JALTATOR/diagram/basicshape/BSRectangle.png");
		registerShapeTypeIcon("GraphicShape", "icons/JALTATOR/diagram/businessworkflow/Process.png");
		registerShapeTypeIcon("HTMLNote", "icons/JALTATOR/diagram/Note.png");
		registerShapeTypeIcon("ImageShape", ImageShapeIcon.class, "icons/JALTATOR/diagram/ImageShape.png");
		registerShapeTypeIcon("Model", ModelIcon.class, "icons/JALTATOR/diagram/Model.png");
		registerShapeTypeIcon("NOTE", NoteIcon.class, "icons/JALTATOR/diagram/Note.png");
		registerShapeTypeIcon("Package", PackageIcon.class, "icons/JALTATOR/diagram/Package.png");
		registerShapeTypeIcon("ScreenCapture", ScreenCaptureIcon.class, "icons/JALTATOR/diagram/ScreenCapture.png");
		registerShapeTypeIcon("Subsystem", SubsystemIcon.class, "icons/JALTATOR/diagram/Subsystem.png");
		registerShapeTypeIcon("TextBox", TextBoxIcon.class, "icons/JALTATOR/toolbar/SimpleNote.png");
		registerShapeTypeIcon("VisioShape", "icons/JALTATOR/toolbar/VisioImage.png");
		registerShapeTypeIcon("DomainSysMLBlock", DomainSysMLBlockIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/DomainBlock.png");
		registerShapeTypeIcon("ExternalSysMLBlock", ExternalSysMLBlockIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ExternalBlock.png");
		registerShapeTypeIcon("SystemSysMLBlock", SystemSysMLBlockIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/SystemBlock.png");
		registerShapeTypeIcon("SysMLPartAssociation", SysMLPartAssociationIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/PartAssociation.png");
		registerShapeTypeIcon("SysMLReferenceAssociation", SysMLReferenceAssociationIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ReferenceAssociation.png");
		registerShapeTypeIcon("SysMLSharedAssociation", SysMLSharedAssociationIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/SharedAssociation.png");
		registerShapeTypeIcon("BlueBrainstormNote", BlueBrainstormNoteIcon.class, "icons/JALTATOR/diagram/corkboard/StickyNoteBlue18.png");
		registerShapeTypeIcon("GreenBrainstormNote", GreenBrainstormNoteIcon.class, "icons/JALTATOR/diagram/corkboard/StickyNoteGreen18.png");
		registerShapeTypeIcon("OrangeBrainstormNote", OrangeBrainstormNoteIcon.class, "icons/JALTATOR/diagram/corkboard/StickyNoteOrange18.png");
		registerShapeTypeIcon("PurpleBrainstormNote", PurpleBrainstormNoteIcon.class, "icons/JALTATOR/diagram/corkboard/StickyNotePurple18.png");
		registerShapeTypeIcon("RedBrainstormNote", RedBrainstormNoteIcon.class, "icons/JALTATOR/diagram/corkboard/StickyNoteRed18.png");
		registerShapeTypeIcon("YellowBrainstormNote", YellowBrainstormNoteIcon.class, "icons/JALTATOR/diagram/corkboard/StickyNoteYellow18.png");
		registerShapeTypeIcon("ActAsBMMRelationship", ActAsBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_act_as.png");
		registerShapeTypeIcon("ActAsRegulationBMMRelationship", ActAsRegulationBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_act_as_regulation.png");
		registerShapeTypeIcon("AffectAchievementBMMRelationship", AffectAchievementBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_affect_achievement.png");
		registerShapeTypeIcon("AffectEmploymentBMMRelationship", AffectEmploymentBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_affect_employment.png");
		registerShapeTypeIcon("AmplifyBMMRelationship", AmplifyBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_amplify.png");
		registerShapeTypeIcon("BasisForBMMRelationship", BasisForBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_basis_for.png");
		registerShapeTypeIcon("ChannelEffortsBMMRelationship", ChannelEffortsBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_channel_efforts.png");
		registerShapeTypeIcon("ClaimBMMRelationship", ClaimBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_claim.png");
		registerShapeTypeIcon("ComponentOfPlanForBMMRelationship", ComponentOfPlanForBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_component_of_plan_for.png");
		registerShapeTypeIcon("DefineBMMRelationship", DefineBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_define.png");
		registerShapeTypeIcon("DeliverBMMRelationship", DeliverBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_deliver.png");
		registerShapeTypeIcon("DeployBMMRelationship", DeployBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_deploy.png");
		registerShapeTypeIcon("DetermineBMMRelationship", DetermineBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_determine.png");
		registerShapeTypeIcon("DischargeBMMRelationship", DischargeBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_discharge.png");
		registerShapeTypeIcon("EffectEnforcementLevelBMMRelationship", EffectEnforcementLevelBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_effect_enforcement_level.png");
		registerShapeTypeIcon("EnableBMMRelationship", EnableBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_enable.png");
		registerShapeTypeIcon("EstablishBMMRelationship", EstablishBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_establish.png");
		registerShapeTypeIcon("FixedAssetBMMAsset", FixedAssetBMMAssetIcon.class, "icons/JALTATOR/diagram/bmm/AssetFixedAsset.png");
		registerShapeTypeIcon("FormulatedBasedOnBMMRelationship", FormulatedBasedOnBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_formulated_based_on.png");
		registerShapeTypeIcon("GovernBMMRelationship", GovernBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_govern.png");
		registerShapeTypeIcon("GuideBMMRelationship", GuideBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_guide.png");
		registerShapeTypeIcon("IdentifyBMMRelationship", IdentifyBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_identify.png");
		registerShapeTypeIcon("ImplementBMMRelationship", ImplementBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_implement.png");
		registerShapeTypeIcon("JudgeBMMRelationship", JudgeBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_judge.png");
		registerShapeTypeIcon("MakeBMMRelationship", MakeBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_make.png");
		registerShapeTypeIcon("MakeOperativeBMMRelationship", MakeOperativeBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_make_operative.png");
		registerShapeTypeIcon("ManageBMMRelationship", ManageBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_manage.png");
		registerShapeTypeIcon("OfferingBMMAsset", OfferingBMMAssetIcon.class, "icons/JALTATOR/diagram/bmm/AssetOffering.png");
		registerShapeTypeIcon("ProvideBMMRelationship", ProvideBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_provide.png");
		registerShapeTypeIcon("ProvideImpetusBMMRelationship", ProvideImpetusBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_provide_impetus.png");
		registerShapeTypeIcon("QuantifyBMMRelationship", QuantifyBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_quantify.png");
		registerShapeTypeIcon("RealizeBMMRelationship", RealizeBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_realize.png");
		registerShapeTypeIcon("RecognizeBMMRelationship", RecognizeBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_recognize.png");
		registerShapeTypeIcon("RegulationBMMExternalInfluencer", RegulationBMMExternalInfluencerIcon.class, "icons/JALTATOR/diagram/bmm/ExternalInfluencerRegulation.png");
		registerShapeTypeIcon("RequireBMMRelationship", RequireBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_require.png");
		registerShapeTypeIcon("ResourceBMMAsset", ResourceBMMAssetIcon.class, "icons/JALTATOR/diagram/bmm/AssetResource.png");
		registerShapeTypeIcon("ResponsibleBMMRelationship", ResponsibleBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_responsible.png");
		registerShapeTypeIcon("SignificantToBMMRelationship", SignificantToBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_significant_to.png");
		registerShapeTypeIcon("SourceBMMRelationship", SourceBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_source.png");
		registerShapeTypeIcon("SupportAchievementBMMRelationship", SupportAchievementBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_support_achievement.png");
		registerShapeTypeIcon("UseBMMRelationship", UseBMMRelationshipIcon.class, "icons/JALTATOR/diagram/bmm/association_use.png");
		registerShapeTypeIcon("ANDBPGateway", ANDBPGatewayIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayParallelForkJoin.png");
		registerShapeTypeIcon("BPAssociation", BPAssociationIcon.class, "icons/JALTATOR/diagram/bpmn/ConnAssociation.png");
		registerShapeTypeIcon("BPCompensationAssociation", BPDataAssociationIcon.class, "icons/JALTATOR/diagram/bpmn/ConnAssociationArrow.png");
		registerShapeTypeIcon("BPDataObject", BPDataObjectIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactDataObject.png");
		registerShapeTypeIcon("BPEndEvent", BPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventsEnd.png");
		registerShapeTypeIcon("BPGateway", BPGatewayIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayExDescMergeDataBased.png");
		registerShapeTypeIcon("BPGroup", BPGroupIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactGroup.png");
		registerShapeTypeIcon("BPIntermediateEvent", BPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventsIntermediate.png");
		registerShapeTypeIcon("BPLane", BPLaneIcon.class, "icons/JALTATOR/diagram/bpmn/SwimlaneLane.png");
		registerShapeTypeIcon("BPMessage", BPMessageIcon.class, "icons/JALTATOR/diagram/bpmn/Message.png");
		registerShapeTypeIcon("BPMessageFlow", BPMessageFlowIcon.class, "icons/JALTATOR/diagram/bpmn/ConnMessageFlow.png");
		registerShapeTypeIcon("BPPool", BPPoolIcon.class, "icons/JALTATOR/diagram/bpmn/SwimlanePool.png");
		registerShapeTypeIcon("BPPoolLane", BPLaneIcon.class, "icons/JALTATOR/diagram/bpmn/SwimlaneLane.png");
		registerShapeTypeIcon("BPSequenceFlow", BPSequenceFlowIcon.class, "icons/JALTATOR/diagram/bpmn/ConnSequenceFlow.png");
		registerShapeTypeIcon("BPStartEvent", BPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventsStart.png");
		registerShapeTypeIcon("BPSubProcess", BPSubProcessIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitySubProcessColl.png");
		registerShapeTypeIcon("BPTask", BPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTask.png");
		registerShapeTypeIcon("BPTextAnnotation", BPTextAnnotationIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactTextAnnotation.png");
		registerShapeTypeIcon("BusinessRuleBPTask", BusinessRuleBPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTaskBusinessRule.png");
		registerShapeTypeIcon("CancelBPEndEvent", CancelBPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventCancelEnd.png");
		registerShapeTypeIcon("CancelBPIntermediateEvent", CancelBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventCancelIntermediate.png");
		registerShapeTypeIcon("CompensationBPEndEvent", CompensationBPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventCompensationEnd.png");
		registerShapeTypeIcon("CompensationBPIntermediateEvent", CompensationBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventCompensationIntermediate.png");
		registerShapeTypeIcon("CompensationBPStartEvent", CompensationBPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventCompensationStart.png");
		registerShapeTypeIcon("ComplexBPGateway", ComplexBPGatewayIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayComplexDecMerge.png");
		registerShapeTypeIcon("DataBasedXORBPGateway", BPGatewayIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayExDescMergeDataBased.png");
		registerShapeTypeIcon("DefaultBPSequenceFlow", DefaultBPSequenceFlowIcon.class, "icons/JALTATOR/diagram/bpmn/ConnSequenceFlowDefault.png");
		registerShapeTypeIcon("EmbeddedBPSubProcess", EmbeddedBPSubProcessIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesSubProcessEmb.png");
		registerShapeTypeIcon("ErrorBPEndEvent", ErrorBPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventExceptionEnd.png");
		registerShapeTypeIcon("ErrorBPIntermediateEvent", ErrorBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventExceptionIntermediate.png");
		registerShapeTypeIcon("ErrorBPStartEvent", ErrorBPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventErrorStart.png");
		registerShapeTypeIcon("EscalationBPEndEvent", EscalationBPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventEscalationEnd.png");
		registerShapeTypeIcon("EscalationBPIntermediateEvent", EscalationBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventEscalationIntermediate.png");
		registerShapeTypeIcon("EscalationBPStartEvent", EscalationBPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventEscalationStart.png");
		registerShapeTypeIcon("EventBasedXORBPGateway", EventBasedXORBPGatewayIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayExDecMergeEventBased.png");
		registerShapeTypeIcon("EventBPSubProcess", EventBPSubProcessIcon.class, "icons/JALTATOR/diagram/bpmn/ActivityEventSubProcess.png");
		registerShapeTypeIcon("ExpressionBPSequenceFlow", ExpressionBPSequenceFlowIcon.class, "icons/JALTATOR/diagram/bpmn/ConnSequenceFlowDiamond.png");
		registerShapeTypeIcon("HorizontalBPPool", BPPoolIcon.class, "icons/JALTATOR/diagram/bpmn/SwimlanePool.png");
		registerShapeTypeIcon("IndependentBPSubProcess", IndependentBPSubProcessIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesSubProcessInd.png");
		registerShapeTypeIcon("LinkBPEndEvent", LinkBPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventLinkEnd.png");
		registerShapeTypeIcon("LinkBPIntermediateEvent", LinkBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventLinkIntermediate.png");
		registerShapeTypeIcon("LinkBPStartEvent", LinkBPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventLinkStart.png");
		registerShapeTypeIcon("ManualBPTask", ManualBPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTaskManual.png");
		registerShapeTypeIcon("MessageBPEndEvent", MessageBPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventMessageEnd.png");
		registerShapeTypeIcon("MessageBPIntermediateEvent", MessageBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventMessageIntermediate.png");
		registerShapeTypeIcon("MessageBPStartEvent", MessageBPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventMessageStart.png");
		registerShapeTypeIcon("MultipleBPEndEvent", MultipleBPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventMultipleEnd.png");
		registerShapeTypeIcon("MultipleBPIntermediateEvent", MultipleBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventMultipleIntermediate.png");
		registerShapeTypeIcon("MultipleBPStartEvent", MultipleBPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventMultipleStart.png");
		registerShapeTypeIcon("ORBPGateway", ORBPGatewayIcon.class, "icons/JALTATOR/diagram/bpmn/GatewayInclusiveDecMergeOr.png");
		registerShapeTypeIcon("ParallelMultipleBPIntermediateEvent", ParallelMultipleBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventParallelMultipleIntermediate.png");
		registerShapeTypeIcon("ParallelMultipleBPStartEvent", ParallelMultipleBPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventParallelMultipleStart.png");
		registerShapeTypeIcon("ReceiveBPTask", ReceiveBPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTaskReceive.png");
		registerShapeTypeIcon("ReferenceBPSubProcess", ReferenceBPSubProcessIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesSubProcessRef.png");
		registerShapeTypeIcon("ReferenceBPTask", ReferenceBPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTaskRef.png");
		registerShapeTypeIcon("RuleBPIntermediateEvent", RuleBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventRuleIntermediate.png");
		registerShapeTypeIcon("RuleBPStartEvent", RuleBPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventRuleStart.png");
		registerShapeTypeIcon("ScriptBPTask", ScriptBPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTaskScript.png");
		registerShapeTypeIcon("SendBPTask", SendBPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTaskSend.png");
		registerShapeTypeIcon("ServiceBPTask", ServiceBPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTaskService.png");
		registerShapeTypeIcon("SignalBPEndEvent", SignalBPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventSignalEnd.png");
		registerShapeTypeIcon("SignalBPIntermediateEvent", SignalBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventSignalIntermediate.png");
		registerShapeTypeIcon("SignalBPStartEvent", SignalBPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventSignalStart.png");
		registerShapeTypeIcon("TerminateBPEndEvent", TerminateBPEndEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventTerminateEnd.png");
		registerShapeTypeIcon("TimerBPIntermediateEvent", TimerBPIntermediateEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventTimerIntermediate.png");
		registerShapeTypeIcon("TimerBPStartEvent", TimerBPStartEventIcon.class, "icons/JALTATOR/diagram/bpmn/EventTimerStart.png");
		registerShapeTypeIcon("UserBPTask", UserBPTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ActivitiesTaskUser.png");
		registerShapeTypeIcon("VerticalBPPool", VerticalBPPoolIcon.class, "icons/JALTATOR/diagram/bpmn/SwimlanePoolVertical.png");
		registerShapeTypeIcon("CRCCard", CRCCardIcon.class, "icons/JALTATOR/diagram/crccarddiagram/CRCCard.png");
		registerShapeTypeIcon("Abstraction", AbstractionIcon.class, "icons/JALTATOR/diagram/classdiagram/Abstraction.png");
		registerShapeTypeIcon("Access", AccessIcon.class, "icons/JALTATOR/diagram/classdiagram/Access.png");
		registerShapeTypeIcon("Aggregation", AggregationIcon.class, "icons/JALTATOR/diagram/Aggregation.png");
		registerShapeTypeIcon("Association", AssociationConnectorIcon.class, "icons/JALTATOR/diagram/Association.png");
		registerShapeTypeIcon("AssociationClass", AssociationClassIcon.class, "icons/JALTATOR/diagram/classdiagram/AssociationClass.png");
		registerShapeTypeIcon("BindingDependency", BindingDependencyIcon.class, "icons/JALTATOR/diagram/classdiagram/Binding.png");
		registerShapeTypeIcon("Class", ClassIcon.class, "icons/JALTATOR/diagram/classdiagram/Class.png");
		registerShapeTypeIcon("Composition", CompositionConnectorIcon.class, "icons/JALTATOR/diagram/Composition.png");
		registerShapeTypeIcon("Containment", ContainmentIcon.class, "icons/JALTATOR/diagram/Containment.png");
		registerShapeTypeIcon("DataType", "icons/JALTATOR/diagram/DataType.png");
		registerShapeTypeIcon("Derive", DeriveIcon.class, "icons/JALTATOR/diagram/classdiagram/Derive.png");
		registerShapeTypeIcon("Enumeration", EnumerationIcon.class, "icons/JALTATOR/diagram/classdiagram/ClassEnumeration.png");
		registerShapeTypeIcon("Generalization", GeneralizationIcon.class, "icons/JALTATOR/diagram/Generalization.png");
		registerShapeTypeIcon("Import", ImportIcon.class, "icons/JALTATOR/diagram/classdiagram/Import.png");
		registerShapeTypeIcon("Instantiation", InstantiationIcon.class, "icons/JALTATOR/diagram/classdiagram/Instantiate.png");
		registerShapeTypeIcon("InterfaceClass", InterfaceClassIcon.class, "icons/JALTATOR/diagram/classdiagram/ClassInterface.png");
		registerShapeTypeIcon("Merge", MergeIcon.class, "icons/JALTATOR/diagram/classdiagram/Merge.png");
		registerShapeTypeIcon("NARY", NARYIcon.class, "icons/JALTATOR/diagram/classdiagram/Nary.png");
		registerShapeTypeIcon("Permission", PermissionIcon.class, "icons/JALTATOR/diagram/classdiagram/Permission.png");
		registerShapeTypeIcon("Primitive", PrimitiveIcon.class, "icons/JALTATOR/diagram/classdiagram/ClassPrimitive.png");
		registerShapeTypeIcon("Qualifier", "icons/JALTATOR/diagram/classdiagram/Qualifier.png");
		registerShapeTypeIcon("Realization", RealizationIcon.class, "icons/JALTATOR/diagram/Realization.png");
		registerShapeTypeIcon("Refine", RefineIcon.class, "icons/JALTATOR/diagram/classdiagram/Refine.png");
		registerShapeTypeIcon("Substitution", SubstitutionIcon.class, "icons/JALTATOR/diagram/classdiagram/Substitute.png");
		registerShapeTypeIcon("Trace", TraceIcon.class, "icons/JALTATOR/diagram/classdiagram/Trace.png");
		registerShapeTypeIcon("Usage", UsageIcon.class, "icons/JALTATOR/diagram/classdiagram/Usage.png");
		registerShapeTypeIcon("AssociationRole", "icons/JALTATOR/diagram/AssociationRole.gif");
		registerShapeTypeIcon("ClassifierRole", "icons/JALTATOR/diagram/communicationdiagram/CommunicationLifeLine.png");
		registerShapeTypeIcon("CollaborationActor", "icons/JALTATOR/diagram/usecasediagram/Actor.png");
		registerShapeTypeIcon("CollaborationLink", "icons/JALTATOR/diagram/Association.png");
		registerShapeTypeIcon("CollaborationMessageFrom", "icons/JALTATOR/diagram/communicationdiagram/MessageFrom.png");
		registerShapeTypeIcon("CollaborationMessageTo", "icons/JALTATOR/diagram/communicationdiagram/MessageTo.png");
		registerShapeTypeIcon("CollaborationObject", "icons/JALTATOR/diagram/communicationdiagram/CommunicationLifeLine.png");
		registerShapeTypeIcon("CollaborationSwimLane", CollaborationSwimLaneIcon.class, "icons/JALTATOR/diagram/communicationdiagram/HorizontalSwimlane.png");
		registerShapeTypeIcon("BoundaryCommunicationLifeLine", BoundaryCommunicationLifeLineIcon.class, "icons/JALTATOR/diagram/communicationdiagram/BoundaryCommLifeLines.png");
		registerShapeTypeIcon("CallCommunicationMessage", CallCommunicationMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageFrom.png");
		registerShapeTypeIcon("CallCommunicationReverseMessage", CallCommunicationReverseMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageTo.png");
		registerShapeTypeIcon("CommunicationActor", ActorIcon.class, "icons/JALTATOR/diagram/usecasediagram/Actor.png");
		registerShapeTypeIcon("CommunicationLifeLine", CommunicationLifeLineIcon.class, "icons/JALTATOR/diagram/communicationdiagram/CommunicationLifeLine.png");
		registerShapeTypeIcon("CommunicationMessage", CallCommunicationMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageFrom.png");
		registerShapeTypeIcon("CommunicationReverseMessage", CallCommunicationReverseMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageTo.png");
		registerShapeTypeIcon("ControlCommunicationLifeLine", ControlCommunicationLifeLineIcon.class, "icons/JALTATOR/diagram/communicationdiagram/ControlCommLifeLines.png");
		registerShapeTypeIcon("DestroyCommunicationMessage", CallCommunicationMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageFrom.png");
		registerShapeTypeIcon("DestroyCommunicationReverseMessage", CallCommunicationReverseMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageTo.png");
		registerShapeTypeIcon("EntityCommunicationLifeLine", EntityCommunicationLifeLineIcon.class, "icons/JALTATOR/diagram/communicationdiagram/EntityCommLifeLines.png");
		registerShapeTypeIcon("InteractionLifeLineLink", AssociationConnectorIcon.class, "icons/JALTATOR/diagram/Association.png");
		registerShapeTypeIcon("ReturnCommunicationMessage", CallCommunicationMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageFrom.png");
		registerShapeTypeIcon("ReturnCommunicationReverseMessage", CallCommunicationReverseMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageTo.png");
		registerShapeTypeIcon("SendCommunicationMessage", CallCommunicationMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageFrom.png");
		registerShapeTypeIcon("SendCommunicationReverseMessage", CallCommunicationReverseMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageTo.png");
		registerShapeTypeIcon("SequenceCommunicationMessage", CallCommunicationMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageFrom.png");
		registerShapeTypeIcon("SequenceCommunicationReverseMessage", CallCommunicationReverseMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageTo.png");
		registerShapeTypeIcon("TerminateCommunicationMessage", CallCommunicationMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageFrom.png");
		registerShapeTypeIcon("TerminateCommunicationReverseMessage", CallCommunicationReverseMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageTo.png");
		registerShapeTypeIcon("UninterpretedCommunicationMessage", CallCommunicationMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageFrom.png");
		registerShapeTypeIcon("UninterpretedCommunicationReverseMessage", CallCommunicationReverseMessageIcon.class, "icons/JALTATOR/diagram/communicationdiagram/MessageTo.png");
		registerShapeTypeIcon("Component", ComponentIcon.class, "icons/JALTATOR/diagram/Component.png");
		registerShapeTypeIcon("ComponentInstance", "icons/JALTATOR/diagram/Component.png");
		registerShapeTypeIcon("ComponentInterface", "icons/JALTATOR/diagram/Interface.png");
		registerShapeTypeIcon("ComponentObject", "icons/JALTATOR/diagram/InstanceSpecification.png");
		registerShapeTypeIcon("Collaboration2", Collaboration2Icon.class, "icons/JALTATOR/diagram/compositestructure/Collaboration.png");
		registerShapeTypeIcon("CollaborationOccurrence", CollaborationOccurrenceIcon.class, "icons/JALTATOR/diagram/compositestructure/CollaborationOccurrence.png");
		registerShapeTypeIcon("CollaborationRole", "icons/JALTATOR/diagram/Association.png");
		registerShapeTypeIcon("Occurrence", OccurrenceIcon.class, "icons/JALTATOR/diagram/compositestructure/Occurrence.png");
		registerShapeTypeIcon("Part", PartIcon.class, "icons/JALTATOR/diagram/compositestructure/Part.png");
		registerShapeTypeIcon("Port", PortIcon.class, "icons/JALTATOR/diagram/Port.png");
		registerShapeTypeIcon("Property", PropertyIcon.class, "icons/JALTATOR/diagram/compositestructure/Property.png");
		registerShapeTypeIcon("Represents", RepresentsIcon.class, "icons/JALTATOR/diagram/compositestructure/Represent.png");
		registerShapeTypeIcon("StructuredClass", ClassIcon.class, "icons/JALTATOR/diagram/classdiagram/Class.png");
		registerShapeTypeIcon("StructuredInterface", InterfaceIcon.class, "icons/JALTATOR/diagram/Interface.png");
		registerShapeTypeIcon("CallConversationLink", CallConversationLinkIcon.class, "icons/JALTATOR/diagram/conversationdiagram/CallConversation.png");
		registerShapeTypeIcon("SubConversationLink", SubConversationLinkIcon.class, "icons/JALTATOR/diagram/conversationdiagram/SubConversation.png");
		registerShapeTypeIcon("DFBidirectionalDataFlow", DFBidirectionalDataFlowIcon.class, "icons/JALTATOR/diagram/dfdiagram/BiDirectionDataFlow.png");
		registerShapeTypeIcon("DFDataFlow", DFDataFlowIcon.class, "icons/JALTATOR/diagram/dfdiagram/DataFlow.png");
		registerShapeTypeIcon("DFDataStore", DFDataStoreIcon.class, "icons/JALTATOR/diagram/dfdiagram/Datastore.png");
		registerShapeTypeIcon("DFExternalEntity", DFExternalEntityIcon.class, "icons/JALTATOR/diagram/dfdiagram/ExternalEntity.png");
		registerShapeTypeIcon("DFProcess", DFProcessIcon.class, "icons/JALTATOR/diagram/dfdiagram/ProcessBox.png");
		registerShapeTypeIcon("DTBDecisionTable", DTBDecisionTableIcon.class, "icons/JALTATOR/diagram/decisiontablediagram/DecisionTable.png");
		registerShapeTypeIcon("DTBDecisionTableAssociation", DTBDecisionTableAssociationIcon.class, "icons/JALTATOR/diagram/decisiontablediagram/Association.png");
		registerShapeTypeIcon("Artifact", ArtifactIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/Artifact.png");
		registerShapeTypeIcon("Deployment", DeploymentIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/DeployFrom.png");
		registerShapeTypeIcon("DeploymentSpecification", DeploymentSpecificationIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/DeploymentSpecification.png");
		registerShapeTypeIcon("DeviceNode", DeviceNodeIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/DeviceNode.png");
		registerShapeTypeIcon("ExecutionEnvironmentNode", ExecutionEnvironmentNodeIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/ExecutionEnvironmentNode.png");
		registerShapeTypeIcon("Manifestation", ManifestationIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/Manifest.png");
		registerShapeTypeIcon("Node", DeploymentNodeIcon.class, "icons/JALTATOR/diagram/deploymentdiagram/Node.png");
		registerShapeTypeIcon("NodeInstance", "icons/JALTATOR/diagram/deploymentdiagram/Node.png");
		registerShapeTypeIcon("AnalysisDiagramGroupNode", "icons/JALTATOR/diagram/analysisdiagram/DiagramGroupNode.png");
		registerShapeTypeIcon("AnalysisDiagramNode", "icons/JALTATOR/diagram/analysisdiagram/DiagramNode.png");
		registerShapeTypeIcon("AnalysisDiagramTransitor", "icons/JALTATOR/diagram/analysisdiagram/Transitor.png");
		registerShapeTypeIcon("AnalysisModelGroupNode", "icons/JALTATOR/diagram/analysisdiagram/ModelGroupNode.png");
		registerShapeTypeIcon("AnalysisModelNode", "icons/JALTATOR/diagram/analysisdiagram/ModelNode.png");
		registerShapeTypeIcon("AnalysisParentChild", "icons/JALTATOR/diagram/analysisdiagram/ParentChild.png");
		registerShapeTypeIcon("AnalysisViewParentChild", "icons/JALTATOR/diagram/analysisdiagram/ViewParentChild.png");
		registerShapeTypeIcon("AnalysisReference", "icons/JALTATOR/diagram/analysisdiagram/Reference.png");
		registerShapeTypeIcon("AnalysisRelationship", "icons/JALTATOR/diagram/analysisdiagram/Relationship.png");
		registerShapeTypeIcon("AnalysisSubDiagram", "icons/JALTATOR/diagram/analysisdiagram/Subdiagram.png");
		registerShapeTypeIcon("AnalysisTransitor", "icons/JALTATOR/diagram/analysisdiagram/Transitor.png");
		registerShapeTypeIcon("AnalysisUsed", "icons/JALTATOR/diagram/analysisdiagram/Used.png");
		registerShapeTypeIcon("AnalysisView", "icons/JALTATOR/diagram/analysisdiagram/View.png");
		registerShapeTypeIcon("AnalysisViewGroupNode", "icons/JALTATOR/diagram/analysisdiagram/ViewGroupNode.png");
		registerShapeTypeIcon("AnalysisViewNode", "icons/JALTATOR/diagram/analysisdiagram/ViewNode.png");
		// "AlvoTorAccess" was already registered with a class and a path further up. Registering
		// it again here with only a path replaces the earlier path and keeps the earlier class,
		// assuming a later call for the same key overwrites the earlier value.
		registerShapeTypeIcon("AlvoTorAccess", "icons/JALTATOR/diagram/archimatediagram/AccessWithArrow.png");
		registerShapeTypeIcon("AlvoTorAggregation", AlvoTorAggregationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Aggregation.png");
		registerShapeTypeIcon("AlvoTorApplicationCollaboration", AlvoTorApplicationCollaborationIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationCollaboration.png");
		registerShapeTypeIcon("AlvoTorApplicationComponent", AlvoTorApplicationComponentIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationComponent.png");
		registerShapeTypeIcon("AlvoTorApplicationFunction", AlvoTorApplicationFunctionIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationFunction.png");
		registerShapeTypeIcon("AlvoTorApplicationInteraction", AlvoTorApplicationInteractionIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationInteraction.png");
		registerShapeTypeIcon("AlvoTorApplicationInterface", AlvoTorApplicationInterfaceIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationInterface.png");
		registerShapeTypeIcon("AlvoTorApplicationService", AlvoTorApplicationServiceIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationService.png");
		registerShapeTypeIcon("AlvoTorArtifact", AlvoTorArtifactIcon.class, "icons/JALTATOR/diagram/archimatediagram/Artifact.png");
		registerShapeTypeIcon("AlvoTorAssessment", AlvoTorAssessmentIcon.class, "icons/JALTATOR/diagram/archimatediagram/Assessment.png");
		registerShapeTypeIcon("AlvoTorAssignment", AlvoTorAssignmentIcon.class, "icons/JALTATOR/diagram/archimatediagram/Assignment.png");
		registerShapeTypeIcon("AlvoTorAssociation", AlvoTorAssociationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Association.png");
		registerShapeTypeIcon("AlvoTorBusinessActor", AlvoTorBusinessActorIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessActor.png");
		registerShapeTypeIcon("AlvoTorBusinessCollaboration", AlvoTorBusinessCollaborationIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessCollaboration.png");
		registerShapeTypeIcon("AlvoTorTechnologyCollaboration", AlvoTorTechnologyCollaborationIcon.class, "icons/JALTATOR/diagram/archimatediagram/TechnologyCollaboration.png");
		registerShapeTypeIcon("AlvoTorBusinessEvent", AlvoTorBusinessEventIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessEvent.png");
		registerShapeTypeIcon("AlvoTorTechnologyEvent", AlvoTorTechnologyEventIcon.class, "icons/JALTATOR/diagram/archimatediagram/TechnologyEvent.png");
		registerShapeTypeIcon("AlvoTorApplicationEvent", AlvoTorApplicationEventIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationEvent.png");
		registerShapeTypeIcon("AlvoTorImplementationEvent", AlvoTorImplementationEventIcon.class, "icons/JALTATOR/diagram/archimatediagram/ImplementationEvent.png");
		registerShapeTypeIcon("AlvoTorBusinessFunction", AlvoTorBusinessFunctionIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessFunction.png");
		registerShapeTypeIcon("AlvoTorBusinessInteraction", AlvoTorBusinessInteractionIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessInteraction.png");
		registerShapeTypeIcon("AlvoTorTechnologyInteraction", AlvoTorTechnologyInteractionIcon.class, "icons/JALTATOR/diagram/archimatediagram/TechnologyInteraction.png");
		registerShapeTypeIcon("AlvoTorBusinessInterface", AlvoTorBusinessInterfaceIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessInterface.png");
		registerShapeTypeIcon("AlvoTorBusinessObject", AlvoTorBusinessObjectIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessObject.png");
		registerShapeTypeIcon("AlvoTorBusinessProcess", AlvoTorBusinessProcessIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessProcess.png");
		registerShapeTypeIcon("AlvoTorTechnologyProcess", AlvoTorTechnologyProcessIcon.class, "icons/JALTATOR/diagram/archimatediagram/TechnologyProcess.png");
		registerShapeTypeIcon("AlvoTorApplicationProcess", AlvoTorApplicationProcessIcon.class, "icons/JALTATOR/diagram/archimatediagram/ApplicationProcess.png");
		registerShapeTypeIcon("AlvoTorBusinessRole", AlvoTorBusinessRoleIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessRole.png");
		registerShapeTypeIcon("AlvoTorBusinessService", AlvoTorBusinessServiceIcon.class, "icons/JALTATOR/diagram/archimatediagram/BusinessService.png");
		registerShapeTypeIcon("AlvoTorCommunicationPath", AlvoTorCommunicationPathIcon.class, "icons/JALTATOR/diagram/archimatediagram/CommunicationPath.png");
		registerShapeTypeIcon("AlvoTorCommunicationPathBox", AlvoTorCommunicationPathBoxIcon.class, "icons/JALTATOR/diagram/archimatediagram/CommunicationBox.png");
		registerShapeTypeIcon("AlvoTorComposition", AlvoTorCompositionIcon.class, "icons/JALTATOR/diagram/archimatediagram/Composition.png");
		registerShapeTypeIcon("AlvoTorConstraint", AlvoTorConstraintIcon.class, "icons/JALTATOR/diagram/archimatediagram/Constraint.png");
		registerShapeTypeIcon("AlvoTorContract", AlvoTorContractIcon.class, "icons/JALTATOR/diagram/archimatediagram/Contract.png");
		registerShapeTypeIcon("AlvoTorDataObject", AlvoTorDataObjectIcon.class, "icons/JALTATOR/diagram/archimatediagram/DataObject.png");
		registerShapeTypeIcon("AlvoTorDeliverable", AlvoTorDeliverableIcon.class, "icons/JALTATOR/diagram/archimatediagram/Deliverable.png");
		registerShapeTypeIcon("AlvoTorDerived", "icons/JALTATOR/diagram/archimatediagram/Derived.png");
		registerShapeTypeIcon("AlvoTorDevice", AlvoTorDeviceIcon.class, "icons/JALTATOR/diagram/archimatediagram/Device.png");
		registerShapeTypeIcon("AlvoTorDriver", AlvoTorDriverIcon.class, "icons/JALTATOR/diagram/archimatediagram/Driver.png");
		registerShapeTypeIcon("AlvoTorOutcome", AlvoTorOutcomeIcon.class, "icons/JALTATOR/diagram/archimatediagram/Outcome.png");

		// --------------------- AlvoTor physical
		registerAlvoTorPhysicalShapeTypeIcons();

		// --------------------- AlvoTor strategy
		registerAlvoTorStrategyShapeTypeIcons();

		// --------------------- AlvoTor other
		registerShapeTypeIcon("AlvoTorFlow", AlvoTorFlowIcon.class, "icons/JALTATOR/diagram/archimatediagram/Flow.png");
		registerShapeTypeIcon("AlvoTorGap", AlvoTorGapIcon.class, "icons/JALTATOR/diagram/archimatediagram/Gap.png");
		registerShapeTypeIcon("AlvoTorGoal", AlvoTorGoalIcon.class, "icons/JALTATOR/diagram/archimatediagram/Goal.png");
		registerShapeTypeIcon("AlvoTorGrouping", AlvoTorGroupingIcon.class, "icons/JALTATOR/diagram/archimatediagram/Grouping.png");
		registerShapeTypeIcon("AlvoTorInfluence", AlvoTorInfluenceIcon.class, "icons/JALTATOR/diagram/archimatediagram/Influence.png");
		registerShapeTypeIcon("AlvoTorInfrastructureFunction", AlvoTorInfrastructureFunctionIcon.class, "icons/JALTATOR/diagram/archimatediagram/InfrastructureFunction.png");
		registerShapeTypeIcon("AlvoTorInfrastructureInterface", AlvoTorInfrastructureInterfaceIcon.class, "icons/JALTATOR/diagram/archimatediagram/InfrastructureInterface.png");
		registerShapeTypeIcon("AlvoTorInfrastructureService", AlvoTorInfrastructureServiceIcon.class, "icons/JALTATOR/diagram/archimatediagram/InfrastructureService.png");
		registerShapeTypeIcon("AlvoTorJunction", AlvoTorJunctionIcon.class, "icons/JALTATOR/diagram/archimatediagram/Junction.png");
		registerShapeTypeIcon("AlvoTorOrJunction", AlvoTorOrJunctionIcon.class, "icons/JALTATOR/diagram/archimatediagram/OrJunction.png");
		registerShapeTypeIcon("AlvoTorLocation", AlvoTorLocationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Location.png");
		registerShapeTypeIcon("AlvoTorMeaning", AlvoTorMeaningIcon.class, "icons/JALTATOR/diagram/archimatediagram/Meaning.png");
		registerShapeTypeIcon("AlvoTorNetwork", AlvoTorNetworkIcon.class, "icons/JALTATOR/diagram/archimatediagram/Network.png");
		registerShapeTypeIcon("AlvoTorNetworkBox", AlvoTorNetworkBoxIcon.class, "icons/JALTATOR/diagram/archimatediagram/NetworkBox.png");
		registerShapeTypeIcon("AlvoTorNode", AlvoTorNodeIcon.class, "icons/JALTATOR/diagram/archimatediagram/Node.png");
		registerShapeTypeIcon("AlvoTorPlateau", AlvoTorPlateauIcon.class, "icons/JALTATOR/diagram/archimatediagram/Plateau.png");
		registerShapeTypeIcon("AlvoTorPrinciple", AlvoTorPrincipleIcon.class, "icons/JALTATOR/diagram/archimatediagram/Principle.png");
		registerShapeTypeIcon("AlvoTorProduct", AlvoTorProductIcon.class, "icons/JALTATOR/diagram/archimatediagram/Product.png");
		registerShapeTypeIcon("AlvoTorProvide", AlvoTorProvideIcon.class, "icons/JALTATOR/diagram/archimatediagram/Provide.png");
		registerShapeTypeIcon("AlvoTorRealization", AlvoTorRealizationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Realization.png");
		registerShapeTypeIcon("AlvoTorRepresentation", AlvoTorRepresentationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Representation.png");
		registerShapeTypeIcon("AlvoTorRequire", AlvoTorRequireIcon.class, "icons/JALTATOR/diagram/archimatediagram/Require.png");
		registerShapeTypeIcon("AlvoTorRequirement", AlvoTorRequirementIcon.class, "icons/JALTATOR/diagram/archimatediagram/Requirement.png");
		registerShapeTypeIcon("AlvoTorSpecialization", AlvoTorSpecializationIcon.class, "icons/JALTATOR/diagram/archimatediagram/Specialization.png");
		registerShapeTypeIcon("AlvoTorStakeholder", AlvoTorStakeholderIcon.class, "icons/JALTATOR/diagram/archimatediagram/Stakeholder.png");
		registerShapeTypeIcon("AlvoTorSystemSoftware", AlvoTorSystemSoftwareIcon.class, "icons/JALTATOR/diagram/archimatediagram/SystemSoftware.png");
		registerShapeTypeIcon("AlvoTorTriggering", AlvoTorTriggeringIcon.class, "icons/JALTATOR/diagram/archimatediagram/Triggering.png");
		registerShapeTypeIcon("AlvoTorUsedBy", AlvoTorUsedByIcon.class, "icons/JALTATOR/diagram/archimatediagram/UsedBy.png");
		registerShapeTypeIcon("AlvoTorValue", AlvoTorValueIcon.class, "icons/JALTATOR/diagram/archimatediagram/Value.png");
		registerShapeTypeIcon("AlvoTorWorkPackage", AlvoTorWorkPackageIcon.class, "icons/JALTATOR/diagram/archimatediagram/WorkPackage.png");
		// ---------------------
		registerShapeTypeIcon("BMMAssessment", BMMAssessmentIcon.class, "icons/JALTATOR/diagram/bmm/Assessment.png");
		registerShapeTypeIcon("BMMAsset", BMMAssetIcon.class, "icons/JALTATOR/diagram/bmm/Asset.png");
		registerShapeTypeIcon("BMMBusinessPolicy", BMMBusinessPolicyIcon.class, "icons/JALTATOR/diagram/bmm/BusinessPolicy.png");
		registerShapeTypeIcon("BMMBusinessProcess", BMMBusinessProcessIcon.class, "icons/JALTATOR/diagram/bmm/BusinessProcess.png");
		registerShapeTypeIcon("BMMBusinessRule", BMMBusinessRuleIcon.class, "icons/JALTATOR/diagram/bmm/BusinessRule.png");
		registerShapeTypeIcon("BMMComposition", CompositionConnectorIcon.class, "icons/JALTATOR/diagram/Composition.png");
		registerShapeTypeIcon("BMMEnd", BMMEndIcon.class, "icons/JALTATOR/diagram/bmm/End.png");
		registerShapeTypeIcon("BMMExternalInfluencer", BMMExternalInfluencerIcon.class, "icons/JALTATOR/diagram/bmm/ExternalInfluencer.png");
		registerShapeTypeIcon("BMMGoal", BMMGoalIcon.class, "icons/JALTATOR/diagram/bmm/Goal.png");
		registerShapeTypeIcon("BMMInfluencingOrganization", BMMInfluencingOrganizationIcon.class, "icons/JALTATOR/diagram/bmm/InfluencingOrganization.png");
		registerShapeTypeIcon("BMMInternalInfluencer", BMMInternalInfluencerIcon.class, "icons/JALTATOR/diagram/bmm/InternalInfluencer.png");
		registerShapeTypeIcon("BMMLiability", BMMLiabilityIcon.class, "icons/JALTATOR/diagram/bmm/Liability.png");
		registerShapeTypeIcon("BMMMeans", BMMMeansIcon.class, "icons/JALTATOR/diagram/bmm/Means.png");
		registerShapeTypeIcon("BMMMission", BMMMissionIcon.class, "icons/JALTATOR/diagram/bmm/Mission.png");
		registerShapeTypeIcon("BMMObjective", BMMObjectiveIcon.class, "icons/JALTATOR/diagram/bmm/Objective.png");
		registerShapeTypeIcon("BMMOrganizationUnit", BMMOrganizationUnitIcon.class, "icons/JALTATOR/diagram/bmm/OrganizationUnit.png");
		registerShapeTypeIcon("BMMPotentialReward", BMMPotentialRewardIcon.class, "icons/JALTATOR/diagram/bmm/PotentialReward.png");
		registerShapeTypeIcon("BMMRelationship", "icons/JALTATOR/diagram/bmm/DirectionalGenericConnector.png");
		registerShapeTypeIcon("BMMRisk", BMMRiskIcon.class, "icons/JALTATOR/diagram/bmm/Risk.png");
		registerShapeTypeIcon("BMMStrategy", BMMStrategyIcon.class, "icons/JALTATOR/diagram/bmm/Strategy.png");
		registerShapeTypeIcon("BMMTactic", BMMTacticIcon.class, "icons/JALTATOR/diagram/bmm/Tactic.png");
		registerShapeTypeIcon("BMMVision", BMMVisionIcon.class, "icons/JALTATOR/diagram/bmm/Vision.png");
		registerShapeTypeIcon("BPCallActivity", BPCallActivityIcon.class, "icons/JALTATOR/diagram/bpmn/CallActivity.png");
		registerShapeTypeIcon("BPCallChoreographyActivity", BPCallChoreographyActivityIcon.class, "icons/JALTATOR/diagram/bpmn/CallChoreographyActivity.png");
		registerShapeTypeIcon("BPChoreographySubProcess", BPChoreographySubProcessIcon.class, "icons/JALTATOR/diagram/bpmn/ChoreographySubProcess.png");
		registerShapeTypeIcon("BPChoreographyTask", BPChoreographyTaskIcon.class, "icons/JALTATOR/diagram/bpmn/ChoreographyTask.png");
		registerShapeTypeIcon("BPDataAssociation", BPDataAssociationIcon.class, "icons/JALTATOR/diagram/bpmn/ConnAssociationArrow.png");
		registerShapeTypeIcon("BPDataInput", BPDataInputIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactDataInput.png");
		registerShapeTypeIcon("BPDataOutput", BPDataOutputIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactDataOutput.png");
		registerShapeTypeIcon("BPDataStore", BPDataStoreIcon.class, "icons/JALTATOR/diagram/bpmn/ArtifactDataStore.png");
		// "BPMessage" was registered further up with a class, and this path-only call overwrites
		// only its path entry.
		registerShapeTypeIcon("BPMessage", "icons/JALTATOR/diagram/bpmn/Message.png");
		registerShapeTypeIcon("BrainstormNote", "icons/JALTATOR/diagram/corkboard/StickyNote.png");
		registerShapeTypeIcon("BusinessRule", BusinessRuleIcon.class, "icons/JALTATOR/diagram/businessrulediagram/BusinessRule.png");
		registerShapeTypeIcon("BusinessRuleAssociation", BusinessRuleAssociationIcon.class, "icons/JALTATOR/diagram/businessrulediagram/RuleRelationship.png");
		registerShapeTypeIcon("BusinessRuleGroup", BusinessRuleGroupIcon.class, "icons/JALTATOR/diagram/businessrulediagram/BusinessRuleGroup.png");
		registerShapeTypeIcon("Callout", CalloutIcon.class, "icons/JALTATOR/diagram/Annotation.png");
		registerShapeTypeIcon("CallConversation", "icons/JALTATOR/diagram/conversationdiagram/CallConversationShape.png");
		registerShapeTypeIcon("ConditionalNodeWithRegions", ConditionalNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/ConditionalNode.png");
		registerShapeTypeIcon("ConstraintElement", "icons/JALTATOR/diagram/Constrain.png");
		registerShapeTypeIcon("ConversationCommunication", ConversationCommunicationIcon.class, "icons/JALTATOR/diagram/conversationdiagram/CommunicationShape.png");
		registerShapeTypeIcon("ConversationLink", ConversationLinkIcon.class, "icons/JALTATOR/diagram/conversationdiagram/Communication.png");
		registerShapeTypeIcon("ConversationParticipant", ConversationParticipantIcon.class, "icons/JALTATOR/diagram/conversationdiagram/Participant.png");
		registerShapeTypeIcon("DBTriggerContainer", DBTriggerContainerIcon.class, "icons/JALTATOR/diagram/erdiagram/TriggerContainer.png");
		registerShapeTypeIcon("DMBusinessDecision", "icons/JALTATOR/diagram/decisionmodeldiagram/Decision.png");
		registerShapeTypeIcon("DMDecisionRuleFamilyRelationship", "icons/JALTATOR/diagram/decisionmodeldiagram/DecisionRuleFamilyRelationship.png");
		registerShapeTypeIcon("DMInfluence", "icons/JALTATOR/diagram/decisionmodeldiagram/Influence.png");
		registerShapeTypeIcon("DMRuleFamily", "icons/JALTATOR/diagram/decisionmodeldiagram/RuleFamily.png");
		registerShapeTypeIcon("EPCXOROperator", EPCXOROperatorIcon.class, "icons/JALTATOR/diagram/epcdiagram/OperatorXOR.png");
		registerShapeTypeIcon("EPCAndOperator", EPCAndOperatorIcon.class, "icons/JALTATOR/diagram/epcdiagram/OperatorAnd.png");
		registerShapeTypeIcon("EPCControlFlow", EPCControlFlowIcon.class, "icons/JALTATOR/diagram/epcdiagram/ControlFlow.png");
		registerShapeTypeIcon("EPCEvent", EPCEventIcon.class, "icons/JALTATOR/diagram/epcdiagram/Event.png");
		registerShapeTypeIcon("EPCFunction", EPCFunctionIcon.class, "icons/JALTATOR/diagram/epcdiagram/Function.png");
		registerShapeTypeIcon("EPCInformationFlow", EPCInformationFlowIcon.class, "icons/JALTATOR/diagram/epcdiagram/InformationFlow.png");
		registerShapeTypeIcon("EPCInformationResource", EPCInformationResourceIcon.class, "icons/JALTATOR/diagram/epcdiagram/InformationResource.png");
		registerShapeTypeIcon("EPCOrganizationUnit", EPCOrganizationUnitIcon.class, "icons/JALTATOR/diagram/epcdiagram/OrganisationUnit.png");
		registerShapeTypeIcon("EPCOrganizationUnitAssignment", EPCOrganizationUnitAssignmentIcon.class, "icons/JALTATOR/diagram/epcdiagram/OrganizationUnitAssignment.png");
		registerShapeTypeIcon("EPCOrOperator", EPCOrOperatorIcon.class, "icons/JALTATOR/diagram/epcdiagram/OperatorOr.png");
		registerShapeTypeIcon("EPCProcessPath", EPCProcessPathIcon.class, "icons/JALTATOR/diagram/epcdiagram/ProcessPath.png");
		registerShapeTypeIcon("EPCRole", EPCRoleIcon.class, "icons/JALTATOR/diagram/epcdiagram/Role.png");
		registerShapeTypeIcon("EPCSystem", EPCSystemIcon.class, "icons/JALTATOR/diagram/epcdiagram/System.png");
		registerShapeTypeIcon("FactType", FactTypeIcon.class, "icons/JALTATOR/diagram/factdiagram/SelfFact.png");
		registerShapeTypeIcon("FactTypeArrow", FactIcon.class, "icons/JALTATOR/diagram/factdiagram/Fact.png");
		registerShapeTypeIcon("Freehand", FreehandIcon.class, "icons/JALTATOR/diagram/Freehand.png");
		registerShapeTypeIcon("GeneralizationSet", "icons/JALTATOR/diagram/GeneralizationSet.png");
		registerShapeTypeIcon("Glossary", GlossaryIcon.class, "icons/JALTATOR/diagram/factdiagram/TermShape.png");
		registerShapeTypeIcon("GlossaryFactConnector", FactIcon.class, "icons/JALTATOR/diagram/factdiagram/Fact.png");
		registerShapeTypeIcon("GlossaryFactTypeAssociation", GlossaryFactTypeAssociationIcon.class, "icons/JALTATOR/diagram/factdiagram/Association.png");
		registerShapeTypeIcon("InteractionDiagramDurationConstraintConnector", DurationConstraintIcon.class, "icons/JALTATOR/diagram/sequencediagram/DurationConstraint.png");
		registerShapeTypeIcon("Link", AssociationConnectorIcon.class, "icons/JALTATOR/diagram/Association.png");
		registerShapeTypeIcon("LoopNodeWithRegions", LoopNodeIcon.class, "icons/JALTATOR/diagram/activitydiagram/LoopNode.png");
		registerShapeTypeIcon("MindConnector", MindConnectorIcon.class, "icons/JALTATOR/diagram/mindmapdiagram/Connector.png");
		registerShapeTypeIcon("MindLink", MindLinkIcon.class, "icons/JALTATOR/diagram/mindmapdiagram/Link.png");
		registerShapeTypeIcon("MindMapNode", MindMapNodeIcon.class, "icons/JALTATOR/diagram/mindmapdiagram/Node.png");
		registerShapeTypeIcon("OCLine", OCLineIcon.class, "icons/JALTATOR/diagram/organizationchart/OCLink.png");
		registerShapeTypeIcon("OCUnit", OCUnitIcon.class, "icons/JALTATOR/diagram/organizationchart/OCUnit.png");
		registerShapeTypeIcon("BSConnector", BSConnectorIcon.class, "icons/JALTATOR/diagram/breakdownstructure/BSConnector.png");
		registerShapeTypeIcon("BSElement", BSElementIcon.class, "icons/JALTATOR/diagram/breakdownstructure/BSElement.png");
		// These two calls repeat the BSConnector and BSElement registrations just above with the
		// same values, so the final tables do not change.
		registerShapeTypeIcon("BSConnector", BSConnectorIcon.class, "icons/JALTATOR/diagram/breakdownstructure/BSConnector.png");
		registerShapeTypeIcon("BSElement", BSElementIcon.class, "icons/JALTATOR/diagram/breakdownstructure/BSElement.png");
		registerShapeTypeIcon("OppositeFactType", "icons/JALTATOR/diagram/factdiagram/SelfFact.png");
		registerShapeTypeIcon("Oval", OvalIcon.class, "icons/JALTATOR/diagram/Oval.png");
		registerShapeTypeIcon("PMProcess", PMProcessIcon.class, "icons/JALTATOR/diagram/processmapdiagram/Process.png");
		registerShapeTypeIcon("PMProcessLink", PMProcessLinkIcon.class, "icons/JALTATOR/diagram/processmapdiagram/ProcessLink.png");
		registerShapeTypeIcon("PMReceive", PMReceiveIcon.class, "icons/JALTATOR/diagram/processmapdiagram/Receive.png");
		registerShapeTypeIcon("PMSend", PMSendIcon.class, "icons/JALTATOR/diagram/processmapdiagram/Send.png");
		registerShapeTypeIcon("Polygon", PolygonIcon.class, "icons/JALTATOR/diagram/Polygon.png");
		registerShapeTypeIcon("Rectangle", RectangleIcon.class, "icons/JALTATOR/diagram/RoundedRectangle.png");
		// The three RestResource types are registered with a class and no path, so they get no
		// entry in the generated path table.
		registerShapeTypeIcon("RestResource", RestResourceIcon.class);
		registerShapeTypeIcon("RestResourceRequestBody", RestResourceIcon.class);
		registerShapeTypeIcon("RestResourceResponseBody", RestResourceIcon.class);
		registerShapeTypeIcon("RoleBinding", RoleBindingIcon.class, "icons/JALTATOR/diagram/servicesarchitecturediagram/RoleBinding.png");
		registerShapeTypeIcon("RQRefine", RQRefineIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Refine.png");
		registerShapeTypeIcon("RQTrace", RQTraceIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Trace.png");
		// The shape editor types take their path from IconIds constants rather than string
		// literals, and several type names share one constant, for example SERoundedRectangle and
		// SERoundRectangleShape.
		registerShapeTypeIcon("SEVPRectangle", IconIds.rectangleShape);
		registerShapeTypeIcon("SEArc", IconIds.arc);
		registerShapeTypeIcon("SEBezierSurfaceTextShape", IconIds.bezierSurfaceText);
		registerShapeTypeIcon("SEChord", IconIds.chord);
		registerShapeTypeIcon("SECurveShape", "icons/JALTATOR/diagram/FreehandShapes.png");
		registerShapeTypeIcon("SEDiamond", IconIds.diamond);
		registerShapeTypeIcon("SEDoubleArrowShape", IconIds.doubleArrow);
		registerShapeTypeIcon("SEEllipse", IconIds.ellipse);
		registerShapeTypeIcon("SEHexagon", IconIds.hexagon);
		registerShapeTypeIcon("SEIsoscelesTrapezoid", IconIds.isoscelesTrapezoid);
		registerShapeTypeIcon("SEIsoscelesTriangle", IconIds.isoscelesTriangle);
		registerShapeTypeIcon("SELabelLine", IconIds.labelLine);
		registerShapeTypeIcon("SEParallelogram", IconIds.parallelogram);
		registerShapeTypeIcon("SEPie", IconIds.pie);
		registerShapeTypeIcon("SERectangleShape", IconIds.rectangleShape);
		registerShapeTypeIcon("SERegularPolygonShape", IconIds.regularPolygon);
		registerShapeTypeIcon("SERoundedRectangle", IconIds.roundedRectangle);
		registerShapeTypeIcon("SERoundRectangleShape", IconIds.roundedRectangle);
		registerShapeTypeIcon("SESingleArrowShape", IconIds.singleArrow);
		registerShapeTypeIcon("SESpiralShape", IconIds.spiral);
		registerShapeTypeIcon("SEText", IconIds.text);
		registerShapeTypeIcon("SETrapezoid", IconIds.trapezoid);
		registerShapeTypeIcon("Stereotype", StereotypeIcon.class, "icons/JALTATOR/diagram/Stereotype.png");
		registerShapeTypeIcon("StructuredActivityRegion", StructuredActivityRegionIcon.class, "icons/JALTATOR/diagram/activitydiagram/Region.png");
		registerShapeTypeIcon("StructuredConnector", ConnectorIcon.class, "icons/JALTATOR/diagram/Connector.png");
		registerShapeTypeIcon("SubConversation", "icons/JALTATOR/diagram/conversationdiagram/SubConversationShape.png");
		registerShapeTypeIcon("SubLevelInFlow", SubLevelInFlowIcon.class);
		registerShapeTypeIcon("SubLevelOutFlow", SubLevelOutFlowIcon.class);
		registerShapeTypeIcon("SysMLActivityBlock", SysMLActivityBlockIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ActivityBlock.png");
		registerShapeTypeIcon("SysMLAllocate", "icons/JALTATOR/diagram/Allocate.png");
		// This call is made here, between SysMLAllocate and SysMLAssociationBlock, so any type it
		// registers that is also registered later in this method is overwritten by the later call.
		registerInformationFlowsShapeTypeIcons();
		registerShapeTypeIcon("SysMLAssociationBlock", SysMLAssociationBlockIcon.class, "icons/JALTATOR/diagram/internalblockdiagram/BindingConnector.png");
		registerShapeTypeIcon("SysMLBindingConnector", SysMLAssociationBlockIcon.class, "icons/JALTATOR/diagram/parametricdiagram/BindingConnector.png");
		registerShapeTypeIcon("SysMLBlock", SysMLBlockIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/Block.png");
		registerShapeTypeIcon("SysMLConstraintBlock", SysMLConstraintBlockIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ConstraintBlock.png");
		registerShapeTypeIcon("SysMLConstraintParameter", SysMLConstraintParameterIcon.class, "icons/JALTATOR/diagram/parametricdiagram/ConstraintParameter.png");
		registerShapeTypeIcon("SysMLConstraintProperty", SysMLConstraintPropertyIcon.class, "icons/JALTATOR/diagram/parametricdiagram/ConstraintProperty.png");
		registerShapeTypeIcon("SysMLCopy", SysMLCopyIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Copy.png");
		registerShapeTypeIcon("SysMLFlowPort", SysMLFlowPortIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/FlowPort.png");
		registerShapeTypeIcon("SysMLFlowSpecification", SysMLFlowSpecificationIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/FlowSpecification.png");
		registerShapeTypeIcon("SysMLItemFlow", SysMLItemFlowIcon.class, "icons/JALTATOR/diagram/internalblockdiagram/ItemFlow.png");
		registerShapeTypeIcon("SysMLNamespaceCompartment", SysMLNamespaceCompartmentIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/NamespaceCompartment.png");
		registerShapeTypeIcon("SysMLParticipantProperty", SysMLParticipantPropertyIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ParticipantProperty.png");
		registerShapeTypeIcon("SysMLPartProperty", SysMLPartPropertyIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/PartProperty.png");
		registerShapeTypeIcon("SysMLProperty", SysMLPropertyIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/Property.png");
		registerShapeTypeIcon("SysMLQuantityKind", SysMLQuantityKindIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/QuantityKind.png");
		registerShapeTypeIcon("SysMLReferenceProperty", SysMLReferencePropertyIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ReferenceProperty.png");
		registerShapeTypeIcon("SysMLSignal", SysMLSignalIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/Signal.png");
		registerShapeTypeIcon("SysMLStructureCompartment", SysMLStructureCompartmentIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/StructureCompartment.png");
		registerShapeTypeIcon("SysMLUnit", SysMLUnitIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/Unit.png");
		registerShapeTypeIcon("SysMLValueProperty", SysMLValuePropertyIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ValueProperty.png");
		registerShapeTypeIcon("SysMLValueType", SysMLValueTypeIcon.class, "icons/JALTATOR/diagram/blockdefinitiondiagram/ValueType.png");
		registerShapeTypeIcon("TimeConstraint", TimeConstraintIcon.class, "icons/JALTATOR/diagram/sequencediagram/TimeConstraint.png");
		registerShapeTypeIcon("UIButton", "icons/JALTATOR/diagram/userinterface/Button.png");
		registerShapeTypeIcon("UICheckBox", "icons/JALTATOR/diagram/userinterface/CheckBox.png");
		registerShapeTypeIcon("UIComboBox", "icons/JALTATOR/diagram/userinterface/ComboBox.png");
		registerShapeTypeIcon("UIFrame", "icons/JALTATOR/diagram/userinterface/Frame.png");
		registerShapeTypeIcon("UILabel", "icons/JALTATOR/diagram/userinterface/Label.png");
		registerShapeTypeIcon("UIList", "icons/JALTATOR/diagram/userinterface/List.png");
		registerShapeTypeIcon("UIMenubar", "icons/JALTATOR/diagram/userinterface/Menubar.png");
		registerShapeTypeIcon("UIPanel", "icons/JALTATOR/diagram/userinterface/Panel.png");
		registerShapeTypeIcon("UIPasswordField", "icons/JALTATOR/diagram/userinterface/PasswordField.png");
		registerShapeTypeIcon("UIProgressBar", "icons/JALTATOR/diagram/userinterface/ProgressBar.png");
		registerShapeTypeIcon("UIRadioButton", "icons/JALTATOR/diagram/userinterface/RadioButton.png");
		registerShapeTypeIcon("UIScrollBar", "icons/JALTATOR/diagram/userinterface/VerticalScrollBar.png");
		registerShapeTypeIcon("UISeparator", "icons/JALTATOR/diagram/userinterface/Separator.png");
		registerShapeTypeIcon("UISlider", "icons/JALTATOR/diagram/userinterface/Slider.png");
		registerShapeTypeIcon("UISpinner", "icons/JALTATOR/diagram/userinterface/Spinner.png");
		registerShapeTypeIcon("UITabbedHeader", "icons/JALTATOR/diagram/userinterface/TabbedHeader.png");
		registerShapeTypeIcon("UITable", "icons/JALTATOR/diagram/userinterface/Table.png");
		registerShapeTypeIcon("UITextArea", "icons/JALTATOR/diagram/userinterface/TextArea.png");
		registerShapeTypeIcon("UITextField", "icons/JALTATOR/diagram/userinterface/TextField.png");
		registerShapeTypeIcon("UIToggleButton", "icons/JALTATOR/diagram/userinterface/ToggleButton.png");
		registerShapeTypeIcon("UITree", "icons/JALTATOR/diagram/userinterface/Tree.png");
		registerShapeTypeIcon("UIWebButtonInput", "icons/JALTATOR/diagram/userinterface/WCButtonInput.png");
		registerShapeTypeIcon("UIWebCheckBoxInput", "icons/JALTATOR/diagram/userinterface/WCCheckBox.png");
		registerShapeTypeIcon("UIWebComboBox", "icons/JALTATOR/diagram/userinterface/WCComboBox.png");
		registerShapeTypeIcon("UIWebFileInput", "icons/JALTATOR/diagram/userinterface/WCFileInput.png");
		registerShapeTypeIcon("UIWebLabel", "icons/JALTATOR/diagram/userinterface/WCLabel.png");
		registerShapeTypeIcon("UIWebList", "icons/JALTATOR/diagram/userinterface/WCList.png");
		registerShapeTypeIcon("UIWebPanel", "icons/JALTATOR/diagram/userinterface/WCPanel.png");
		registerShapeTypeIcon("UIWebPasswordInput", "icons/JALTATOR/diagram/userinterface/WCPasswordField.png");
		registerShapeTypeIcon("UIWebRadioInput", "icons/JALTATOR/diagram/userinterface/WCRadioButton.png");
		registerShapeTypeIcon("UIWebResetInput", "icons/JALTATOR/diagram/userinterface/WCResetButtonInput.png");
		registerShapeTypeIcon("UIWebSubmitInput", "icons/JALTATOR/diagram/userinterface/WCSubmitButtonInput.png");
		registerShapeTypeIcon("UIWebTextArea", "icons/JALTATOR/diagram/userinterface/WCTextArea.png");
		registerShapeTypeIcon("UIWebTextInput", "icons/JALTATOR/diagram/userinterface/WCTextField.png");
		registerShapeTypeIcon("EntityBeanClass", EntityBeanClassIcon.class, "icons/JALTATOR/diagram/ejbdiagram/EntityBean.png");
		registerShapeTypeIcon("EntityBeanPrimaryKeyLink", "icons/JALTATOR/diagram/Association.png");
		registerShapeTypeIcon("ManyToManyAssociation", "icons/JALTATOR/diagram/ejbdiagram/ManyToManyAssociation.png");
		registerShapeTypeIcon("BiDirectionalManyToManyAssociation", "icons/JALTATOR/diagram/ejbdiagram/ManyToManyBiDirAssociation.png");
		registerShapeTypeIcon("ManyToOneAssociation", "icons/JALTATOR/diagram/ejbdiagram/ManyToOneAssociation.png");
		registerShapeTypeIcon("MessageDrivenBeanClass", "icons/JALTATOR/diagram/ejbdiagram/MessageDrivenBean.png");
		registerShapeTypeIcon("OneToManyAssociation", "icons/JALTATOR/diagram/ejbdiagram/OneToManyAssociation.png");
		registerShapeTypeIcon("BiDirectionalOneToManyAssociation", "icons/JALTATOR/diagram/ejbdiagram/OneToManyBiDirAssociation.png");
		registerShapeTypeIcon("OneToOneAssociation", "icons/JALTATOR/diagram/ejbdiagram/OneToOneAssociation.png");
		registerShapeTypeIcon("BiDirectionalOneToOneAssociation", "icons/JALTATOR/diagram/ejbdiagram/OneToOneBiDirAssociation.png");
		registerShapeTypeIcon("SessionBeanClass", "icons/JALTATOR/diagram/ejbdiagram/SessionBean.png");
		registerShapeTypeIcon("DBForeignKey", DBForeignKeyIcon.class, "icons/JALTATOR/diagram/erdiagram/OneToManyRelationship.png");
		registerShapeTypeIcon("DBSequence", DBSequenceIcon.class, "icons/JALTATOR/diagram/erdiagram/DBSequence.png");
		registerShapeTypeIcon("DBTable", DBTableIcon.class, "icons/JALTATOR/diagram/erdiagram/Entity.png");
		registerShapeTypeIcon("DBView", DBViewIcon.class, "icons/JALTATOR/diagram/erdiagram/DBView.png");
		registerShapeTypeIcon("ManyToManyRelationship", ManyToManyRelationshipIcon.class, "icons/JALTATOR/diagram/erdiagram/ManyToManyRelationship.png");
		registerShapeTypeIcon("ManyToOneRelationship", ManyToOneRelationshipIcon.class, "icons/JALTATOR/diagram/erdiagram/OneToManyRelationship.png");
		registerShapeTypeIcon("OneToManyRelationship", DBForeignKeyIcon.class, "icons/JALTATOR/diagram/erdiagram/OneToManyRelationship.png");
		registerShapeTypeIcon("OneToOneRelationship", OneToOneRelationshipIcon.class, "icons/JALTATOR/diagram/erdiagram/OneToOneRelationship.png");
		registerShapeTypeIcon("ProcedureContainer", ProcedureContainerIcon.class, "icons/JALTATOR/diagram/erdiagram/StoredProceduresContainer.png");
		registerShapeTypeIcon("ProcedureResultSet", ProcedureResultSetIcon.class, "icons/JALTATOR/diagram/erdiagram/ResultSet.png");
		registerShapeTypeIcon("Activation", "icons/JALTATOR/diagram/sequencediagram/Activation.png");
		registerShapeTypeIcon("AltCombinedFragment", AltCombinedFragmentIcon.class, "icons/JALTATOR/diagram/sequencediagram/CombinedFragmentAlt.png");
		registerShapeTypeIcon("BoundaryInteractionLifeline", BoundaryInteractionLifelineIcon.class, "icons/JALTATOR/diagram/sequencediagram/BoundaryLifeLine.png");
		registerShapeTypeIcon("CallMessage", CallMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/CallMessage.png");
		registerShapeTypeIcon("CombinedFragment", "icons/JALTATOR/diagram/sequencediagram/CombinedFragmentAlt.png");
		registerShapeTypeIcon("Concurrent", ConcurrentIcon.class, "icons/JALTATOR/diagram/sequencediagram/Concurrent.png");
		registerShapeTypeIcon("Continuation", ContinuationIcon.class, "icons/JALTATOR/diagram/sequencediagram/Continuation.png");
		registerShapeTypeIcon("ControlInteractionLifeline", ControlInteractionLifelineIcon.class, "icons/JALTATOR/diagram/sequencediagram/ControlLifeLine.png");
		registerShapeTypeIcon("CreateMessage", SequenceCreateMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/CreateObjectMessage.png");
		registerShapeTypeIcon("DestroyMessage", DestroyMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/DestroyMssage.png");
		registerShapeTypeIcon("DurationMessage", SequenceDurationMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/DurationMessage.png");
		registerShapeTypeIcon("EntityInteractionLifeline", EntityInteractionLifelineIcon.class, "icons/JALTATOR/diagram/sequencediagram/EntityLifeLine.png");
		registerShapeTypeIcon("Frame", FrameIcon.class, "icons/JALTATOR/diagram/sequencediagram/SequenceFrame.png");
		registerShapeTypeIcon("Gate", GateIcon.class, "icons/JALTATOR/diagram/sequencediagram/Gate.png");
		registerShapeTypeIcon("InteractionActor", ActorIcon.class, "icons/JALTATOR/diagram/usecasediagram/Actor.png");
		registerShapeTypeIcon("InteractionLifeLine", InteractionLifeLineIcon.class, "icons/JALTATOR/diagram/sequencediagram/LifeLine.png");
		registerShapeTypeIcon("InteractionOccurrence", InteractionOccurrenceIcon.class, "icons/JALTATOR/diagram/sequencediagram/InteractionOccurrence.png");
		registerShapeTypeIcon("InteractionOperand", "icons/JALTATOR/diagram/sequencediagram/InteractionOperand.png");
		registerShapeTypeIcon("LoopCombinedFragment", LoopCombinedFragmentIcon.class, "icons/JALTATOR/diagram/sequencediagram/CombinedFragmentLoop.png");
		registerShapeTypeIcon("LostFoundMessageEnd", LostFoundMessageEndIcon.class, "icons/JALTATOR/diagram/sequencediagram/Found.png");
		registerShapeTypeIcon("LostMessage", LostMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/Lost.png");
		registerShapeTypeIcon("Message", InteractionMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/ObjectMessage.png");
		registerShapeTypeIcon("RecursiveMessage", SequenceRecursiveMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/Recursive.png");
		registerShapeTypeIcon("ReentrantMessage", ReentrantMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/ReentrantMessage.png");
		registerShapeTypeIcon("ReturnMessage", ReturnMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/ReturnMessage.png");
		registerShapeTypeIcon("SelfMessage", SequenceSelfMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/SelfLink.png");
		registerShapeTypeIcon("SendMessage", SendMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/SendMessage.png");
		registerShapeTypeIcon("SequenceTypeMessage", SequenceTypeMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/SequenceMessage.png");
		registerShapeTypeIcon("TerminateMessage", TerminateMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/TerminateMssage.png");
		registerShapeTypeIcon("UninterpretedMessage", UninterpretedMessageIcon.class, "icons/JALTATOR/diagram/sequencediagram/UninterpretedMessage.png");
		registerShapeTypeIcon("Interaction", InteractionIcon.class, "icons/JALTATOR/diagram/Interaction.png");
		registerShapeTypeIcon("ReversedSysMLItemFlow", ReversedSysMLItemFlowIcon.class, "icons/JALTATOR/diagram/internalblockdiagram/ReversedItemFlow.png");
		registerShapeTypeIcon("BidirectionalMindLink", MindLinkIcon.class, "icons/JALTATOR/diagram/mindmapdiagram/Link.png");
		registerShapeTypeIcon("FromMindLink", FromMindLinkIcon.class, "icons/JALTATOR/diagram/mindmapdiagram/LinkFrom.png");
		registerShapeTypeIcon("ToMindLink", ToMindLinkIcon.class, "icons/JALTATOR/diagram/mindmapdiagram/LinkTo.png");
		registerShapeTypeIcon("AttributeColumnMapping", "icons/JALTATOR/diagram/ormdiagram/AttributeColumnMapping.png");
		registerShapeTypeIcon("ClassEntityMapping", ClassEntityMappingIcon.class, "icons/JALTATOR/diagram/ormdiagram/ClassEntityMapping.png");
		registerShapeTypeIcon("ORMContainer", ORMContainerIcon.class, "icons/JALTATOR/diagram/ormdiagram/ORMContainer.png");
		registerShapeTypeIcon("AbstractPersistableClass", AbstractPersistableClassIcon.class, "icons/JALTATOR/diagram/classdiagram/ClassORMAbstract.png");
		registerShapeTypeIcon("ORMComponentClass", "icons/JALTATOR/diagram/classdiagram/ClassORMComponent.png");
		registerShapeTypeIcon("ORMParameterizedTypeClass", ORMParameterizedTypeClassIcon.class, "icons/JALTATOR/diagram/classdiagram/ClassORMParaType.png");
		registerShapeTypeIcon("ORMPersistableClass", ORMPersistableClassIcon.class, "icons/JALTATOR/diagram/classdiagram/ClassORM.png");
		registerShapeTypeIcon("ORMUserTypeClass", ORMUserTypeClassIcon.class, "icons/JALTATOR/diagram/classdiagram/ClassORMUserType.png");
		registerShapeTypeIcon("InstanceSpecification", ComponentObjectIcon.class, "icons/JALTATOR/diagram/InstanceSpecification.png");
		registerShapeTypeIcon("diagramContainment", diagramContainmentIcon.class, "icons/JALTATOR/diagram/DiagramContainment.png");
		registerShapeTypeIcon("DiagramOverview", DiagramOverviewIcon.class, "icons/JALTATOR/diagram/DiagramOverview.png");
		registerShapeTypeIcon("SysMLConform", SysMLConformIcon.class, "icons/JALTATOR/diagram/packagediagram/Conform.png");
		registerShapeTypeIcon("SysMLView", SysMLViewIcon.class, "icons/JALTATOR/diagram/packagediagram/PackageView.png");
		registerShapeTypeIcon("SysMLViewpoint", SysMLViewpointIcon.class, "icons/JALTATOR/diagram/packagediagram/Viewport.png");
		registerShapeTypeIcon("Requirement", RequirementIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Requirement.png");
		registerShapeTypeIcon("RequirementDerive", RequirementDeriveIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Derive.png");
		registerShapeTypeIcon("RequirementModel", RequirementModelIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Model.png");
		registerShapeTypeIcon("Satisfy", SatisfyIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Satisfy.png");
		registerShapeTypeIcon("TestCase", TestCaseIcon.class, "icons/JALTATOR/diagram/requirementdiagram/TestCase.png");
		registerShapeTypeIcon("Verify", VerifyIcon.class, "icons/JALTATOR/diagram/requirementdiagram/Verify.png");
		registerShapeTypeIcon("ObjectActor", "icons/JALTATOR/diagram/usecasediagram/Actor.png");
		registerShapeTypeIcon("SequenceConcurrent", "icons/JALTATOR/diagram/sequencediagram/Concurrent.png");
		registerShapeTypeIcon("SequenceCreateMessage", "icons/JALTATOR/diagram/sequencediagram/CreateObjectMessage.png");
		registerShapeTypeIcon("SequenceDurationMessage", "icons/JALTATOR/diagram/sequencediagram/DurationMessage.png");
		registerShapeTypeIcon("SequenceFrame", "icons/JALTATOR/diagram/sequencediagram/SequenceFrame.png");
		registerShapeTypeIcon("SequenceMessage", "icons/JALTATOR/diagram/sequencediagram/ObjectMessage.png");
		registerShapeTypeIcon("SequenceObject", "icons/JALTATOR/diagram/sequencediagram/LifeLine.png");
		registerShapeTypeIcon("SequenceRecursiveMessage", "icons/JALTATOR/diagram/sequencediagram/Recursive.png");
		registerShapeTypeIcon("SequenceSelfMessage", "icons/JALTATOR/diagram/sequencediagram/SelfLink.png");
		registerShapeTypeIcon("SynchMessage", "icons/JALTATOR/diagram/AnchorToNote.png");
		registerShapeTypeIcon("ArcAltaLixShape", ArcAltaLixShapeIcon.class, IconIds.arc);
		registerShapeTypeIcon("ArrowAltaLixShape", ArrowAltaLixShapeIcon.class, IconIds.singleArrow);
		registerShapeTypeIcon("CalligraphicToolAltaLixShape", CalligraphicToolAltaLixShapeIcon.class, IconIds.calligraphic);
		registerShapeTypeIcon("ChordAltaLixShape", ChordAltaLixShapeIcon.class, IconIds.chord);
		registerShapeTypeIcon("ConnectorAltaLixShape", ConnectorAltaLixShapeIcon.class, IconIds.connector);
		registerShapeTypeIcon("DiamondAltaLixShape", DiamondAltaLixShapeIcon.class, IconIds.diamond);
		registerShapeTypeIcon("EllipseAltaLixShape", EllipseAltaLixShapeIcon.class, IconIds.ellipse);
		registerShapeTypeIcon("HexagonAltaLixShape", HexagonAltaLixShapeIcon.class, IconIds.hexagon);
		registerShapeTypeIcon("IsoscelesTrapezoidAltaLixShape", IsoscelesTrapezoidAltaLixShapeIcon.class, IconIds.isoscelesTrapezoid);
		registerShapeTypeIcon("IsoscelesTriangleAltaLixShape", IsoscelesTriangleAltaLixShapeIcon.class, IconIds.isoscelesTriangle);
		registerShapeTypeIcon("LabelLineAltaLixShape", LabelLineAltaLixShapeIcon.class, IconIds.labelLine);
		registerShapeTypeIcon("LineAltaLixShape", LineAltaLixShapeIcon.class, IconIds.line);
		registerShapeTypeIcon("ParallelogramAltaLixShape", ParallelogramAltaLixShapeIcon.class, IconIds.parallelogram);
		registerShapeTypeIcon("PathEllipseeAltaLixShape", PathEllipseeAltaLixShapeIcon.class, IconIds.pathEllipse);
		registerShapeTypeIcon("PathRectangleAltaLixShape", PathRectangleAltaLixShapeIcon.class, IconIds.pathRectangle);
		registerShapeTypeIcon("PencilAltaLixShape", PencilAltaLixShapeIcon.class, IconIds.pencil);
		registerShapeTypeIcon("PenAltaLixShape", PenAltaLixShapeIcon.class, IconIds.pen);
		registerShapeTypeIcon("PieAltaLixShape", PieAltaLixShapeIcon.class, IconIds.pie);
		registerShapeTypeIcon("RectangleAltaLixShape", RectangleAltaLixShapeIcon.class, IconIds.rectangleShape);
		registerShapeTypeIcon("RegularPolygonAltaLixShape", RegularPolygonAltaLixShapeIcon.class, IconIds.regularPolygon);
		registerShapeTypeIcon("RoundedRectangle2ShapeEditorShape", RoundedRectangleAltaLixShapeIcon.class, IconIds.roundedRectangle);
		registerShapeTypeIcon("RoundedRectangleAltaLixShape", RoundedRectangleAltaLixShapeIcon.class, IconIds.roundedRectangle);
		registerShapeTypeIcon("SpeechBubbleAltaLixShape", IconIds.speechBubble);
		registerShapeTypeIcon("SpiralAltaLixShape", SpiralAltaLixShapeIcon.class, IconIds.spiral);
		registerShapeTypeIcon("TextAltaLixShape", TextAltaLixShapeIcon.class, IconIds.text);
		registerShapeTypeIcon("TrapezoidAltaLixShape", TrapezoidAltaLixShapeIcon.class, IconIds.trapezoid);
		registerShapeTypeIcon("TwoHeadArrowAltaLixShape", TwoHeadArrowAltaLixShapeIcon.class, IconIds.doubleArrow);
		registerShapeTypeIcon("WordArtAltaLixShape", WordArtAltaLixShapeIcon.class, IconIds.bezierSurfaceText);
		registerShapeTypeIcon("SoaMLAgent", SoaMLAgentIcon.class, "icons/JALTATOR/diagram/participantdiagram/Agent.png");
		registerShapeTypeIcon("SoaMLCapability", SoaMLCapabilityIcon.class, "icons/JALTATOR/diagram/servicecontractdiagram/Capability.png");
		registerShapeTypeIcon("SoaMLCatalog", SoaMLCatalogIcon.class, "icons/JALTATOR/diagram/categorizationdiagram/Catalog.png");
		registerShapeTypeIcon("SoaMLCategorization", SoaMLCategorizationIcon.class, "icons/JALTATOR/diagram/categorizationdiagram/Categorization.png");
		registerShapeTypeIcon("SoaMLCategory", SoaMLCategoryIcon.class, "icons/JALTATOR/diagram/categorizationdiagram/Category.png");
		registerShapeTypeIcon("SoaMLCategoryValue", SoaMLCategoryValueIcon.class, "icons/JALTATOR/diagram/categorizationdiagram/CategoryValue.png");
		registerShapeTypeIcon("SoaMLConsumer", SoaMLConsumerIcon.class, "icons/JALTATOR/diagram/servicecontractdiagram/Consumer.png");
		registerShapeTypeIcon("SoaMLExpose", SoaMLExposeIcon.class, "icons/JALTATOR/diagram/servicesarchitecturediagram/Expose.png");
		registerShapeTypeIcon("SoaMLExternalParticipant", PropertyIcon.class, "icons/JALTATOR/diagram/compositestructure/Property.png");
		registerShapeTypeIcon("SoaMLInterface", InterfaceClassIcon.class, "icons/JALTATOR/diagram/classdiagram/ClassInterface.png");
		registerShapeTypeIcon("SoaMLInternalParticipant", PartIcon.class, "icons/JALTATOR/diagram/compositestructure/Part.png");
		registerShapeTypeIcon("SoaMLInternalRole", PartIcon.class, "icons/JALTATOR/diagram/compositestructure/Part.png");
		registerShapeTypeIcon("SoaMLMessageType", SoaMLMessageTypeIcon.class, "icons/JALTATOR/diagram/servicesarchitecturediagram/MessageType.png");
		registerShapeTypeIcon("SoaMLMilestone", SoaMLMilestoneIcon.class, "icons/JALTATOR/diagram/servicesarchitecturediagram/Milestone.png");
		registerShapeTypeIcon("SoaMLParticipant", SoaMLParticipantIcon.class, "icons/JALTATOR/diagram/participantdiagram/Participant.png");
		registerShapeTypeIcon("SoaMLProvider", SoaMLProviderIcon.class, "icons/JALTATOR/diagram/servicecontractdiagram/Provider.png");
		registerShapeTypeIcon("SoaMLRequestPort", SoaMLRequestPortIcon.class, "icons/JALTATOR/diagram/participantdiagram/RequestPort.png");
		registerShapeTypeIcon("SoaMLServicesArchitecture", SoaMLServicesArchitectureIcon.class, "icons/JALTATOR/diagram/servicesarchitecturediagram/ServicesArchitecture.png");
		registerShapeTypeIcon("SoaMLServiceChannel", SoaMLServiceChannelIcon.class, "icons/JALTATOR/diagram/participantdiagram/ServiceChannel.png");
		registerShapeTypeIcon("SoaMLServiceContract", SoaMLServiceContractIcon.class, "icons/JALTATOR/diagram/servicecontractdiagram/ServiceContract.png");
		registerShapeTypeIcon("SoaMLServiceContractUse", SoaMLServiceContractUseIcon.class, "icons/JALTATOR/diagram/servicesarchitecturediagram/ServiceContractUse.png");
		registerShapeTypeIcon("SoaMLServiceInterface", SoaMLServiceInterfaceIcon.class, "icons/JALTATOR/diagram/serviceinterfacediagram/ServiceInterface.png");
		registerShapeTypeIcon("SoaMLServicePort", SoaMLServicePortIcon.class, "icons/JALTATOR/diagram/participantdiagram/ServicePort.png");
		registerShapeTypeIcon("CallState", "icons/JALTATOR/diagram/CallState.gif");
		registerShapeTypeIcon("Choice", ChoiceIcon.class, "icons/JALTATOR/diagram/statediagram/Choice.png");
		registerShapeTypeIcon("ConcurrentState", "icons/JALTATOR/diagram/ConcurrentState.gif");
		registerShapeTypeIcon("DeepHistory", DeepHistoryIcon.class, "icons/JALTATOR/diagram/statediagram/DeepHistory.png");
		registerShapeTypeIcon("DynamicPoint", "icons/JALTATOR/diagram/DynamicPoint.gif");
		registerShapeTypeIcon("EntryPoint", EntryPointIcon.class, "icons/JALTATOR/diagram/statediagram/EntryPoint.png");
		registerShapeTypeIcon("ExitPoint", ExitPointIcon.class, "icons/JALTATOR/diagram/statediagram/ExitPoint.png");
		registerShapeTypeIcon("FinalState", "icons/JALTATOR/diagram/statediagram/FinalState.png");
		registerShapeTypeIcon("FinalState2", FinalStateIcon.class, "icons/JALTATOR/diagram/statediagram/FinalState.png");
		registerShapeTypeIcon("Fork", StateForkIcon.class, "icons/JALTATOR/diagram/statediagram/Fock.png");
		registerShapeTypeIcon("HistoryState", "icons/JALTATOR/diagram/statediagram/HistoryState.png");
		registerShapeTypeIcon("HorizontalSynchronizationbar", "icons/JALTATOR/diagram/HorizontalBar.gif");
		registerShapeTypeIcon("InitialPseudoState", InitialPseudoStateIcon.class, "icons/JALTATOR/diagram/statediagram/InitialPseudoState.png");
		registerShapeTypeIcon("InitialState", "icons/JALTATOR/diagram/InitialState.gif");
		registerShapeTypeIcon("Join", StateJoinIcon.class, "icons/JALTATOR/diagram/statediagram/Join.png");
		registerShapeTypeIcon("Junction", StateJunctionIcon.class, "icons/JALTATOR/diagram/statediagram/JunctionPoint.png");
		registerShapeTypeIcon("JunctionPoint", "icons/JALTATOR/diagram/statediagram/JunctionPoint.png");
		registerShapeTypeIcon("Region", "icons/JALTATOR/diagram/statediagram/Region.png");
		registerShapeTypeIcon("ShallowHistory", ShallowHistoryIcon.class, "icons/JALTATOR/diagram/statediagram/ShallowHistory.png");
		registerShapeTypeIcon("State2", StateIcon.class, "icons/JALTATOR/diagram/statediagram/State.png");
		registerShapeTypeIcon("State", "icons/JALTATOR/diagram/statediagram/State.png");
		registerShapeTypeIcon("StubState", "icons/JALTATOR/diagram/StubStateHorizontal.gif");
		registerShapeTypeIcon("SubmachineState", "icons/JALTATOR/diagram/statediagram/SubMachineState.png");
		registerShapeTypeIcon("SubmachineState2", SubmachineStateIcon.class, "icons/JALTATOR/diagram/statediagram/SubMachineState.png");
		registerShapeTypeIcon("SynchState", "icons/JALTATOR/diagram/SynchState.gif");
		registerShapeTypeIcon("Terminate", StateTerminateIcon.class, "icons/JALTATOR/diagram/statediagram/Terminate.png");
		registerShapeTypeIcon("Transition", "icons/JALTATOR/diagram/Transition.png");
		registerShapeTypeIcon("Transition2", TransitionIcon.class, "icons/JALTATOR/diagram/Transition.png");
		registerShapeTypeIcon("VerticalSynchronizationbar", "icons/JALTATOR/diagram/VerticalBar.gif");
		registerShapeTypeIcon("Collaboration", CollaborationIcon.class, "icons/JALTATOR/diagram/usecasediagram/UseCaseCollaboration.png");
		registerShapeTypeIcon("SysMLProblem", "icons/JALTATOR/diagram/NoteProblem.png");
		registerShapeTypeIcon("SysMLRationale", "icons/JALTATOR/diagram/NoteRationale.png");
		registerShapeTypeIcon("CandidateItem", "icons/JALTATOR/toolbar/TAClass.png");
		registerShapeTypeIcon("TimingFrame", TimingFrameIcon.class, "icons/JALTATOR/diagram/timingdiagram/Frame.png");
		registerShapeTypeIcon("Actor", ActorIcon.class, "icons/JALTATOR/diagram/usecasediagram/Actor.png");
		registerShapeTypeIcon("Extend", ExtendIcon.class, "icons/JALTATOR/diagram/usecasediagram/Extend.png");
		registerShapeTypeIcon("Include", IncludeIcon.class, "icons/JALTATOR/diagram/usecasediagram/Include.png");
		registerShapeTypeIcon("System", UseCaseSystemIcon.class, "icons/JALTATOR/diagram/usecasediagram/System.png");
		registerShapeTypeIcon("UseCase", UseCaseIcon.class, "icons/JALTATOR/diagram/usecasediagram/UseCase.png");
		registerShapeTypeIcon("HorizontalUIScrollBar", "icons/JALTATOR/diagram/userinterface/HorizontalScrollBar.png");
		registerShapeTypeIcon("VerticalUIScrollBar", "icons/JALTATOR/diagram/userinterface/VerticalScrollBar.png");
		registerShapeTypeIcon("WFAndroidButton", WFAndroidButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Button.png");
		registerShapeTypeIcon("WFAndroidCheckBox", WFAndroidCheckBoxIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/CheckBox.png");
		registerShapeTypeIcon("WFAndroidDialog", WFAndroidDialogIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Dialog.png");
		registerShapeTypeIcon("WFAndroidGridView", WFAndroidGridViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/GridView.png");
		registerShapeTypeIcon("WFAndroidImage", WFWebImageIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Image.png");
		registerShapeTypeIcon("WFAndroidListView", WFAndroidListViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/ListView.png");
		registerShapeTypeIcon("WFAndroidMenu", WFAndroidMenuIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Menu.png");
		registerShapeTypeIcon("WFAndroidPhone", WFAndroidPhoneIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Phone.png");
		registerShapeTypeIcon("WFAndroidProgress", WFAndroidProgressIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Progress.png");
		registerShapeTypeIcon("WFAndroidProgressBar", WFAndroidProgressBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/ProgressBar.png");
		registerShapeTypeIcon("WFAndroidRadioButton", WFAndroidRadioButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/RadioButton.png");
		registerShapeTypeIcon("WFAndroidRankingStar", WFAndroidRankingStarIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/RankingStarIcon.png");
		registerShapeTypeIcon("WFAndroidScreenCapture", ScreenCaptureIcon.class, "icons/JALTATOR/diagram/ScreenCapture.png");
		registerShapeTypeIcon("WFAndroidSeekBar", WFAndroidSeekBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/SeekBar.png");
		registerShapeTypeIcon("WFAndroidSpinner", WFAndroidSpinnerIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Spinner.png");
		registerShapeTypeIcon("WFAndroidSwitch", WFAndroidSwitchIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Switch.png");
		registerShapeTypeIcon("WFAndroidTabHost", WFAndroidTabHostIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/TabHost.png");
		registerShapeTypeIcon("WFAndroidTextField", WFAndroidTextFieldIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/TextField.png");
		registerShapeTypeIcon("WFAndroidToasts", WFAndroidToastsIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/Toasts.png");
		registerShapeTypeIcon("WFAndroidToggleButton", WFAndroidToggleButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/android/ToggleButton.png");
		registerShapeTypeIcon("WFDLine", WFDLineIcon.class, "icons/JALTATOR/diagram/wireframediagram/Line.png");
		registerShapeTypeIcon("WFDOval", WFDOvalIcon.class, "icons/JALTATOR/diagram/wireframediagram/Oval.png");
		registerShapeTypeIcon("WFDPolygon", WFDPolygonIcon.class, "icons/JALTATOR/diagram/wireframediagram/Polygon.png");
		registerShapeTypeIcon("WFDRectangle", WFDRectangleIcon.class, "icons/JALTATOR/diagram/wireframediagram/RoundedRectangle.png");
		registerShapeTypeIcon("WFDesktopAccordionPanel", WFDesktopAccordionPanelIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/AccordionPanel.png");
		registerShapeTypeIcon("WFDesktopDialog", WFDesktopDialogIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Dialog.png");
		registerShapeTypeIcon("WFDesktopFrame", WFDesktopFrameIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/WFDesktopFrame.png");
		registerShapeTypeIcon("WFDesktopMenu", WFDesktopMenuIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Menu.png");
		registerShapeTypeIcon("WFDesktopMenuBar", WFDesktopMenuBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/MenuBar.png");
		registerShapeTypeIcon("WFDesktopPanel", WFDesktopPanelIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Panel.png");
		registerShapeTypeIcon("WFDesktopScrollBar", WFDesktopScrollBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/ScrollBar.png");
		registerShapeTypeIcon("WFDesktopSpinner", WFDesktopSpinnerIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Spinner.png");
		registerShapeTypeIcon("WFDesktopSplitBar", SplitBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/SplitBar.png");
		registerShapeTypeIcon("WFDesktopToolbar", ToolbarIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Toolbar.png");
		registerShapeTypeIcon("WFDesktopTree", TreeIcon.class, "icons/JALTATOR/diagram/wireframediagram/desktop/Tree.png");
		registerShapeTypeIcon("WFIOSActionSheet", WFIOSActionSheetIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/ActionSheet.png");
		registerShapeTypeIcon("WFIOSAlertView", WFIOSAlertViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/AlertView.png");
		registerShapeTypeIcon("WFIOSButton", WFIOSButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Button.png");
		registerShapeTypeIcon("WFIOSCollectionView", WFIOSCollectionViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/CollectionView.png");
		registerShapeTypeIcon("WFIOSDatePicker", WFIOSDatePickerIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/DatePicker.png");
		registerShapeTypeIcon("WFIOSGroupedTableView", WFIOSGroupedTableViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/TableGroupedStyle.png");
		registerShapeTypeIcon("WFIOSImage", WFIOSImageIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Image.png");
		registerShapeTypeIcon("WFIOSPageControl", WFIOSPageControlIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/PageControl.png");
		registerShapeTypeIcon("WFIOSPickerView", WFIOSPickerViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/PickerView.png");
		registerShapeTypeIcon("WFIOSPlainTableView", WFIOSPlainTableViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/TablePlainStyle.png");
		registerShapeTypeIcon("WFIOSProgressView", WFIOSProgressViewIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Progress.png");
		registerShapeTypeIcon("WFIOSScreenCapture", ScreenCaptureIcon.class, "icons/JALTATOR/diagram/ScreenCapture.png");
		registerShapeTypeIcon("WFIOSSearchBar", WFIOSSearchBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/SearchBar.png");
		registerShapeTypeIcon("WFIOSSegmentedControl", WFIOSSegmentedControlIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/SegmentedControl.png");
		registerShapeTypeIcon("WFIOSSlider", WFIOSSliderIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Slider.png");
		registerShapeTypeIcon("WFIOSSplitView", "icons/JALTATOR/diagram/wireframediagram/iOS/SplitView.png");
		registerShapeTypeIcon("WFIOSStepper", WFIOSStepperIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Stepper.png");
		registerShapeTypeIcon("WFIOSSwitch", WFIOSSwitchIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Switch.png");
		registerShapeTypeIcon("WFIOSTabBar", "icons/JALTATOR/diagram/wireframediagram/iOS/TabBar.png");
		registerShapeTypeIcon("WFIOSTextField", WFIOSTextFieldIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/TextField.png");
		registerShapeTypeIcon("WFIOSToolbar", "icons/JALTATOR/diagram/wireframediagram/iOS/Toolbar.png");
		registerShapeTypeIcon("WFIPadActionSheet", WFIPadActionSheetIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/ActionSheetPopover.png");
		registerShapeTypeIcon("WFIPadPopover", WFIPadPopoverIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/Popover.png");
		registerShapeTypeIcon("WFIPad", WFIPadIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/iPad.png");
		registerShapeTypeIcon("WFIPhone", WFIPhoneIcon.class, "icons/JALTATOR/diagram/wireframediagram/iOS/iPhone.png");
		registerShapeTypeIcon("WFWebAnnotation", WFWebAnnotationIcon.class, "icons/JALTATOR/diagram/wireframediagram/Annotation.png");
		registerShapeTypeIcon("WFWebBrowser", "icons/JALTATOR/diagram/wireframediagram/web/Browser.png");
		registerShapeTypeIcon("WFWebButton", WFWebButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Button.png");
		registerShapeTypeIcon("WFWebCheckBox", WFWebCheckBoxIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Checkbox.png");
		registerShapeTypeIcon("WFWebComboBox", WFWebComboBoxIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/ComboBox.png");
		registerShapeTypeIcon("WFWebDatePicker", WFWebDatePickerIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/DatePicker.png");
		registerShapeTypeIcon("WFWebImage", WFWebImageIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Image.png");
		registerShapeTypeIcon("WFWebLabel", WFWebLabelIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Label.png");
		registerShapeTypeIcon("WFWebPanel", WFWebPanelIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Panel.png");
		registerShapeTypeIcon("WFWebProgressBar", WFWebProgressBarIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/ProgressBar.png");
		registerShapeTypeIcon("WFWebRadioButton", WFWebRadioButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/RadioButton.png");
		registerShapeTypeIcon("WFWebScreenCapture", ScreenCaptureIcon.class, "icons/JALTATOR/diagram/ScreenCapture.png");
		registerShapeTypeIcon("WFWebTable", WFWebTableIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/Table.png");
		registerShapeTypeIcon("WFWebTextField", WFWebTextFieldIcon.class, "icons/JALTATOR/diagram/wireframediagram/web/TextField.png");
		registerShapeTypeIcon("WFBootstrapBadge", WFBootstrapBadgeIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Badge.png");
		registerShapeTypeIcon("WFBootstrapBreadcrumb", WFBootstrapBreadcrumbIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Breadcrumb.png");
		registerShapeTypeIcon("WFBootstrapButton", WFBootstrapButtonIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Button.png");
		registerShapeTypeIcon("WFBootstrapButtonGroup", WFBootstrapButtonGroupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/ButtonGroup.png");
		registerShapeTypeIcon("WFBootstrapDropdown", WFBootstrapDropdownIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Dropdown.png");
		registerShapeTypeIcon("WFBootstrapInputGroup", WFBootstrapInputGroupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/InputGroup.png");
		registerShapeTypeIcon("WFBootstrapListGroup", WFBootstrapListGroupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/ListGroup.png");
		registerShapeTypeIcon("WFBootstrapPanel", WFBootstrapPanelIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Panel.png");
		registerShapeTypeIcon("WFBootstrapPopup", WFBootstrapPopupIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Popup.png");
		registerShapeTypeIcon("WFBootstrapTab", WFBootstrapTabIcon.class, "icons/JALTATOR/diagram/wireframediagram/bootstrap/Tab.png");
		// -------------------

		for (int i = OverviewDiagramUI.shapeTypes.length - 1; i >= 0; i--) {
			String aType = OverviewDiagramUI.shapeTypes[i];
			// The three OverviewDiagramUI arrays are read with the same index, so they must be
			// equal in length and in order. An entry may have a class, a path, both or neither,
			// and a null slot is skipped so that it does not erase an earlier registration.
			if (OverviewDiagramUI.shapeTypeIcons[i] != null) {
				registerShapeTypeIcon(aType, OverviewDiagramUI.shapeTypeIcons[i]);
			}
			if (OverviewDiagramUI.shapeTypeIconPaths[i] != null) {
				registerShapeTypeIcon(aType, OverviewDiagramUI.shapeTypeIconPaths[i]);
			}
		}

		// These two registrations follow the OverviewDiagramUI loop, so they take effect even if
		// that loop registered the same type names.
		registerShapeTypeIcon("BitmapShape", "images/bitmapIcon.gif");
		registerShapeTypeIcon("SVGShape", "images/svgIcon.gif");

		registerCMMNDiagramShapeTypeIcons();

		registerPERTShapeIcons();

		registerDocumentationCabinetShapeIcons();

		// --------------------------
		writer.println("\tpublic void initShapeTypeIconTable(ClassNameRegistry aShapeTypeIconClassTable, Hashtable<String, String> aShapeTypeIconPathTable) {");
		// Keys are sorted before they are written, so the generated source is the same from run to
		// run even though Hashtable iteration order is not fixed. A class lookup is emitted only
		// for types that were given a class, which is why the class table can hold fewer keys than
		// the path table.
		for (String key : sortKey(_shapeTypeIconClassTable.keySet())) {
			// Each key and class name is written directly between quotes with no escaping, so a
			// shape type name holding a quote or backslash would produce source that does not
			// compile.
			writer.println("\t\taShapeTypeIconClassTable.putClassName(\"" + key + "\", \"" + _shapeTypeIconClassTable.get(key).getName() + "\");");
		}
		for (String key : sortKey(_shapeTypeIconPathTable.keySet())) {
			// Paths are written as string literals without escaping in the same way.
			writer.println("\t\taShapeTypeIconPathTable.put(\"" + key + "\", \"" + _shapeTypeIconPathTable.get(key) + "\");");
		}
		writer.println("\t}\r\n");
	}

	/**
	 * Each physical AlvoTor type gets both an icon class and a path. The key equals the class's
	 * simple name.
	 */
	private void registerAlvoTorPhysicalShapeTypeIcons() {
		this.registerShapeTypeIcon("AlvoTorEquipment", AlvoTorEquipment.class, "icons/JALTATOR/diagram/archimatediagram/Equipment.png");
		this.registerShapeTypeIcon("AlvoTorFacility", AlvoTorFacility.class, "icons/JALTATOR/diagram/archimatediagram/Facility.png");
		this.registerShapeTypeIcon("AlvoTorMaterial", AlvoTorMaterial.class, "icons/JALTATOR/diagram/archimatediagram/Material.png");
		this.registerShapeTypeIcon("AlvoTorDistributionNetworkBox", AlvoTorDistributionNetworkBox.class, "icons/JALTATOR/diagram/archimatediagram/DistributionNetworkBox.png");
		this.registerShapeTypeIcon("AlvoTorDistributionNetwork", AlvoTorDistributionNetwork.class, "icons/JALTATOR/diagram/archimatediagram/DistributionNetwork.png");
	}

	private void registerAlvoTorStrategyShapeTypeIcons() {
		this.registerShapeTypeIcon("AlvoTorResource", AlvoTorResource.class, "icons/JALTATOR/diagram/archimatediagram/Resource.png");
		this.registerShapeTypeIcon("AlvoTorCapability", AlvoTorCapability.class, "icons/JALTATOR/diagram/archimatediagram/Capability.png");
		this.registerShapeTypeIcon("AlvoTorCourseOfAction", AlvoTorCourseOfAction.class, "icons/JALTATOR/diagram/archimatediagram/CourseOfAction.png");
	}

	/**
	 * Registers every CMMN shape, partly through helper methods. All keys are distinct, so the
	 * call order does not change the final table contents; it only keeps related shapes grouped.
	 */
	private void registerCMMNDiagramShapeTypeIcons() {
		this.registerShapeTypeIcon("CMMNCasePlanModel", CMMNCasePlanModel.class, "icons/JALTATOR/diagram/cmmn/CMMNCasePlanModel.png");
		this.registerShapeTypeIcon("CMMNCaseFileItem", CMMNCaseFileItem.class, "icons/JALTATOR/diagram/cmmn/CMMNCaseFileItem.png");
		this.registerShapeTypeIcon("CMMNStage", CMMNStage.class, "icons/JALTATOR/diagram/cmmn/CMMNStage.png");
		this.registerCMMNCriterionShapeIcons();
		this.registerShapeTypeIcon("CMMNPlanFragment", CMMNPlanFragment.class, "icons/JALTATOR/diagram/cmmn/CMMNPlanFragment.png");
		this.registerCMMNTaskShapeIcons();
		this.registerShapeTypeIcon("CMMNMilestone", CMMNMilestone.class, "icons/JALTATOR/diagram/cmmn/CMMNMilestone.png");
		this.registerCMMNEventListenerShapeIcons();
		this.registerCMMNPlanItemShapeIcons();
		this.registerCMMNDiscretionaryItemShapeIcons();
		this.registerCMMNOnPartShapeIcons();
		this.registerShapeTypeIcon("CMMNPlanningTable", CMMNPlanningTable.class, "icons/JALTATOR/diagram/cmmn/CMMNPlanningTable.png");
		// The key is "CMMNDiscretionaryAssociation" while the class is
		// CMMNDiscretionaryAssociationShape. Lookups must use the key string, not the class's
		// simple name.
		this.registerShapeTypeIcon("CMMNDiscretionaryAssociation", CMMNDiscretionaryAssociationShape.class, "icons/JALTATOR/diagram/cmmn/CMMNDiscretionaryAssociation.png");
		this.registerCMMNArtifactShapeIcons();
	}

	private void registerCMMNArtifactShapeIcons() {
		this.registerShapeTypeIcon("CMMNTextAnnotation", CMMNTextAnnotation.class, "icons/JALTATOR/diagram/cmmn/CMMNTextAnnotation.png");
		this.registerShapeTypeIcon("CMMNAssociation", CMMNAssociation.class, "icons/JALTATOR/diagram/cmmn/CMMNAssociation.png");
	}

	private void registerPERTShapeIcons() {
		this.registerShapeTypeIcon("PERTDependency", PERTDependency.class, "icons/JALTATOR/diagram/pertchart/Dependency.png");
		this.registerShapeTypeIcon("PERTTask", PERTTask.class, "icons/JALTATOR/diagram/pertchart/Task.png");
		this.registerShapeTypeIcon("PERTLane", PERTLane.class, "icons/JALTATOR/diagram/pertchart/Lane.png");
	}

	private void registerDocumentationCabinetShapeIcons() {
		this.registerShapeTypeIcon("DocumentationCabinetCabinet", DocumentationCabinetCabinet.class, "icons/JALTATOR/diagram/documentationcabinet/Cabinet.png");
		this.registerShapeTypeIcon("DocumentationCabinetDrawer", DocumentationCabinetDrawer.class, "icons/JALTATOR/diagram/documentationcabinet/Drawer.png");
		this.registerShapeTypeIcon("DocumentationCabinetLink", DocumentationCabinetLink.class, "icons/JALTATOR/diagram/documentationcabinet/Link.png");
	}

	private void registerCMMNOnPartShapeIcons() {
		this.registerShapeTypeIcon("CMMNCaseFileItemOnPart", CMMNCaseFileItemOnPart.class, "icons/JALTATOR/diagram/cmmn/CMMNCaseFileItemOnPart.png");
		this.registerShapeTypeIcon("CMMNPlanItemOnPart", CMMNPlanItemOnPart.class, "icons/JALTATOR/diagram/cmmn/CMMNPlanItemOnPart.png");
	}

	private void registerCMMNPlanItemShapeIcons() {
		this.registerShapeTypeIcon("CMMNStagePlanItem", CMMNStagePlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNStagePlanItem.png");
		// Task plan items are registered here, between stage and milestone plan items. This is
		// separate from the plain task shapes registered in registerCMMNTaskShapeIcons.
		this.registerCMMNTaskPlanItemShapeIcons();
		this.registerShapeTypeIcon("CMMNMilestonePlanItem", CMMNMilestonePlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNMilestonePlanItem.png");
		this.registerCMMNEventListenerPlanItemShapeIcons();
	}

	private void registerCMMNDiscretionaryItemShapeIcons() {
		this.registerShapeTypeIcon("CMMNStageDiscretionaryItem", CMMNStageDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNStageDiscretionaryItem.png");
		this.registerShapeTypeIcon("CMMNPlanFragmentDiscretionaryItem", CMMNPlanFragmentDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNPlanFragmentDiscretionaryItem.png");
		// Task discretionary items use keys distinct from both the plain tasks and the task plan
		// items, so none of these overwrite each other.
		this.registerCMMNTaskDiscretionaryItemShapeIcons();
	}

	private void registerCMMNEventListenerPlanItemShapeIcons() {
		this.registerShapeTypeIcon("CMMNGeneralEventListenerPlanItem", CMMNGeneralEventListenerPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNGeneralEventListenerPlanItem.png");
		this.registerShapeTypeIcon("CMMNTimerEventListenerPlanItem", CMMNTimerEventListenerPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNTimerEventListenerPlanItem.png");
		this.registerShapeTypeIcon("CMMNUserEventListenerPlanItem", CMMNUserEventListenerPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNUserEventListenerPlanItem.png");
	}

	private void registerCMMNTaskPlanItemShapeIcons() {
		this.registerShapeTypeIcon("CMMNGeneralTaskPlanItem", CMMNGeneralTaskPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNGeneralTaskPlanItem.png");
		this.registerShapeTypeIcon("CMMNHumanTaskPlanItem", CMMNHumanTaskPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNHumanTaskPlanItem.png");
		this.registerShapeTypeIcon("CMMNCaseTaskPlanItem", CMMNCaseTaskPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNCaseTaskPlanItem.png");
		this.registerShapeTypeIcon("CMMNProcessTaskPlanItem", CMMNProcessTaskPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNProcessTaskPlanItem.png");
		this.registerShapeTypeIcon("CMMNDecisionTaskPlanItem", CMMNDecisionTaskPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNDecisionTaskPlanItem.png");
	}

	private void registerCMMNTaskDiscretionaryItemShapeIcons() {
		this.registerShapeTypeIcon("CMMNGeneralTaskDiscretionaryItem", CMMNGeneralTaskDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNGeneralTaskDiscretionaryItem.png");
		this.registerShapeTypeIcon("CMMNHumanTaskDiscretionaryItem", CMMNHumanTaskDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNHumanTaskDiscretionaryItem.png");
		this.registerShapeTypeIcon("CMMNCaseTaskDiscretionaryItem", CMMNCaseTaskDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNCaseTaskDiscretionaryItem.png");
		this.registerShapeTypeIcon("CMMNProcessTaskDiscretionaryItem", CMMNProcessTaskDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNProcessTaskDiscretionaryItem.png");
		this.registerShapeTypeIcon("CMMNDecisionTaskDiscretionaryItem", CMMNDecisionTaskDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNDecisionTaskDiscretionaryItem.png");
	}

	private void registerCMMNEventListenerShapeIcons() {
		this.registerShapeTypeIcon("CMMNGeneralEventListener", CMMNGeneralEventListener.class, "icons/JALTATOR/diagram/cmmn/CMMNGeneralEventListener.png");
		this.registerShapeTypeIcon("CMMNTimerEventListener", CMMNTimerEventListener.class, "icons/JALTATOR/diagram/cmmn/CMMNTimerEventListener.png");
		this.registerShapeTypeIcon("CMMNUserEventListener", CMMNUserEventListener.class, "icons/JALTATOR/diagram/cmmn/CMMNUserEventListener.png");
	}

	private void registerCMMNTaskShapeIcons() {
		this.registerShapeTypeIcon("CMMNGeneralTask", CMMNGeneralTask.class, "icons/JALTATOR/diagram/cmmn/CMMNGeneralTask.png");
		this.registerShapeTypeIcon("CMMNHumanTask", CMMNHumanTask.class, "icons/JALTATOR/diagram/cmmn/CMMNHumanTask.png");
		this.registerShapeTypeIcon("CMMNCaseTask", CMMNCaseTask.class, "icons/JALTATOR/diagram/cmmn/CMMNCaseTask.png");
		this.registerShapeTypeIcon("CMMNProcessTask", CMMNProcessTask.class, "icons/JALTATOR/diagram/cmmn/CMMNProcessTask.png");
		this.registerShapeTypeIcon("CMMNDecisionTask", CMMNDecisionTask.class, "icons/JALTATOR/diagram/cmmn/CMMNDecisionTask.png");
	}

	private void registerCMMNCriterionShapeIcons() {
		this.registerShapeTypeIcon("CMMNEntryCriterion", CMMNEntryCriterion.class, "icons/JALTATOR/diagram/cmmn/CMMNEntryCriterion.png");
		this.registerShapeTypeIcon("CMMNExitCriterion", CMMNExitCriterion.class, "icons/JALTATOR/diagram/cmmn/CMMNExitCriterion.png");
	}

	/**
	 * These three types are registered by path only, so they have no icon class.
	 */
	private void registerInformationFlowsShapeTypeIcons() {
		this.registerShapeTypeIcon("InformationItem", "icons/JALTATOR/diagram/informationflows/InformationItem.png");
		this.registerShapeTypeIcon("InformationFlow", "icons/JALTATOR/diagram/informationflows/InformationFlow.png");
		// The key "IFRepresented" differs from its file name Represented.png. The key is what
		// callers look up.
		this.registerShapeTypeIcon("IFRepresented", "icons/JALTATOR/diagram/informationflows/Represented.png");
	}

	/**
	 * Gives the keys in natural String order, because Hashtable iteration order is not defined.
	 * The result is a new list, and sorting it leaves the passed set unchanged. For example, keys
	 * {"PERTTask", "CMMNStage", "PERTLane"} come back as [CMMNStage, PERTLane, PERTTask]. An empty
	 * set gives an empty list.
	 */
	private List<String> sortKey(Set<String> set) {
		List<String> sortedItems = new ArrayList<String>(set);
		Collections.sort(sortedItems);
		return sortedItems;
	}

	/**
	 * Path-only registration, for shape types that have no ResizableIcon class. These keys never
	 * appear in the class table.
	 */
	private void registerShapeTypeIcon(String shapeTypeStr, String iconPath) {
		this.registerShapeTypeIcon(shapeTypeStr, null, iconPath);
	}

	/**
	 * Class-only registration, the counterpart of the path-only form. Only the class table is
	 * written, and the path table gets no key.
	 */
	private void registerShapeTypeIcon(String shapeTypeStr, Class<? extends ResizableIcon> iconClass) {
		this.registerShapeTypeIcon(shapeTypeStr, iconClass, null);
	}

	/**
	 * Stores one shape type under up to two tables. Each table is written only when its value is
	 * non-null, because a Hashtable rejects null values with a NullPointerException. A shape type
	 * can therefore end up in the path table only, in the class table only, in both, or in
	 * neither. Registering the same shape type again overwrites any earlier entry whose new value
	 * is non-null, and leaves the other table's entry as it was. A null shapeTypeStr throws from
	 * Hashtable.put whenever either value is non-null.
	 */
	private void registerShapeTypeIcon(String shapeTypeStr, Class<? extends ResizableIcon> iconClass, String iconPath) {
		// No class means no entry at all, not a null entry. A lookup in the class table for a
		// path-only type such as "InformationItem" returns null.
		if (iconClass != null) {
			_shapeTypeIconClassTable.put(shapeTypeStr, iconClass);
		}
		// The same rule applies to paths: a class-only registration leaves any existing path for
		// that key unchanged.
		if (iconPath != null) {
			_shapeTypeIconPathTable.put(shapeTypeStr, iconPath);
		}
	}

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
		
		// The generated method's signature is fixed text. Its first parameter type, "ClassNameRegistry", is
		// written as it stands, and it must exist in the target source for the output to compile.
		aWriter.println("\tpublic void initModelTypeIconTable(ClassNameRegistry aModelTypeIconClassTable, Hashtable<String, String> aModelTypeIconPathTable) {");
			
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

	private void registerAlvoTorPhysicalModelTypeIcons() {
		registerIcon("AlvoTorEquipment",
				AlvoTorEquipment.class,
				"icons/JALTATOR/diagram/archimatediagram/Equipment.png");
		registerIcon("AlvoTorFacility",
				AlvoTorFacility.class,
				"icons/JALTATOR/diagram/archimatediagram/Facility.png");
		registerIcon("AlvoTorMaterial",
				AlvoTorMaterial.class,
				"icons/JALTATOR/diagram/archimatediagram/Material.png");
		// The box and the connector form of the distribution network are separate keys with
		// separate icons.
		registerIcon("AlvoTorDistributionNetworkBox",
				AlvoTorDistributionNetworkBox.class,
				"icons/JALTATOR/diagram/archimatediagram/DistributionNetworkBox.png");
		registerIcon("AlvoTorDistributionNetwork",
				AlvoTorDistributionNetwork.class,
				"icons/JALTATOR/diagram/archimatediagram/DistributionNetwork.png");
	}

	private void registerAlvoTorStrategyModelTypeIcons() {
		registerIcon("AlvoTorResource",
				AlvoTorResource.class,
				"icons/JALTATOR/diagram/archimatediagram/Resource.png");
		registerIcon("AlvoTorCapability",
				AlvoTorCapability.class,
				"icons/JALTATOR/diagram/archimatediagram/Capability.png");
		registerIcon("AlvoTorCourseOfAction",
				AlvoTorCourseOfAction.class,
				"icons/JALTATOR/diagram/archimatediagram/CourseOfAction.png");
	}

	/**
	 * Each key registered here and in the helpers is distinct, so the interleaving of direct
	 * registrations and helper calls does not change any lookup result; it only groups related
	 * types together.
	 */
	private void registerCMMNModelTypeIcons() {
		registerIcon("CMMNCasePlanModel",
				CMMNCasePlanModel.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCasePlanModel.png");
		registerIcon("CMMNCaseFileItem",
				CMMNCaseFileItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseFileItem.png");
		registerIcon("CMMNStage",
				CMMNStage.class,
				"icons/JALTATOR/diagram/cmmn/CMMNStage.png");
		// Criteria are registered as a group of their own rather than with the stage they attach
		// to.
		registerCMMNCriterionModelIcons();
		registerIcon("CMMNPlanFragment",
				CMMNPlanFragment.class,
				"icons/JALTATOR/diagram/cmmn/CMMNPlanFragment.png");
		registerCMMNTaskModelIcons();
		registerIcon("CMMNMilestone",
				CMMNMilestone.class,
				"icons/JALTATOR/diagram/cmmn/CMMNMilestone.png");
		registerCMMNEventListenerModelIcons();
		registerCMMNPlanItemModelIcons();
		registerCMMNDiscretionaryItemModelIcons();
		registerCMMNOnPartModelIcons();
		registerIcon("CMMNPlanningTable",
				CMMNPlanningTable.class,
				"icons/JALTATOR/diagram/cmmn/CMMNPlanningTable.png");
		registerIcon("CMMNCase",
				CMMNCase.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCase.png");
		registerIcon("CMMNCaseFile",
				CMMNCaseFile.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseFile.png");
		registerCMMNArtifactModelIcons();
	}

	private void registerCMMNOnPartModelIcons() {
		registerIcon("CMMNCaseFileItemOnPart",
				CMMNCaseFileItemOnPart.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseFileItemOnPart.png");
		registerIcon("CMMNPlanItemOnPart",
				CMMNPlanItemOnPart.class,
				"icons/JALTATOR/diagram/cmmn/CMMNPlanItemOnPart.png");
	}

	private void registerCMMNArtifactModelIcons() {
		registerIcon("CMMNTextAnnotation",
				CMMNTextAnnotation.class,
				"icons/JALTATOR/diagram/cmmn/CMMNTextAnnotation.png");
		registerIcon("CMMNAssociation",
				CMMNAssociation.class,
				"icons/JALTATOR/diagram/cmmn/CMMNAssociation.png");
	}

	/**
	 * Keys carry the "PERT" prefix while the image files do not, so the key cannot be derived from
	 * the file name.
	 */
	private void registerPERTModelIcons() {
		registerIcon("PERTDependency",
				PERTDependency.class,
				"icons/JALTATOR/diagram/pertchart/Dependency.png");
		registerIcon("PERTTask", PERTTask.class, "icons/JALTATOR/diagram/pertchart/Task.png");
		registerIcon("PERTLane",
				PERTLane.class,
				"icons/JALTATOR/diagram/pertchart/Lane.png");
	}

	/**
	 * Keys repeat the diagram name as a prefix; the image files sit in their own folder under
	 * short names.
	 */
	private void registerDocumentationCabinetModelIcons() {
		registerIcon("DocumentationCabinetCabinet",
				DocumentationCabinetCabinet.class,
				"icons/JALTATOR/diagram/documentationcabinet/Cabinet.png");
		registerIcon("DocumentationCabinetDrawer",
				DocumentationCabinetDrawer.class,
				"icons/JALTATOR/diagram/documentationcabinet/Drawer.png");
		registerIcon("DocumentationCabinetLink",
				DocumentationCabinetLink.class,
				"icons/JALTATOR/diagram/documentationcabinet/Link.png");
	}

	/**
	 * Plan item icons are kept apart from the plain task and event listener icons; a plan item key
	 * such as "CMMNHumanTaskPlanItem" never shares an entry with "CMMNHumanTask".
	 */
	private void registerCMMNPlanItemModelIcons() {
		registerIcon("CMMNStagePlanItem",
				CMMNStagePlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNStagePlanItem.png");
		registerCMMNTaskPlanItemModelIcons();
		registerIcon("CMMNMilestonePlanItem",
				CMMNMilestonePlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNMilestonePlanItem.png");
		registerCMMNEventListenerPlanItemModelIcons();
	}

	/**
	 * Discretionary items follow the same split as plan items: stage and plan fragment directly,
	 * task variants through their own helper.
	 */
	private void registerCMMNDiscretionaryItemModelIcons() {
		registerIcon("CMMNStageDiscretionaryItem",
				CMMNStageDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNStageDiscretionaryItem.png");
		registerIcon("CMMNPlanFragmentDiscretionaryItem",
				CMMNPlanFragmentDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNPlanFragmentDiscretionaryItem.png");
		registerCMMNTaskDiscretionaryItemModelIcons();
	}

	private void registerCMMNEventListenerPlanItemModelIcons() {
		registerIcon("CMMNGeneralEventListenerPlanItem",
				CMMNGeneralEventListenerPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNGeneralEventListenerPlanItem.png");
		registerIcon("CMMNTimerEventListenerPlanItem",
				CMMNTimerEventListenerPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNTimerEventListenerPlanItem.png");
		registerIcon("CMMNUserEventListenerPlanItem",
				CMMNUserEventListenerPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNUserEventListenerPlanItem.png");
	}

	private void registerCMMNTaskPlanItemModelIcons() {
		registerIcon("CMMNGeneralTaskPlanItem",
				CMMNGeneralTaskPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNGeneralTaskPlanItem.png");
		registerIcon("CMMNHumanTaskPlanItem",
				CMMNHumanTaskPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNHumanTaskPlanItem.png");
		registerIcon("CMMNCaseTaskPlanItem",
				CMMNCaseTaskPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseTaskPlanItem.png");
		registerIcon("CMMNProcessTaskPlanItem",
				CMMNProcessTaskPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNProcessTaskPlanItem.png");
		registerIcon("CMMNDecisionTaskPlanItem",
				CMMNDecisionTaskPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNDecisionTaskPlanItem.png");
	}

	private void registerCMMNTaskDiscretionaryItemModelIcons() {
		registerIcon("CMMNGeneralTaskDiscretionaryItem",
				CMMNGeneralTaskDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNGeneralTaskDiscretionaryItem.png");
		registerIcon("CMMNHumanTaskDiscretionaryItem",
				CMMNHumanTaskDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNHumanTaskDiscretionaryItem.png");
		registerIcon("CMMNCaseTaskDiscretionaryItem",
				CMMNCaseTaskDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseTaskDiscretionaryItem.png");
		registerIcon("CMMNProcessTaskDiscretionaryItem",
				CMMNProcessTaskDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNProcessTaskDiscretionaryItem.png");
		registerIcon("CMMNDecisionTaskDiscretionaryItem",
				CMMNDecisionTaskDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNDecisionTaskDiscretionaryItem.png");
	}

	private void registerCMMNEventListenerModelIcons() {
		registerIcon("CMMNGeneralEventListener",
				CMMNGeneralEventListener.class,
				"icons/JALTATOR/diagram/cmmn/CMMNGeneralEventListener.png");
		registerIcon("CMMNTimerEventListener",
				CMMNTimerEventListener.class,
				"icons/JALTATOR/diagram/cmmn/CMMNTimerEventListener.png");
		registerIcon("CMMNUserEventListener",
				CMMNUserEventListener.class,
				"icons/JALTATOR/diagram/cmmn/CMMNUserEventListener.png");
	}

	private void registerCMMNTaskModelIcons() {
		registerIcon("CMMNGeneralTask",
				CMMNGeneralTask.class,
				"icons/JALTATOR/diagram/cmmn/CMMNGeneralTask.png");
		registerIcon("CMMNHumanTask",
				CMMNHumanTask.class,
				"icons/JALTATOR/diagram/cmmn/CMMNHumanTask.png");
		registerIcon("CMMNCaseTask",
				CMMNCaseTask.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseTask.png");
		registerIcon("CMMNProcessTask",
				CMMNProcessTask.class,
				"icons/JALTATOR/diagram/cmmn/CMMNProcessTask.png");
		registerIcon("CMMNDecisionTask",
				CMMNDecisionTask.class,
				"icons/JALTATOR/diagram/cmmn/CMMNDecisionTask.png");
	}

	private void registerCMMNCriterionModelIcons() {
		registerIcon("CMMNEntryCriterion",
				CMMNEntryCriterion.class,
				"icons/JALTATOR/diagram/cmmn/CMMNEntryCriterion.png");
		registerIcon("CMMNExitCriterion",
				CMMNExitCriterion.class,
				"icons/JALTATOR/diagram/cmmn/CMMNExitCriterion.png");
	}

	private void registerInformationFlowsModelTypeIcons() {
		registerIcon("InformationItem",
				InformationItem.class,
				"icons/JALTATOR/diagram/informationflows/InformationItem.png");
		registerIcon("InformationFlow",
				InformationFlow.class,
				"icons/JALTATOR/diagram/informationflows/InformationFlow.png");
	}

	/**
	 * Leaves the class table untouched for this key, so only a path lookup will find it.
	 */
	@Deprecated
	private void registerIcon(String aKey, String aPath)
	{
		registerIcon(aKey, null, aPath);
	}

	/**
	 * Leaves the path table untouched for this key, so only a class lookup will find it.
	 */
	@Deprecated
	private void registerIcon(String aKey, Class<? extends ResizableIcon> aClass)
	{
		registerIcon(aKey, aClass, null);
	}

	/**
	 * Stores the icon class and the resource path under the same key in two separate tables. A
	 * null class or a null path is skipped rather than stored, because Hashtable throws
	 * NullPointerException on a null value; a null key throws as well. Registering the same key
	 * again replaces the earlier entry in whichever table receives a non-null value, so the last
	 * registration wins.
	 */
	private void registerIcon(String aKey, Class<? extends ResizableIcon> aClass, String aPath)
	{
		if (aClass != null)
			_iconClassTable.put(aKey, aClass);

		if (aPath != null)
			_iconPathTable.put(aKey, aPath);
	}

	// Prints Java source of initResourceIconTable, one entry per registered icon, keys sorted.
	public void writeResourceIcon(PrintWriter writer) {
		// A new map is built on every call, so calling this twice prints the same entries rather
		// than accumulating duplicates. Because every register call below writes into it with put,
		// a key registered twice keeps the class from the later call, so the order of these calls
		// decides which class wins on a collision.
		_iconMap = new HashMap<String, Class<? extends ResizableIcon>>(800);
		registerUseCase();
		registerClass();
		registerComponent();
		registerDeployment();
		registerActivity();
		registerStateMachine();
		registerProfile();
		registerDataFlow();
		registerProcessMap();
		registerFact();
		registerPackage();
		registerInteractionOverview();
		registerSequence();
		registerEntityRelationship();
		registerCompositeStructure();
		registerEPC();
		registerConversation();
		registerBlockDefinition();
		registerParametric();
		registerRequirement();
		registerBusinessMotivationModel();
		registerServiceCategorization();
		registerServiceContract();
		registerServiceInterface();
		registerServicesArchitecture();
		registerMindMapping();
		registerAnalysis();
		registerOverview();
		registerBusinessProcess();
		registerAlvoTor();
		registerCommunication();
		registerCMMN();
		registerDocumentationCabinet();
		writer.println("\tpublic void initResourceIconTable(ClassNameRegistry aResourceIconClassTable) {");
		// HashMap iteration order is unspecified, so the keys are sorted to keep the generated
		// source stable from run to run.
		for (String key : sortKey(_iconMap.keySet())) {
			// Each key is written verbatim inside a Java string literal, so a key must not contain
			// a double quote or a backslash or the printed source will not compile. For example,
			// the key "version52/cmmn/new_entry_criterion.png" prints a putClassName call pairing
			// that path with the fully qualified name of CMMNNewEntryCriterion.
			writer.println("\t\taResourceIconClassTable.putClassName(\"" + key + "\", \"" +
					_iconMap.get(key).getName() + "\");");
		}
		// The explicit "\r\n" plus the line separator from println leaves a blank line after the
		// closing brace, so generated methods printed one after another stay visually separated.
		writer.println("\t}\r\n");
	}

	/**
	 * Keys here are resource paths under version52, the same form that writeResourceIcon prints as
	 * the first argument.
	 */
	private void registerDocumentationCabinet() {
		_iconMap.put("version52/documentation_cabinet/link_to_cabinet.png", DocumentationLinkToCabinet.class);
		_iconMap.put("version52/documentation_cabinet/new_drawer.png", DocumentationNewDrawer.class);
	}

	/**
	 * One action per kind of discretionary item that an association can target; adding a new
	 * discretionary item type needs its own entry here to get an icon.
	 */
	private void registerCMMN() {
		_iconMap.put("version52/cmmn/discretionary_association_to_task_discretionary_item.png", CMMNDiscretionaryAssociationToTaskItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_case_task_discretionary_item.png", CMMNDiscretionaryAssociationToCaseTaskItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_decision_task_discretionary_item.png", CMMNDiscretionaryAssociationToDecisionTaskItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_human_task_discretionary_item.png", CMMNDiscretionaryAssociationToHumanTaskItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_process_task_discretionary_item.png", CMMNDiscretionaryAssociationToProcessTaskItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_stage_discretionary_item.png", CMMNDiscretionaryAssociationToStageItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_plan_fragment_discretionary_item.png", CMMNDiscretionaryAssociationToPlanFragmentItem.class);

		// Entry and exit criteria have separate creation actions and separate icons.
		_iconMap.put("version52/cmmn/new_entry_criterion.png", CMMNNewEntryCriterion.class);
		_iconMap.put("version52/cmmn/new_exit_criterion.png", CMMNNewExitCriterion.class);

		_iconMap.put("version52/cmmn/new_planning_table.png", CMMNNewPlanningTable.class);
		_iconMap.put("version52/cmmn/association_to_text_annotation.png", CMMNAssociationToTextAnnotation.class);
	}
    
    //***************************************************************************
    //                             ALVOTOR ICONS 
    //***************************************************************************
    private void registerAlvoTor()
    {
    	// Business Layer ***************************************************
    	_iconMap.put("version52/alvotor_diagram/assignment_to_business_actor.png", AssignmentToBusinessActorIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_material.png", AssignmentToMaterialIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_capability.png", AssignmentToCapabilityIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_business_actor_reversed.png", AssignmentToBusinessActorReversedIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_business_process.png", AssignmentToBusinessProcessIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_business_process_reversed.png", AssignmentToBusinessProcessReversedIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_business_function.png", AssignmentToBusinessFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_business_function_reversed.png", AssignmentToBusinessFunctionReversedIcon.class);
        // This key names a generic interface with no layer prefix. Renaming the key or its class
        // means changing the image file name and this line together.
        _iconMap.put("version52/alvotor_diagram/association_to_interface.png", AssociationToInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregated_from_business_collaboration.png", AggregatedFromBusinessCollaborationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_business_role.png", AggregationToBusinessRoleIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_business_role.png", CompositionToBusinessRoleIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_business_role.png", GeneralizationToBusinessRoleIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_business_collaboration.png", AggregationToBusinessCollaborationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_business_collaboration.png", CompositionToBusinessCollaborationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_business_collaboration.png", GeneralizationToBusinessCollaborationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_business_object.png", AssociationToBusinessObjectIcon.class);
    	// "from" keys take the relationship from the other end from the "to" keys. They are stored
    	// like any other path, and nothing here derives one form from the other.
    	_iconMap.put("version52/alvotor_diagram/realization_from_data_object.png", RealizationFromDataObjectIcon.class);
        _iconMap.put("version52/alvotor_diagram/realizaed_by_representation.png", RealizedByRepresentationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_business_object.png", AggregationToBusinessObjectIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_business_object.png", CompositionToBusinessObjectIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_business_object.png", GeneralizationToBusinessObjectIcon.class);
        _iconMap.put("version52/alvotor_diagram/association_to_data_object.png", AssociationToDataObjectIcon.class);
        _iconMap.put("version52/alvotor_diagram/realization_to_business_object.png", RealizationToBusinessObjectIcon.class);
        _iconMap.put("version52/alvotor_diagram/realization_to_course_of_action.png", RealizationToCourseOfActionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_data_object.png", AggregationToDataObjectIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_data_object.png", CompositionToDataObjectIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realization_to_data_object.png", RealizationFromDataObjectIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_business_interface.png", AssignmentToBusinessInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/used_by_business_process.png", UsedByBusinessProcessIcon.class);
    	_iconMap.put("version52/alvotor_diagram/used_by_course_of_action.png", UsedByCourseOfActionIcon.class);
        _iconMap.put("version52/alvotor_diagram/used_by_capability.png", UsedByCapabilityIcon.class);
    	_iconMap.put("version52/alvotor_diagram/used_by_business_function.png", UsedByBusinessFunctionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/used_by_business_interaction.png", UsedByBusinessInteractionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/read_access_to_business_object.png", ReadAccessToBusinessObjectIcon.class);
        _iconMap.put("version52/alvotor_diagram/write_access_to_business_object.png", WriteAccessToBusinessObjectIcon.class);
        _iconMap.put("version52/alvotor_diagram/realized_by_business_process.png", RealizedByBusinessProcessIcon.class);
        _iconMap.put("version52/alvotor_diagram/realized_by_business_function.png", RealizedByBusinessFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/realized_by_business_actor.png", RealizedByBusinessActorIcon.class);
        _iconMap.put("version52/alvotor_diagram/use_application_service.png", UseApplicationServiceIcon.class);
        _iconMap.put("version52/alvotor_diagram/association_to_value.png", AssociationToValueIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_business_service.png", AggregationToBusinessServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_business_service.png", CompositionToBusinessServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_business_service.png", GeneralizationToBusinessServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/triggering_to_business_process.png", TriggeringToBusinessProcessIcon.class);
        _iconMap.put("version52/alvotor_diagram/triggering_to_capability.png", TriggeringToCapabilityIcon.class);
        _iconMap.put("version52/alvotor_diagram/triggering_to_course_of_action.png", TriggeringToCourseOfActionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/triggering_to_business_function.png", TriggeringToBusinessFunctionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/triggering_to_business_interaction.png", TriggeringToBusinessInteractionIcon.class);
    	// The aggregation, composition and generalization entries for the four event kinds sit
    	// together. Adding an event kind means adding one line per relationship.
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_business_event.png", AggregationToBusinessEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_technology_event.png", AggregationToTechnologyEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_application_event.png", AggregationToApplicationEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_implementation_event.png", AggregationToImplementationEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_business_event.png", CompositionToBusinessEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_technology_event.png", CompositionToTechnologyEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_application_event.png", CompositionToApplicationEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_implementation_event.png", CompositionToImplementationEventIcon.class);
    	// These keys are compared as written. A caller asking for a differently spelled path gets
    	// no match from this map.
    	_iconMap.put("version52/alvotor_diagram/generalizaiton_to_business_event.png", GeneralizationToBusinessEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalizaiton_to_technology_event.png", GeneralizationToTechnologyEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalizaiton_to_application_event.png", GeneralizationToApplicationEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalizaiton_to_implementation_event.png", GeneralizationToImplementationEventIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_business_role.png", AssignmentToBusinessRoleIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_business_role_reversed.png", AssignmentToBusinessRoleReversedIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realization_to_business_service.png", RealizationToBusinessServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/use_product.png", UseProductIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_business_actor.png", AggregationToBusinessActorIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_business_actor.png", CompositionToBusinessActorIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_business_actor.png", GeneralizationToBusinessActorIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_contract.png", AggregationToContractIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_contract.png", CompositionToContractIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_contract.png", GeneralizationToContractIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_meaning.png", AssociationToMeaningIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_representation.png", AggregationToRepresentationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_representation.png", CompositionToRepresentationIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_representation.png", GeneralizationToRepresentationIcon.class);
        _iconMap.put("version52/alvotor_diagram/triggering_to_business_event.png", TriggeringToBusinessEventIcon.class);
        // Junction targets take triggering icons only among the entries shown here.
        _iconMap.put("version52/alvotor_diagram/triggering_to_junction.png", TriggeringToJunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/triggering_to_or_junction.png", TriggeringToOrJunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/use_business_service.png", UseBusinessServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_business_process.png", AggregationToBusinessProcessIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_technology_process.png", AggregationToTechnologyProcessIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_application_process.png", AggregationToApplicationProcessIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_business_process.png", CompositionToBusinessProcessIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_technology_process.png", CompositionToTechnologyProcessIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_application_process.png", CompositionToApplicationProcessIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_business_process.png", GeneralizationToBusinessProcessIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_technology_process.png", GeneralizationToTechnologyProcessIcon.class);
    	// Application process uses a "specialization_to" key where the business and technology
    	// processes above use "generalization_to". The two prefixes are different strings, so a
    	// lookup has to use the exact prefix registered for that element.
    	_iconMap.put("version52/alvotor_diagram/specialization_to_application_process.png", SpecializationToApplicationProcessIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_business_service.png", AssociationToBusinessServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_value.png", AggregationToValueIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_value.png", CompositionToValueIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_value.png", GeneralizationToValueIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_representation.png", AssociationToRepresentationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_meaning.png", AggregationToMeaningIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_meaning.png", CompositionToMeaningIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_meaning.png", GeneralizationToMeaningIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_business_function.png", AggregationToBusinessFunctionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_business_function.png", CompositionToBusinessFunctionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_business_function.png", GeneralizationToBusinessFunctionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_business_service.png", AssignmentToBusinessServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_business_role.png", AssignmentToBusinessRoleIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_business_collaboration.png", AssociationToBusinessCollaborationIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_business_interface.png", AggregationToBusinessInterfaceIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_business_interface.png", CompositionToBusinessInterfaceIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_business_interface.png", GeneralizationToBusinessInterfaceIcon.class);   
        _iconMap.put("version52/alvotor_diagram/required_by_application_collaboration.png", RequiredByApplicationCollaborationIcon.class);   
        _iconMap.put("version52/alvotor_diagram/required_by_application_component.png", RequiredByApplicationComponentIcon.class);   
        _iconMap.put("version52/alvotor_diagram/required_by_business_role.png", RequiredByBusinessRoleIcon.class);
    	
      	// Application Layer *************************************************
    	_iconMap.put("version52/alvotor_diagram/assignment_to_application_service.png", AssignmentToApplicationServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composited_by_application_component.png", CompositedByApplicationComponentIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_application_interface.png", AggregationToApplicationInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_application_interface.png", CompositionToApplicationInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_application_interface.png", GeneralizationToApplicationInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_application_component.png", AggregationToApplicationComponentIcon.class);
    	_iconMap.put("version52/alvotor_diagram/provide_to_application_interface.png", ProvideToApplicationInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/require_to_application_interface.png", RequireToApplicationInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/provide_to_business_interface.png", ProvideToBusinessInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/require_to_business_interface.png", RequireToBusinessInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_application_component.png", AssociationToApplicationComponentIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_application_collaboration.png", AggregationToApplicationCollaborationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_application_collaboration.png", CompositionToApplicationCollaborationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_application_collaboration.png", GeneralizationToApplicationCollaborationIcon.class);
    	
    	// Technology Layer **************************************************
        _iconMap.put("version52/alvotor_diagram/aggregation_to_location.png", AggregationToLocationIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_location.png", CompositionToLocationIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_location.png", SpecializationToLocationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_node.png", AssignmentToNodeIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_node_reversed.png", AssignmentToNodeReversedIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realization_to_infrastructure_service.png", RealizationToInfrastructureServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/use_infrastructure_function.png", UseInfrastructureFunctionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/use_infrastructure_service.png", UseInfrastructureServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/read_access_to_artifact.png", ReadAccessToArtifactIcon.class);
    	_iconMap.put("version52/alvotor_diagram/read_access_to_material.png", ReadAccessToMaterialIcon.class);
        _iconMap.put("version52/alvotor_diagram/read_access_to_deliverable.png", ReadAccessToDeliverableIcon.class);
    	_iconMap.put("version52/alvotor_diagram/write_access_to_artifact.png", WriteAccessToArtifactIcon.class);
    	_iconMap.put("version52/alvotor_diagram/write_access_to_material.png", WriteAccessToMaterialIcon.class);
        _iconMap.put("version52/alvotor_diagram/write_access_to_deliverable.png", WriteAccessToDeliverableIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_infrastructure_function.png", AggregationToInfrastructureFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_technology_collaboration.png", AggregationToTechnologyCollaborationIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_technology_interaction.png", AggregationToTechnologyInteractionIcon.class);
        // The physical elements each get an aggregation, composition and specialization entry.
        // Each of the three groups that follow lists the same targets in the same order.
        _iconMap.put("version52/alvotor_diagram/aggregation_to_equipment.png", AggregationToEquipmentIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_facility.png", AggregationToFacilityIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_material.png", AggregationToMaterialIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_resource.png", AggregationToResourceIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_capability.png", AggregationToCapabilityIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_course_of_action.png", AggregationToCourseOfActionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_infrastructure_function.png", CompositionToInfrastructureFunctionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_technology_interaction.png", CompositionToTechnologyInteractionIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_technology_collaboration.png", CompositionToTechnologyCollaborationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_equipment.png", CompositionToEquipmentIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_facility.png", CompositionToFacilityIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_material.png", CompositionToMaterialIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_resource.png", CompositionToResourceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_capability.png", CompositionToCapabilityIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_course_of_action.png", CompositionToCourseOfActionIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_infrastructure_function.png", SpecializationToInfrastructureFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_technology_interaction.png", SpecializationToTechnologyInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_technology_collaboration.png", SpecializationToTechnologyCollaborationIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_equipment.png", SpecializationToEquipmentIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_facility.png", SpecializationToFacilityIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_material.png", SpecializationToMaterialIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_resource.png", SpecializationToResourceIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_capability.png", SpecializationToCapabilityIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_course_of_action.png", SpecializationToCourseOfActionIcon.class);
    	
    	// Motivation Layer **************************************************
    	_iconMap.put("version52/alvotor_diagram/association_to_driver.png", AssociationToDriverIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_assessment.png", AssociationToAssessmentIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_goal.png", AssociationToGoalIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_principle.png", AssociationToPrincipleIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_requirement.png", AssociationToRequirementIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_constraint.png", AssociationToConstraintIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_stakeholder.png", AggregationToStakeholderIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_stakeholder.png", CompositionToStakeholderIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_stakeholder.png", SpecializationToStakeholderIcon.class);
    	_iconMap.put("version52/alvotor_diagram/influence_to_driver.png", InfluenceToDriverIcon.class);
    	_iconMap.put("version52/alvotor_diagram/influence_to_outcome.png", InfluenceToOutcomeIcon.class);
    	_iconMap.put("version52/alvotor_diagram/influence_to_assessment.png", InfluenceToAssessmentIcon.class);
    	_iconMap.put("version52/alvotor_diagram/influence_to_goal.png", InfluenceToGoalIcon.class);
    	_iconMap.put("version52/alvotor_diagram/influence_to_principle.png", InfluenceToPrincipleIcon.class);
    	_iconMap.put("version52/alvotor_diagram/influence_to_requirement.png", InfluenceToRequirementIcon.class);
    	_iconMap.put("version52/alvotor_diagram/influence_to_constraint.png", InfluenceToConstraintIcon.class);
    	_iconMap.put("version52/alvotor_diagram/influence_to_value.png", InfluenceToValueIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_driver.png", AggregationToDriverIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_outcome.png", AggregationToOutcomeIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_driver.png", CompositionToDriverIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_outcome.png", CompositionToOutcomeIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_driver.png", SpecializationToDriverIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_outcome.png", SpecializationToOutcomeIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_assessment.png", AggregationToAssessmentIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_assessment.png", CompositionToAssessmentIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_assessment.png", SpecializationToAssessmentIcon.class);
    	// "realized_by" keys point from the element named in the path. For example,
    	// "realized_by_principle.png" maps to RealizedByPrincipleIcon.
    	_iconMap.put("version52/alvotor_diagram/realized_by_principle.png", RealizedByPrincipleIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realized_by_requirement.png", RealizedByRequirementIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realized_by_constraint.png", RealizedByConstraintIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_goal.png", AggregationToGoalIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_goal.png", CompositionToGoalIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_goal.png", SpecializationToGoalIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realization_to_goal.png", RealizationToGoalIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realization_to_outcome.png", RealizationToOutcomeIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_principle.png", AggregationToPrincipleIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_principle.png", CompositionToPrincipleIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_principle.png", SpecializationToPrincipleIcon.class);
        _iconMap.put("version52/alvotor_diagram/realization_to_principle.png", RealizationToPrincipleIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_requirement.png", AggregationToRequirementIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_requirement.png", CompositionToRequirementIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_requirement.png", SpecializationToRequirementIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_constraint.png", AggregationToConstraintIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_constraint.png", CompositionToConstraintIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_constraint.png", SpecializationToConstraintIcon.class);
    	
    	// Implementation and Migration Layer ********************************
        _iconMap.put("version52/alvotor_diagram/triggering_to_plateau.png", TriggeringToPlateauIcon.class);
        _iconMap.put("version52/alvotor_diagram/association_to_gap.png", AssociationToGapIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_plateau.png", AggregationToPlateauIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_plateau.png", CompositionToPlateauIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_plateau.png", SpecializationToPlateauIcon.class);
        _iconMap.put("version52/alvotor_diagram/association_to_plateau.png", AssociationToPlateauIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_gap.png", AggregationToGapIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_gap.png", CompositionToGapIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_gap.png", SpecializationToGapIcon.class);
        _iconMap.put("version52/alvotor_diagram/realized_by_workpackage.png", RealizedByWorkpackageIcon.class);
        // assignment_to_location is registered here under implementation and migration. It is not
        // in the technology block that holds the other location keys.
        _iconMap.put("version52/alvotor_diagram/assignment_to_location.png", AssignmentToLocationIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_deliverable.png", AggregationToDeliverableIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_deliverable.png", CompositionToDeliverableIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_deliverable.png", SpecializationToDeliverableIcon.class);
        _iconMap.put("version52/alvotor_diagram/realization_to_deliverable.png", RealizationToDeliverableIcon.class);
        _iconMap.put("version52/alvotor_diagram/triggering_to_workpackage.png", TriggeringToWorkpackageIcon.class);
        _iconMap.put("version52/alvotor_diagram/triggering_to_implementation_event.png", TriggeringToImplementationEventIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_workpackage.png", FlowToWorkpackageIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_capability.png", FlowToCapabilityIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_course_of_action.png", FlowToCourseOfActionIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_implementation_event.png", FlowToImplementationEventIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_workpackage.png", AggregationToWorkpackageIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_workpackage.png", CompositionToWorkpackageIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_workpackage.png", SpecializationToWorkpackageIcon.class);
    	
        // This block and the one at 651 carry no layer heading and mix technology, application and
        // business entries. Their position has no effect on lookups.
        _iconMap.put("version52/alvotor_diagram/network_to_device.png", NetworkToDeviceIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_system_software.png", AssignmentToSystemSoftwareIcon.class);
        // The "_box" keys are separate from the plain network and communication path keys such as
        // "network_to_device.png". Each "_box" key has its own class.
        _iconMap.put("version52/alvotor_diagram/association_to_communication_path_box.png", AssociationToCommunicationPathBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/association_to_network_box.png", AssociationToNetworkBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/association_to_distribution_network_box.png", AssociationToDistributionNetworkBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/provide_to_infrastructure_interface.png", ProvideToInfrastructureInterfaceIcon.class);
        _iconMap.put("version52/alvotor_diagram/require_to_infrastructure_interface.png", RequireToInfrastructureInterfaceIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_device.png", AggregationToDeviceIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_device.png", CompositionToDeviceIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_device.png", GeneralizationToDeviceIcon.class);
        // Connection-type targets: communication path to node, distribution network to facility,
        // and network to device.
        _iconMap.put("version52/alvotor_diagram/communication_path_to_node.png", CommunicationPathToNodeIcon.class);
        _iconMap.put("version52/alvotor_diagram/distribution_network_to_facility.png", DistributionNetworkToFacilityIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_node.png", AggregationToNodeIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_node.png", CompositionToNodeIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_node.png", GeneralizationToNodeIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_system_software.png", AggregationToSystemSoftwareIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_system_software.png", CompositionToSystemSoftwareIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_system_software.png", GeneralizationToSystemSoftwareIcon.class);
        _iconMap.put("version52/alvotor_diagram/used_by_node.png", UsedByNodeIcon.class);
        _iconMap.put("version52/alvotor_diagram/used_by_device.png", UsedByDeviceIcon.class);
        _iconMap.put("version52/alvotor_diagram/used_by_system_software.png", UsedBySystemSoftwareIcon.class);
        _iconMap.put("version52/alvotor_diagram/realized_by_node.png", RealizedByNodeIcon.class);
        _iconMap.put("version52/alvotor_diagram/realized_by_device.png", RealizedByDeviceIcon.class);
        _iconMap.put("version52/alvotor_diagram/realized_by_system_software.png", RealizedBySystemSoftwareIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_infrastructure_service.png", AggregationToInfrastructureServiceIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_infrastructure_service.png", CompositionToInfrastructureServiceIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_infrastructure_service.png", GeneralizationToInfrastructureServiceIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_infrastructure_service.png", AssignmentToInfrastructureServiceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_infrastructure_interface.png", AggregationToInfrastructureInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/composition_to_infrastructure_interface.png", CompositionToInfrastructureInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/generalization_to_infrastructure_interface.png", GeneralizationToInfrastructureInterfaceIcon.class);
    	
        // This block adds to the application and business entries made above. Each key here is
        // distinct from the keys registered earlier, so no earlier class is replaced.
        _iconMap.put("version52/alvotor_diagram/assignment_to_application_collaboration.png", AssignmentToApplicationCollaborationIcon.class);
        _iconMap.put("version52/alvotor_diagram/realization_to_application_service.png", RealizationToApplicationServiceIcon.class);
        // The key and the class name here differ in wording. Lookup depends only on the key
        // string, so callers must ask for this exact path.
        _iconMap.put("version52/alvotor_diagram/real_access_to_data_object.png", ReadAccessToDataObjectIcon.class);
        _iconMap.put("version52/alvotor_diagram/write_access_to_data_object.png", WriteAccessToDataObjectIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_application_interaction.png", AggregationToApplicationInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_application_interaction.png", CompositionToApplicationInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_application_interaction.png", GeneralizationToApplicationInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_application_component.png", AssignmentToApplicationComponentIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_application_function.png", AggregationToApplicationFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_application_function.png", CompositionToApplicationFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_application_function.png", GeneralizationToApplicationFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/used_by_application_function.png", UsedByApplicationFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/used_by_application_interaction.png", UsedByApplicationInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/realized_by_application_component.png", RealizedByApplicationComponentIcon.class);
        _iconMap.put("version52/alvotor_diagram/realized_by_application_function.png", RealizedByApplicationFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_application_interface.png", AssignmentToApplicationInterfaceIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_application_service.png", AggregationToApplicationServiceIcon.class);
        // The key is compared exactly as written. Changing it requires the same change wherever
        // the path is requested.
        _iconMap.put("version52/alvotor_diagram/compostion_to_application_service.png", CompositionToApplicationServiceIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_application_service.png", GeneralizationToApplicationServiceIcon.class);
        _iconMap.put("version52/alvotor_diagram/use_application_interface.png", UseApplicationInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_application_collaboration.png", AssociationToApplicationCollaborationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_application_interface.png", AssociationToApplicationInterfaceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_application_function.png", AssignmentToApplicationFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_application_component.png", CompositionToApplicationComponentIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_application_component.png", GeneralizationToApplicationComponentIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_business_collaboration.png", AssignmentToBusinessCollaborationIcon.class);
        // The key text and the class name differ. The map stores whatever pair is written here.
        _iconMap.put("version52/alvotor_diagram/aggreation_to_business_interaction.png", AggregationToBusinessInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_business_interaction.png", CompositionToBusinessInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_business_interaction.png", GeneralizationToBusinessInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/used_by_business_actor.png", UsedByBusinessActorIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_product.png", AggregationToProductIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_product.png", CompositionToProductIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_product.png", GeneralizationToProductIcon.class);
    	_iconMap.put("version52/alvotor_diagram/assignment_to_device.png", AssignmentToDeviceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realization_to_system_software.png", RealizationToSystemSoftwareIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realization_to_device.png", RealizationToDeviceIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realization_to_node.png", RealizationToNodeIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realization_to_technology_collaboration.png", RealizationToTechnologyCollaborationIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_artifact.png", AggregationToArtifactIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_artifact.png", CompositionToArtifactIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_artifact.png", GeneralizationToArtifactIcon.class);
        _iconMap.put("version52/alvotor_diagram/association_to_device.png", AssociationToDeviceIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_network_box.png", AggregationToNetworkBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/aggregation_to_distribution_network_box.png", AggregationToDistributionNetworkBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_network_box.png", CompositionToNetworkBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_distribution_network_box.png", CompositionToDistributionNetworkBoxIcon.class);
    	_iconMap.put("version52/alvotor_diagram/specialization_to_network_box.png", SpecializationToNetworkBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_distribution_network_box.png", SpecializationToDistributionNetworkBoxIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_node.png", AssociationToNodeIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_artifact.png", AssociationToArtifactIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_system_software.png", AssociationToSystemSoftwareIcon.class);
    	_iconMap.put("version52/alvotor_diagram/aggregation_to_communication_path_box.png", AggregationToCommunicationPathBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/composition_to_communication_path_box.png", CompositionToCommunicationPathBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/specialization_to_communication_path_box.png", SpecializationToCommunicationPathBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/generalization_to_data_object.png", GeneralizationToDataObjectIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_product.png", AssociationToProductIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_facility.png", AssociationToFacilityIcon.class);
    	_iconMap.put("version52/alvotor_diagram/association_to_material.png", AssociationToMaterialIcon.class);
    	_iconMap.put("version52/alvotor_diagram/realization_to_contract.png", RealizationToContractIcon.class);
    	_iconMap.put("version52/alvotor_diagram/used_by_business_role.png", UsedByBusinessRoleIcon.class);
    	_iconMap.put("version52/alvotor_diagram/used_by_business_collaboration.png", UsedByBusinessCollaborationIcon.class);
    	_iconMap.put("version52/alvotor_diagram/read_access_to_contract.png", ReadAccessToContractIcon.class);
        _iconMap.put("version52/alvotor_diagram/write_access_to_contract.png", WriteAccessToContractIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_business_process.png", FlowToBusinessProcessIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_business_function.png", FlowToBusinessFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_business_interaction.png", FlowToBusinessInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_business_interaction.png", AssignmentToBusinessInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_business_object.png", AssignmentToBusinessObjectIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_contract.png", AssignmentToContractIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_representation.png", AssignmentToRepresentationIcon.class);
        _iconMap.put("version52/alvotor_diagram/used_by_application_component.png", UsedByApplicationComponentIcon.class);
        _iconMap.put("version52/alvotor_diagram/used_by_application_collaboration.png", UsedByApplicationCollaborationIcon.class);
		// Lines from here on are indented with tabs and spaces mixed. The indentation does not
		// affect behaviour.
		_iconMap.put("version52/alvotor_diagram/association_to_contract.png", AssociationToContractIcon.class);
		_iconMap.put("version52/alvotor_diagram/triggering_to_application_function.png", TriggeringToApplicationFunctionIcon.class);
		_iconMap.put("version52/alvotor_diagram/triggering_to_application_interaction.png", TriggeringToApplicationInteractionIcon.class);
		_iconMap.put("version52/alvotor_diagram/triggering_to_application_process.png", TriggeringToApplicationProcessIcon.class);
		_iconMap.put("version52/alvotor_diagram/triggering_to_application_event.png", TriggeringToApplicationEventIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_application_function.png", FlowToApplicationFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_application_interaction.png", FlowToApplicationInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_application_process.png", FlowToApplicationProcessIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_application_event.png", FlowToApplicationEventIcon.class);
		_iconMap.put("version52/alvotor_diagram/assignment_to_application_interaction.png", AssignmentToApplicationInteractionIcon.class);
		_iconMap.put("version52/alvotor_diagram/used_by_infrastructure_function.png", UsedByInfrastructureFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/triggering_to_infrastructure_function.png", TriggeringToInfrastructureFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/triggering_to_technology_event.png", TriggeringToTechnologyEventIcon.class);
        _iconMap.put("version52/alvotor_diagram/triggering_to_technology_interaction.png", TriggeringToTechnologyInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/triggering_to_technology_process.png", TriggeringToTechnologyProcessIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_infrastructure_function.png", FlowToInfrastructureFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_technology_event.png", FlowToTechnologyEventIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_technology_process.png", FlowToTechnologyProcessIcon.class);
        _iconMap.put("version52/alvotor_diagram/flow_to_technology_interaction.png", FlowToTechnologyInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_infrastructure_function.png", AssignmentToInfrastructureFunctionIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_technology_event.png", AssignmentToTechnologyEventIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_technology_interaction.png", AssignmentToTechnologyInteractionIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_technology_process.png", AssignmentToTechnologyProcessIcon.class);
        _iconMap.put("version52/alvotor_diagram/assignment_to_artifact.png", AssignmentToArtifactIcon.class);
        // The last entries add realization to the communication path box and to the plateau. They
        // also add association to the stakeholder, which completes the stakeholder entries made
        // earlier.
        _iconMap.put("version52/alvotor_diagram/realization_to_communication_path_box.png", RealizationToCommunicationPathBoxIcon.class);
        _iconMap.put("version52/alvotor_diagram/association_to_stakeholder.png", AssociationToStakeholderIcon.class);
        _iconMap.put("version52/alvotor_diagram/realization_to_plateau.png", RealizationToPlateauIcon.class);
    }

	/**
	 * Adds the overview entries. Like every register method here, a put with a key already present
	 * replaces the earlier class, so the order of calls decides which class a repeated key ends up
	 * with.
	 */
	private void registerOverview() {
		// High Level Views
		_iconMap.put("version52/visualize_related_diagrams.png", app2.overview.VisualizeRelatedDiagrams.class);
		// The key names a diagram overview image while the value is a dependency class. The two
		// are linked only by this entry, so renaming either side means updating this line.
		_iconMap.put("version52/dependency_to_diagram_overview.png", app2.overview.DependencyToDiagramOverview.class);
	}

	/**
	 * Adds the business process entries. Here two different keys share one class.
	 */
	private void registerBusinessProcess() {
		// Business process specific.
		_iconMap.put("version52/add_intermediate_event_to_task.png", app2.businessprocess.IntermediateEventAddition.class);
		// Reuses the class from the line above. A lookup by either the task path or the
		// sub-process path gives back the same type, so the class cannot tell which key was used.
		_iconMap.put("version52/add_intermediate_event_to_sub_process.png", app2.businessprocess.IntermediateEventAddition.class);
	}

	/**
	 * Adds the analysis entries. Each key maps to a class of its own in the analysis package.
	 */
	private void registerAnalysis() {
		// Analysis specific.
		_iconMap.put("version52/analysis_node.png", app2.analysis.AnalysisNode.class);
		// Show the node's view.
		_iconMap.put("version52/analysis_diagram_view_show_view.png", app2.analysis.AnalysisDiagramViewShowView.class);
		// Select in model tree.
		_iconMap.put("version52/select_in_tree.png", app2.analysis.SelectInTree.class);
		// Show corresponding node in diagram.
		_iconMap.put("version52/analysis_diagram_model_show_view.png", app2.analysis.AnalysisDiagramModelShowView.class);

	}

	/**
	 * Adds the mind map entries. Most keys are lower case, but the format entry uses a capitalised
	 * file name. It matches only that exact spelling.
	 */
	private void registerMindMapping() {
		// Mind map specific.

		// Collapse a mind map node.
		_iconMap.put("version52/collapse_mind_map_node.png", app2.mindmap.CollapseMindMapNode.class);

		// Expand a mind map node.
		_iconMap.put("version52/expand_mind_map_node.png", app2.mindmap.ExpandMindMapNode.class);

		// Create node connected to current node.
		_iconMap.put("version52/node_to_child_node.png", app2.mindmap.NodeToChildNode.class);

		// Create node and link to (connect) a selected node.
		_iconMap.put("version52/link_to_node.png", app2.mindmap.LinkToNode.class);

		// Create two nodes and connect one with current node.
		_iconMap.put("version52/link_from_to_node.png", app2.mindmap.LinkFromToNode.class);

		// Create link from node with free space.
		_iconMap.put("version52/link_from_node.png", app2.mindmap.LinkFromNode.class);

		// Change format
		_iconMap.put("version52/Format.png", app2.mindmap.MindMapFormat.class);

	}

	/**
	 * Adds the services architecture entries. Their keys sit under the soaml subfolder, so the
	 * folder is part of the key.
	 */
	private void registerServicesArchitecture() {
		// Services Architecture
		_iconMap.put("version52/soaml/role_binding_to_service_contract_use.png", app2.servicesarchitecture.RoleBindingToServiceContractUse.class);
	}

	/**
	 * Adds the service interface entries, all keyed under the soaml subfolder.
	 */
	private void registerServiceInterface() {
		// Place a new service port on the diagram.
		_iconMap.put("version52/soaml/new_service_port.png", app2.serviceinterface.NewServicePort.class);

		// Place a new request port on the diagram.
		_iconMap.put("version52/soaml/new_request_port.png", app2.serviceinterface.NewRequestPort.class);

		// Link a service interface to an architecture.
		_iconMap.put("version52/soaml/realized_by_services_architecture.png", app2.serviceinterface.RealizedByServicesArchitecture.class);

		// Link a service interface to a capability.
		_iconMap.put("version52/soaml/realized_by_capability.png", app2.serviceinterface.RealizedByCapability.class);

		// Create a new capability and link it to this service port.
		_iconMap.put("version52/soaml/expose_capability.png", app2.serviceinterface.ExposeCapability.class);
	}

	/**
	 * Adds the service contract entries, all keyed under the soaml subfolder. Each key maps to its
	 * own class.
	 */
	private void registerServiceContract() {
		// Create a new service contract use and link it to this service contract.
		_iconMap.put("version52/soaml/new_service_contract_use.png", app2.servicecontract.NewServiceContractUse.class);

		// Link this service contract to a capability.
		_iconMap.put("version52/soaml/usage_to_capability.png", app2.servicecontract.UsageToCapability.class);

		// Link this service contract to a service interface.
		_iconMap.put("version52/soaml/realization_service_interface.png", app2.servicecontract.RealizationServiceInterface.class);

		// Link this service contract to a participant.
		_iconMap.put("version52/soaml/realized_by_participant.png", app2.servicecontract.RealizedByParticipant.class);

		// Link this service contract to an internal role.
		_iconMap.put("version52/soaml/connector_to_internal_role.png", app2.servicecontract.ConnectorToInternalRole.class);

		// Link this service contract to an internal property.
		_iconMap.put("version52/soaml/connector_to_internal_property.png", app2.servicecontract.ConnectorToInternalProperty.class);

		// Link this service contract to an external property.
		_iconMap.put("version52/soaml/connector_to_external_property.png", app2.servicecontract.ConnectorToExternalProperty.class);

		// Link a consumer to this service contract.
		_iconMap.put("version52/soaml/dependency_to_consumer.png", app2.servicecontract.DependencyToConsumer.class);

		// Link a provider to this service contract.
		_iconMap.put("version52/soaml/dependency_to_provider.png", app2.servicecontract.DependencyToProvider.class);

	}

	/**
	 * Adds the service categorization entries. The two keys differ only by the "_value" suffix, so
	 * they must stay distinct strings to keep both classes reachable.
	 */
	private void registerServiceCategorization() {
		// Link a category to this category value.
		_iconMap.put("version52/soaml/containment_to_category.png", app2.servicecategorization.ContainmentToCategory.class);

		// Link a category value to this category.
		_iconMap.put("version52/soaml/containment_to_category_value.png", app2.servicecategorization.ContainmentToCategoryValue.class);
	}

	/**
	 * Adds the business motivation entries, all keyed under the bmm_diagram subfolder. The key
	 * text is matched exactly as written. Where a file name and its class name are spelled
	 * differently, the key must follow the image file name, not the class.
	 */
	private void registerBusinessMotivationModel() {
		_iconMap.put("version52/bmm_diagram/provide_asset_resource.png", app2.businessmotivation.ProvideAssetResource.class);
		_iconMap.put("version52/bmm_diagram/use_asset_fixed_asset.png", app2.businessmotivation.UseAssetFixedAsset.class);
		_iconMap.put("version52/bmm_diagram/require_asset_resource.png", app2.businessmotivation.RequireAssetResource.class);

		_iconMap.put("version52/bmm_diagram/make_operative_vision.png", app2.businessmotivation.MakeOperativeVision.class);
		_iconMap.put("version52/bmm_diagram/deliver_asset_offering.png", app2.businessmotivation.DeliverAssetOffering.class);
		_iconMap.put("version52/bmm_diagram/realize_strategy.png", app2.businessmotivation.RealizeStrategy.class);
		_iconMap.put("version52/bmm_diagram/realize_tactic.png", app2.businessmotivation.RealizeTactic.class);

		_iconMap.put("version52/bmm_diagram/manage_asset.png", app2.businessmotivation.ManageAsset.class);

		// The key is spelled as it stands. A lookup must use this same spelling to find
		// AmplifyVision.
		_iconMap.put("version52/bmm_diagram/amplifiy_vision.png", app2.businessmotivation.AmplifyVision.class);

		_iconMap.put("version52/bmm_diagram/composition_from_goal.png", app2.businessmotivation.CompositionFromGoal.class);

		_iconMap.put("version52/bmm_diagram/quantify_goal.png", app2.businessmotivation.QuantifyGoal.class);

		_iconMap.put("version52/bmm_diagram/composition_from_objective.png", app2.businessmotivation.CompositionFromObjective.class);

		_iconMap.put("version52/bmm_diagram/channel_efforts_goal.png", app2.businessmotivation.ChannelEffortsGoal.class);

		_iconMap.put("version52/bmm_diagram/channel_efforts_objective.png", app2.businessmotivation.ChannelEffortsObjective.class);

		_iconMap.put("version52/bmm_diagram/component_of_plan_for_mission.png", app2.businessmotivation.ComponentOfPlanForMission.class);

		_iconMap.put("version52/bmm_diagram/enable_strategy.png", app2.businessmotivation.EnableStrategy.class);

		_iconMap.put("version52/bmm_diagram/formulated_based_on_business_policy.png", app2.businessmotivation.FormulatedBasedOnBusinessPolicy.class);

		_iconMap.put("version52/bmm_diagram/formulated_based_on_business_rule.png", app2.businessmotivation.FormulatedBasedOnBusinessRule.class);

		_iconMap.put("version52/bmm_diagram/determine_organization_unit.png", app2.businessmotivation.DetermineOrganizationUnit.class);

		_iconMap.put("version52/bmm_diagram/deploy_asset.png", app2.businessmotivation.DeployAsset.class);

		_iconMap.put("version52/bmm_diagram/define_asset_offering.png", app2.businessmotivation.DefineAssetOffering.class);

		_iconMap.put("version52/bmm_diagram/discharge_liability.png", app2.businessmotivation.DischargeLiability.class);

		_iconMap.put("version52/bmm_diagram/composition_from_strategy.png", app2.businessmotivation.CompositionFromStrategy.class);

		_iconMap.put("version52/bmm_diagram/claim_asset_resource.png", app2.businessmotivation.ClaimAssetResource.class);

		_iconMap.put("version52/bmm_diagram/effect_enforcement_level_to_business_rule.png", app2.businessmotivation.EffectEnforcementLevelToBusinessRule.class);

		_iconMap.put("version52/bmm_diagram/enable_tactic.png", app2.businessmotivation.EnableTactic.class);

		_iconMap.put("version52/bmm_diagram/implement_strategy.png", app2.businessmotivation.ImplementStrategy.class);

		_iconMap.put("version52/bmm_diagram/composition_from_tactic.png", app2.businessmotivation.CompositionFromTactic.class);

		_iconMap.put("version52/bmm_diagram/support_achievement_goal.png", app2.businessmotivation.SupportAchievementGoal.class);

		_iconMap.put("version52/bmm_diagram/support_achievement_objective.png", app2.businessmotivation.SupportAchievementObjective.class);

		_iconMap.put("version52/bmm_diagram/govern_strategy.png", app2.businessmotivation.GovernStrategy.class);

		_iconMap.put("version52/bmm_diagram/govern_tactic.png", app2.businessmotivation.GovernTactic.class);

		_iconMap.put("version52/bmm_diagram/basis_for_business_rule.png", app2.businessmotivation.BasisForBusinessRule.class);

		// The class name is shorter than the key. Only the key string is used for lookup.
		_iconMap.put("version52/bmm_diagram/act_as_regulation_external_influencer_regulation.png", app2.businessmotivation.ActAsRegulationExternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/govern_business_process.png", app2.businessmotivation.GovernBusinessProcess.class);

		_iconMap.put("version52/bmm_diagram/govern_asset.png", app2.businessmotivation.GovernAsset.class);

		_iconMap.put("version52/bmm_diagram/composition_from_business_policy.png", app2.businessmotivation.CompositionFromBusinessPolicy.class);

		_iconMap.put("version52/bmm_diagram/guide_business_process.png", app2.businessmotivation.GuideBusinessProcess.class);

		_iconMap.put("version52/bmm_diagram/affect_achievement_vision.png", app2.businessmotivation.AffectAchievementVision.class);

		_iconMap.put("version52/bmm_diagram/affect_achievement_goal.png", app2.businessmotivation.AffectAchievementGoal.class);

		_iconMap.put("version52/bmm_diagram/affect_achievement_objective.png", app2.businessmotivation.AffectAchievementObjective.class);

		_iconMap.put("version52/bmm_diagram/affect_employment_mission.png", app2.businessmotivation.AffectEmploymentMission.class);

		_iconMap.put("version52/bmm_diagram/affect_employment_strategy.png", app2.businessmotivation.AffectEmploymentStrategy.class);

		_iconMap.put("version52/bmm_diagram/affect_employment_tactic.png", app2.businessmotivation.AffectEmploymentTactic.class);

		_iconMap.put("version52/bmm_diagram/affect_employment_business_policy.png", app2.businessmotivation.AffectEmploymentBusinessPolicy.class);

		_iconMap.put("version52/bmm_diagram/affect_employment_business_rule.png", app2.businessmotivation.AffectEmploymentBusinessRule.class);

		_iconMap.put("version52/bmm_diagram/provide_impetus_business_policy.png", app2.businessmotivation.ProvideImpetusBusinessPolicy.class);

		_iconMap.put("version52/bmm_diagram/provide_impetus_business_rule.png", app2.businessmotivation.ProvideImpetusBusinessRule.class);

		_iconMap.put("version52/bmm_diagram/judge_to_internal_influencer.png", app2.businessmotivation.JudgeToInternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/judge_to_external_influencer.png", app2.businessmotivation.JudgeToExternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/use_assessment.png", app2.businessmotivation.UseAssessment.class);

		_iconMap.put("version52/bmm_diagram/identify_potential_reward.png", app2.businessmotivation.IdentifyPotentialReward.class);

		_iconMap.put("version52/bmm_diagram/identify_risk.png", app2.businessmotivation.IdentifyRisk.class);

		_iconMap.put("version52/bmm_diagram/significant_to_assessment.png", app2.businessmotivation.SignificantToAssessment.class);

		_iconMap.put("version52/bmm_diagram/define_vision.png", app2.businessmotivation.DefineVision.class);

		_iconMap.put("version52/bmm_diagram/define_goal.png", app2.businessmotivation.DefineGoal.class);

		_iconMap.put("version52/bmm_diagram/define_objective.png", app2.businessmotivation.DefineObjective.class);

		_iconMap.put("version52/bmm_diagram/establish_mission.png", app2.businessmotivation.EstablishMission.class);

		_iconMap.put("version52/bmm_diagram/establish_strategy.png", app2.businessmotivation.EstablishStrategy.class);

		_iconMap.put("version52/bmm_diagram/establish_tactic.png", app2.businessmotivation.EstablishTactic.class);

		_iconMap.put("version52/bmm_diagram/establish_business_policy.png", app2.businessmotivation.EstablishBusinessPolicy.class);

		_iconMap.put("version52/bmm_diagram/establish_business_rule.png", app2.businessmotivation.EstablishBusinessRule.class);

		_iconMap.put("version52/bmm_diagram/recognize_internal_influencer.png", app2.businessmotivation.RecognizeInternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/recognize_external_influencer.png", app2.businessmotivation.RecognizeExternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/act_as_influencing_organization.png", app2.businessmotivation.ActAsInfluencingOrganization.class);

		_iconMap.put("version52/bmm_diagram/make_assessment.png", app2.businessmotivation.MakeAssessment.class);

		_iconMap.put("version52/bmm_diagram/responsible_business_process.png", app2.businessmotivation.ResponsibleBusinessProcess.class);

		_iconMap.put("version52/bmm_diagram/responsible_for_asset.png", app2.businessmotivation.ResponsibleForAsset.class);

		_iconMap.put("version52/bmm_diagram/responsible_liability.png", app2.businessmotivation.ResponsibleLiability.class);

		_iconMap.put("version52/bmm_diagram/source_to_internal_influencer.png", app2.businessmotivation.SourceToInternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/source_to_external_influencer.png", app2.businessmotivation.SourceToExternalInfluencer.class);
	}

	/**
	 * Adds the requirement entries. Some classes share a comment text, but each key maps to its
	 * own class.
	 */
	private void registerRequirement() {
		// Place a new Requirement and relate it to this requirement.
		_iconMap.put("version52/derive_to_requirement.png", app2.requirement.DeriveToRequirement.class);

		// Place a new Requirement and link it to a Requirement.
		_iconMap.put("version52/composition_from_requirement.png", app2.requirement.CompositionFromRequirement.class);

		// Place a new Requirement that this requirement contains.
		_iconMap.put("version52/contain_requirement.png", app2.requirement.ContainRequirement.class);

		// Place a new Requirement and link it to this requirement.
		_iconMap.put("version52/trace_to_requirement.png", app2.requirement.TraceToRequirement.class);

		// Place a new Requirement and link it to this requirement.
		_iconMap.put("version52/copy_to_requirement.png", app2.requirement.CopyToRequirement.class);

		// Place a new Requirement and link it to a Requirement.
		_iconMap.put("version52/dependency_to_requirement.png", app2.requirement.DependencyToRequirement.class);

		// Maps a test-case image to a requirement-package class. The class package, not the key,
		// decides where the type lives.
		_iconMap.put("version52/verify_from_test_case.png", app2.requirement.VerifyFromTestCase.class);

		// Link to an existing Requirement.
		_iconMap.put("version52/satisfy_to_requirement.png", app2.requirement.SatisfyToRequirement.class);

		// Link to an existing Requirement.
		_iconMap.put("version52/refine_to_requirement.png", app2.requirement.RefineToRequirement.class);

		// Link to an existing requirement.
		_iconMap.put("version52/verify_to_requirement.png", app2.requirement.VerifyToRequirement.class);
	}

	/**
	 * Adds the parametric entries, keyed under the sysml subfolder.
	 */
	private void registerParametric() {
		// Create a binding connector and link it to this constraint parameter.
		_iconMap.put("version52/sysml/binding_connector_to_constraint_parameter.png", app2.parametric.BindingConnectorToConstraintParameter.class);

		// Place a new constraint parameter and connect it to this constraint parameter.
		_iconMap.put("version52/sysml/new_constraint_parameter.png", app2.parametric.NewConstraintParameter.class);
	}

	/**
	 * Adds the block definition entries, keyed under the sysml subfolder. Keys that share a target
	 * name differ by their relation prefix (association, aggregation, composition,
	 * generalization), so that prefix keeps them apart.
	 */
	private void registerBlockDefinition() {
		// Connect this part property to an adjacent part property.
		_iconMap.put("version52/sysml/connector_to_part_property.png", app2.blockdefinition.ConnectorToPartProperty.class);

		// Connect this reference property to an adjacent reference property.
		_iconMap.put("version52/sysml/connector_to_reference_property.png", app2.blockdefinition.ConnectorToReferenceProperty.class);

		// Connect this flow port to an adjacent flow port.
		_iconMap.put("version52/sysml/connector_to_flow_port.png", app2.blockdefinition.ConnectorToFlowPort.class);

		// Place a new flow specification and connect it to this flow specification.
		_iconMap.put("version52/sysml/generalization_from_flow_specification.png", app2.blockdefinition.GeneralizationFromFlowSpecification.class);

		// Place a new signal and connect it to this signal.
		_iconMap.put("version52/sysml/generalization_from_signal.png", app2.blockdefinition.GeneralizationFromSignal.class);

		// Place a new constraint block and connect it to this constraint block.
		_iconMap.put("version52/sysml/generalization_from_constraint_block.png", app2.blockdefinition.GeneralizationFromConstraintBlock.class);

		// Place a new Block and connect it to this Block.
		_iconMap.put("version52/sysml/association_to_block.png", app2.blockdefinition.AssociationToBlock.class);

		// Place a new Block and connect it to this Block.
		_iconMap.put("version52/sysml/aggregation_to_block.png", app2.blockdefinition.AggregationToBlock.class);

		// Place a new Block and connect it to this Block.
		_iconMap.put("version52/sysml/composition_to_block.png", app2.blockdefinition.CompositionToBlock.class);

		// Place a new part property and connect it to this Block.
		_iconMap.put("version52/sysml/new_part_property.png", app2.blockdefinition.NewPartProperty.class);

		// Place a new reference property and connect it to this Block.
		_iconMap.put("version52/sysml/new_reference_property.png", app2.blockdefinition.NewReferenceProperty.class);

		// Place a new flow port and connect it to this Block.
		_iconMap.put("version52/sysml/new_flow_port.png", app2.blockdefinition.NewFlowPort.class);

		// Place a new Block and connect it to this Block.
		_iconMap.put("version52/sysml/generalization_from_block.png", app2.blockdefinition.GeneralizationFromBlock.class);

		// Place a new Activity Block and connect it to this Block.
		_iconMap.put("version52/sysml/association_to_activity_block.png", app2.blockdefinition.AssociationToActivityBlock.class);

		// Place a new Activity Block and connect it to this Block.
		_iconMap.put("version52/sysml/aggregation_to_activity_block.png", app2.blockdefinition.AggregationToActivityBlock.class);

		// Place a new Activity Block and connect it to this Block.
		_iconMap.put("version52/sysml/composition_to_activity_block.png", app2.blockdefinition.CompositionToActivityBlock.class);

		// Place a new Value Type and connect it to this Block.
		_iconMap.put("version52/sysml/association_to_value_type.png", app2.blockdefinition.AssociationToValueType.class);

		// Place a new Value Type and connect it to this Block.
		_iconMap.put("version52/sysml/aggregation_to_value_type.png", app2.blockdefinition.AggregationToValueType.class);

		// Place a new Value Type and connect it to this Block.
		_iconMap.put("version52/sysml/composition_to_value_type.png", app2.blockdefinition.CompositionToValueType.class);

		// Place a new Activity Block and connect it to this Block.
		_iconMap.put("version52/sysml/generalization_from_activity_block.png", app2.blockdefinition.GeneralizationFromActivityBlock.class);

		// Place a new Value Type and connect it to this Block.
		_iconMap.put("version52/sysml/generalization_from_value_type.png", app2.blockdefinition.GeneralizationFromValueType.class);
	}

	/**
	 * Adds the conversation entries, then the BPMN ones. A key given twice with the same class
	 * leaves one entry holding that class, so the map size counts distinct keys only.
	 */
	private void registerConversation() {
		_iconMap.put("version52/conversation_link_to_participant.png", app2.conversation.ConversationLinkToParticipant.class);
		_iconMap.put("version52/sub_conversation_link_to_participant.png", app2.conversation.SubConversationLinkToParticipant.class);
		_iconMap.put("version52/call_conversation_link_to_participant.png", app2.conversation.CallConversationLinkToParticipant.class);
		_iconMap.put("version52/self_conversation_link_to_participant.png", app2.conversation.SelfConversationLinkToParticipant.class);
		_iconMap.put("version52/self_sub_conversation_link_to_participant.png", app2.conversation.SelfSubConversationLinkToParticipant.class);
		_iconMap.put("version52/self_call_conversation_link_to_participant.png", app2.conversation.SelfCallConversationLinkToParticipant.class);
		_iconMap.put("version52/conversation_link_to_communication.png", app2.conversation.ConversationLinkToCommunication.class);
		_iconMap.put("version52/conversation_link_to_communication.png", app2.conversation.ConversationLinkToCommunication.class);
		_iconMap.put("version52/conversation_link_to_sub_conversation.png", app2.conversation.ConversationLinkToSubConversation.class);
		_iconMap.put("version52/conversation_link_to_sub_conversation.png", app2.conversation.ConversationLinkToSubConversation.class);
		_iconMap.put("version52/conversation_link_to_call_conversation.png", app2.conversation.ConversationLinkToCallConversation.class);
		// This key has no version folder. It matches only a lookup for the bare file name.
		_iconMap.put("association_to_text_annotation.png", app2.conversation.AssociationToTextAnnotation.class);
		// The "2" suffix makes a key separate from the plain participant key on the first line of
		// this method.
		_iconMap.put("version52/conversation_link_to_participant2.png", app2.conversation.ConversationLinkToSecondParticipant.class);

		// BPMN
		_iconMap.put("version52/conversation_link_to_start_event.png", app2.conversation.ConversationLinkToStartEvent.class);
		// Like the other BPMN keys here, it sits directly under version52 with no subfolder.
		_iconMap.put("version52/conversation_link_to_intermediate_event.png", app2.conversation.ConversationLinkToIntermediateEvent.class);
		_iconMap.put("version52/conversation_link_to_end_event.png", app2.conversation.ConversationLinkToEndEvent.class);
		_iconMap.put("version52/conversation_link_to_task.png", app2.conversation.ConversationLinkToTask.class);
		_iconMap.put("version52/conversation_link_to_sub_process.png", app2.conversation.ConversationLinkToSubProcess.class);
	}

	/**
	 * Adds the EPC entries, grouped as control flow, organization unit assignment and information
	 * flow.
	 */
	private void registerEPC() {

		// Control flow keys name the target element after "control_flow_to_". Each target has its
		// own class.
		_iconMap.put("version52/control_flow_to_function.png", app2.epc.ControlFlowToFunction.class);
		_iconMap.put("version52/control_flow_to_and_operator.png", app2.epc.ControlFlowToAndOperator.class);
		_iconMap.put("version52/control_flow_to_or_operator.png", app2.epc.ControlFlowToOrOperator.class);
		_iconMap.put("version52/control_flow_to_xor_operator.png", app2.epc.ControlFlowToXorOperator.class);
		_iconMap.put("version52/control_flow_to_process_path.png", app2.epc.ControlFlowToProcessPath.class);
		_iconMap.put("version52/control_flow_to_event.png", app2.epc.ControlFlowToEvent.class);

		// Both organization unit assignment keys are listed. This one is "from" and the one at the
		// end of the method is "to", and they map to different classes.
		_iconMap.put("version52/organization_unit_assignment_from_organization_unit.png", app2.epc.OrganizationUnitAssignmentFromOrganizationUnit.class);

		// Information flow keys follow the same "to" naming pattern as the control flow keys.
		_iconMap.put("version52/information_flow_to_information_resource.png", app2.epc.InformationFlowToInformationResource.class);
		_iconMap.put("version52/information_flow_to_role.png", app2.epc.InformationFlowToRole.class);
		_iconMap.put("version52/information_flow_to_system.png", app2.epc.InformationFlowToSystem.class);
		_iconMap.put("version52/information_flow_to_function.png", app2.epc.InformationFlowToFunction.class);

		// Kept apart from the "from" entry above. Both can live in the map because their key
		// strings differ.
		_iconMap.put("version52/organization_unit_assignment_to_function.png", app2.epc.OrganizationUnitAssignmentToFunction.class);
	}

	/**
	 * Composite structure entries. Paths here sit directly under "version52/", like most families,
	 * so a lookup must use the exact string, including the ".png" extension.
	 */
	private void registerCompositeStructure() {
		_iconMap.put("version52/new_part.png", NewPart.class);
		_iconMap.put("version52/new_property.png", NewProperty.class);
		_iconMap.put("version52/composition_from_structured_class.png", CompositionFromStructuredClass.class);
		_iconMap.put("version52/association_with_structured_collaboration.png", AssociationWithStructuredCollaboration.class);
		_iconMap.put("version52/aggregation_from_structured_class.png", AggregationFromStructuredClass.class);
		_iconMap.put("version52/dependency_to_structured_class.png", DependencyToStructuredClass.class);
		_iconMap.put("version52/generalization_from_structured_class.png", GeneralizationFromStructuredClass.class);
		_iconMap.put("version52/association_with_structured_class.png", AssociationWithStructuredClass.class);
		_iconMap.put("version52/generalization_from_port.png", GeneralizationFromPort.class);
		_iconMap.put("version52/occurrence_to_collaboration.png", OccurrenceToCollaboration.class);
		_iconMap.put("version52/represents_to_structured_class.png", RepresentsToStructuredClass.class);
		_iconMap.put("version52/add_port.png", AddPort.class);
	}

	/**
	 * Entity relationship entries. GeneralizationFromEntity comes from the entity package rather
	 * than entityrelationship, but it is still registered in this group.
	 */
	private void registerEntityRelationship() {
		_iconMap.put("version52/one_to_one_to_entity.png", OneToOneToEntity.class);
		_iconMap.put("version52/one_to_many_to_entity.png", OneToManyToEntity.class);
		_iconMap.put("version52/many_to_one_to_entity.png", ManyToOneToEntity.class);
		_iconMap.put("version52/many_to_many_to_entity.png", ManyToManyToEntity.class);
		_iconMap.put("version52/self_one_to_one_entity.png", SelfOneToOneEntity.class);
		_iconMap.put("version52/self_one_to_many_entity.png", SelfOneToManyEntity.class);
		_iconMap.put("version52/self_many_to_many_entity.png", SelfManyToManyEntity.class);
		_iconMap.put("version52/create_partial_table.png", CreatePartialTable.class);
		_iconMap.put("version52/mapping_with_class.png", MappingWithClass.class);
		_iconMap.put("version52/generalization_from_entity.png", GeneralizationFromEntity.class);
	}

	/**
	 * The sequence family has a single entry. Keys are compared as exact strings, so a renamed
	 * image file needs its key changed here too.
	 */
	private void registerSequence() {
		_iconMap.put("version52/change_operator_kind.png", ChangeOperatorKind.class);
	}

	/**
	 * Interaction overview entries. The two keys differ only by the "_use" suffix, so they stay
	 * distinct map entries.
	 */
	private void registerInteractionOverview() {
		_iconMap.put("version52/control_flow_to_interaction_use.png", ControlFlowToInteractionUse.class);
		_iconMap.put("version52/control_flow_to_interaction.png", ControlFlowToInteraction.class);
	}

	/**
	 * The one package diagram entry lives under the "version52/sysml/" subfolder. The subfolder is
	 * part of the key, so a lookup without it will not match.
	 */
	private void registerPackage() {
		// This key differs from the other families because of the nested "sysml/" directory.
		_iconMap.put("version52/sysml/conform_to_viewport.png", ConformToViewport.class);
	}

	/**
	 * Fact diagram icons are kept under "version52/factdiagram/". Every key in this method carries
	 * that extra directory level.
	 */
	private void registerFact() {
		_iconMap.put("version52/factdiagram/fact_to_fact_type.png", FactToFactType.class);
		_iconMap.put("version52/factdiagram/self_fact_to_term.png", SelfFactToTerm.class);
		_iconMap.put("version52/factdiagram/self_fact_to_fact_type.png", SelfFactToFactType.class);
		_iconMap.put("version52/factdiagram/generalization_from_fact_type.png", GeneralizationFromFactType.class);
	}

	/**
	 * Process map entries that link a process to a process, a send or a receive.
	 */
	private void registerProcessMap() {
		_iconMap.put("version52/process_link_to_process.png", ProcessLinkToProcess.class);
		_iconMap.put("version52/process_link_to_send.png", ProcessLinkToSend.class);
		_iconMap.put("version52/process_link_to_receive.png", ProcessLinkToReceive.class);
	}

	/**
	 * Data flow entries. Each target (process, entity or datastore) has a one-way key and a
	 * "bi_direction_" key, and each maps to its own class.
	 */
	private void registerDataFlow() {
		_iconMap.put("version52/dataflow_to_process.png", DataflowToProcess.class);
		_iconMap.put("version52/bi_direction_dataflow_to_process.png", BiDirectionDataflowToProcess.class);
		_iconMap.put("version52/dataflow_to_entity.png", DataflowToEntity.class);
		_iconMap.put("version52/dataflow_to_datastore.png", DataflowToDatastore.class);
		_iconMap.put("version52/bi_direction_dataflow_to_entity.png", BiDirectionDataflowToEntity.class);
		_iconMap.put("version52/bi_direction_dataflow_to_datastore.png", BiDirectionDataflowToDatastore.class);
	}

	/**
	 * Profile entries for stereotype generalization and composition.
	 */
	private void registerProfile() {
		_iconMap.put("version52/generalization_from_stereotype.png", GeneralizationFromStereotype.class);
		_iconMap.put("version52/composition_from_stereotype.png", CompositionFromStereotype.class);
	}

	/**
	 * State machine entries. These cover transitions to every pseudostate kind, self transitions,
	 * and the entry and exit point adders.
	 */
	private void registerStateMachine() {
		_iconMap.put("version52/transition_to_state.png", TransitionToState.class);
		_iconMap.put("version52/transition_to_submachine_state.png", TransitionToSubmachineState.class);
		_iconMap.put("version52/self_transition_for_state.png", SelfTransitionForState.class);
		_iconMap.put("version52/transition_to_shallow_history.png", TransitionToShallowHistory.class);
		_iconMap.put("version52/transition_to_deep_history.png", TransitionToDeepHistory.class);
		_iconMap.put("version52/transition_to_choice.png", TransitionToChoice.class);
		_iconMap.put("version52/transition_to_junction_point.png", TransitionToJunctionPoint.class);
		_iconMap.put("version52/transition_to_fork.png", TransitionToFork.class);
		_iconMap.put("version52/transition_to_join.png", TransitionToJoin.class);
		_iconMap.put("version52/transition_to_terminate.png", TransitionToTerminate.class);
		_iconMap.put("version52/transition_to_final_state.png", TransitionToFinalState.class);
		_iconMap.put("version52/self_transition_for_submachine_state.png", SelfTransitionForSubmachineState.class);
		_iconMap.put("version52/add_entry_point.png", AddEntryPoint.class);
		_iconMap.put("version52/add_exit_point.png", AddExitPoint.class);
	}

	/**
	 * Activity diagram entries. Connector shortcuts (control flow, object flow, exception
	 * handler), structure shortcuts and pin or parameter adders are all registered here.
	 */
	private void registerActivity() {
		_iconMap.put("version52/control_flow_to_activity.png", ControlFlowToActivity.class);
		_iconMap.put("version52/control_flow_to_action.png", ControlFlowToAction.class);
		_iconMap.put("version52/control_flow_to_accept_event_action.png", ControlFlowToAcceptEventAction.class);
		_iconMap.put("version52/control_flow_to_accept_time_event_action.png", ControlFlowToAcceptTimeEventAction.class);
		_iconMap.put("version52/control_flow_to_send_signal_action.png", ControlFlowToSendSignalAction.class);
		_iconMap.put("version52/control_flow_to_flow_final_node.png", ControlFlowToFlowFinalNode.class);
		_iconMap.put("version52/object_flow_to_object_node.png", ObjectFlowToObjectNode.class);
		_iconMap.put("version52/object_flow_to_central_buffer_node.png", ObjectFlowToCentralBufferNode.class);
		_iconMap.put("version52/object_flow_to_datastore_node.png", ObjectFlowToDatastoreNode.class);
		_iconMap.put("version52/object_flow_to_action.png", ObjectFlowToAction.class);
		_iconMap.put("version52/object_flow_to_input_pin.png", ObjectFlowToInputPin.class);
		_iconMap.put("version52/structure_decision_node_on_control_flow.png", StructureDecisionNodeOnControlFlow.class);
		_iconMap.put("version52/structure_fork_on_control_flow.png", StructureForkOnControlFlow.class);
		_iconMap.put("version52/object_flow_to_activity_parameter.png", ObjectFlowToActivityParameter.class);
		_iconMap.put("version52/structure_decision_node.png", StructureDecisionNode.class);
		_iconMap.put("version52/structure_fork.png", StructureFork.class);
		_iconMap.put("version52/exception_handler_to_action.png", ExceptionHandlerToAction.class);
		_iconMap.put("version52/exception_handler_to_accept_event_action.png", ExceptionHandlerToAcceptEventAction.class);
		_iconMap.put("version52/exception_handler_to_send_signal_action.png", ExceptionHandlerToSendSignalAction.class);
		_iconMap.put("version52/control_flow_to_decision_node.png", ControlFlowToDecisionNode.class);
		_iconMap.put("version52/control_flow_to_merge_node.png", ControlFlowToMergeNode.class);
		_iconMap.put("version52/control_flow_to_fork_node.png", ControlFlowToForkNode.class);
		_iconMap.put("version52/control_flow_to_join_node.png", ControlFlowToJoinNode.class);
		_iconMap.put("version52/control_flow_to_activity_final_node.png", ControlFlowToActivityFinalNode.class);
		_iconMap.put("version52/add_value_pin.png", AddValuePin.class);
		_iconMap.put("version52/add_output_pin.png", AddOutputPin.class);
		_iconMap.put("version52/add_input_pin.png", AddInputPin.class);
		// The same key and class are put twice. The second put replaces the first with an
		// identical value, so the map still holds one entry for this path.
		_iconMap.put("version52/add_expansion_node.png", AddExpansionNode.class);
		_iconMap.put("version52/add_expansion_node.png", AddExpansionNode.class);
		_iconMap.put("version52/add_output_activity_parameter_node.png", AddOutputActivityParameterNode.class);
		_iconMap.put("version52/add_input_activity_parameter_node.png", AddInputActivityParameterNode.class);

	}

	/**
	 * Deployment entries for node, artifact and component relationships.
	 */
	private void registerDeployment() {
		_iconMap.put("version52/association_with_node.png", AssociationWithNode.class);
		_iconMap.put("version52/deployment_from_artifact.png", DeploymentFromArtifact.class);
		_iconMap.put("version52/dependency_to_node.png", DependencyToNode.class);
		_iconMap.put("version52/realization_from_node.png", RealizationFromNode.class);
		_iconMap.put("version52/dependency_to_artifact.png", DependencyToArtifact.class);
		_iconMap.put("version52/deployment_to_node.png", DeploymentToNode.class);
		_iconMap.put("version52/manifestation_to_artifact.png", ManifestationToArtifact.class);
		_iconMap.put("version52/manifestation_to_node.png", ManifestationToNode.class);
		_iconMap.put("version52/manifestation_to_component.png", ManifestationToComponent.class);
	}

	/**
	 * Component diagram entries. Two different paths resolve to AssociationWithInterface, so the
	 * map is many-to-one from path to class, and one icon class can serve several image files.
	 */
	private void registerComponent() {
		_iconMap.put("version52/aggregation_from_component.png", AggregationFromComponent.class);
		_iconMap.put("version52/association_with_component.png", AssociationWithComponent.class);
		_iconMap.put("version52/composition_to_component.png", CompositionToComponent.class);
		_iconMap.put("version52/dependency_to_component.png", DependencyToComponent.class);
		_iconMap.put("version52/dependency_to_instance_specification.png", DependencyToInstanceSpecification.class);
		_iconMap.put("version52/generalization_from_component.png", GeneralizationFromComponent.class);
		_iconMap.put("version52/realization_from_component.png", RealizationFromComponent.class);
		_iconMap.put("version52/interface_realization_from_component.png", InterfaceRealizationFromComponent.class);
		_iconMap.put("version52/interface_association_with_component.png", InterfaceAssociationWithComponent.class);
		// This key shares AssociationWithInterface with the "association_with_interface.png" key
		// below. Both entries remain, because their keys differ.
		_iconMap.put("version52/association_with_structured_interface.png", AssociationWithInterface.class);
		_iconMap.put("version52/association_with_required_interface.png", AssociationWithRequiredInterface.class);
		_iconMap.put("version52/association_with_port.png", AssociationWithPort.class);
		_iconMap.put("version52/realization_from_interface.png", RealizationFromInterface.class);
		_iconMap.put("version52/dependency_to_interface.png", DependencyToInterface.class);
		_iconMap.put("version52/association_with_interface.png", AssociationWithInterface.class);
		_iconMap.put("version52/link_with_instance_specification.png", LinkWithInstanceSpecification.class);
		_iconMap.put("version52/association_with_instance_specification.png", AssociationWithInstanceSpecification.class);
		_iconMap.put("version52/self_association_for_instance_specification.png", SelfAssociationForInstanceSpecification.class);
		_iconMap.put("version52/generalization_from_instance_specification.png", GeneralizationFromInstanceSpecification.class);
		_iconMap.put("version52/realization_from_instance_specification.png", RealizationFromInstanceSpecification.class);
	}

	/**
	 * Communication diagram message entries, one for each kind of target.
	 */
	private void registerCommunication() {
		_iconMap.put("version52/message_to_object.png", MessageToObject.class);
		_iconMap.put("version52/message_with_boundary.png", MessageWithBoundary.class);
		_iconMap.put("version52/message_with_control.png", MessageWithControl.class);
		_iconMap.put("version52/message_with_entity.png", MessageWithEntity.class);
	}

	/**
	 * Class diagram entries, which also cover package, subsystem, model, collaboration and n-ary
	 * association shortcuts. This is the largest group.
	 */
	private void registerClass() {
		_iconMap.put("version52/association_with_class.png", AssociationWithClass.class);
		_iconMap.put("version52/aggregation_from_class.png", AggregationFromClass.class);
		_iconMap.put("version52/composition_from_class.png", CompositionFromClass.class);
		_iconMap.put("version52/self_association_for_class.png", SelfAssociationForClass.class);
		_iconMap.put("version52/dependency_to_class.png", DependencyToClass.class);
		_iconMap.put("version52/generalization_from_class.png", GeneralizationFromClass.class);
		_iconMap.put("version52/realization_from_class.png", RealizationFromClass.class);
		_iconMap.put("version52/contain_class.png", ContainClass.class);
		_iconMap.put("version52/orm_implementation_from_class.png", OrmImplementationFromClass.class);
		// The ORM keys use uppercase "ORM" in the file name. Keys are case-sensitive strings, so
		// they must match that casing exactly.
		_iconMap.put("version52/one_to_one_asso_to_ORM_class.png", OneToOneAssoToOrmClass.class);
		_iconMap.put("version52/many_to_one_asso_to_ORM_class.png", ManyToOneAssoToOrmClass.class);
		_iconMap.put("version52/one_to_one_bi_dir_asso_to_ORM_class.png", OneToOneBiDirAssoToOrmClass.class);
		_iconMap.put("version52/one_to_many_asso_to_ORM_class.png", OneToManyAssoToOrmClass.class);
		_iconMap.put("version52/one_to_many_bi_dir_asso_to_ORM_class.png", OneToManyBiDirAssoToOrmClass.class);
		_iconMap.put("version52/many_to_many_asso_to_ORM_class.png", ManyToManyAssoToOrmClass.class);
		_iconMap.put("version52/many_to_many_bi_dir_asso_to_ORM_class.png", ManyToManyBiDirAssoToOrmClass.class);
		_iconMap.put("version52/mapping_with_entity.png", MappingWithEntity.class);
		_iconMap.put("version52/composition_to_orm_component.png", CompositionToOrmComponent.class);
		_iconMap.put("version52/dependency_to_package.png", DependencyToPackage.class);
		_iconMap.put("version52/dependency_to_subsystem.png", DependencyToSubsystem.class);
		_iconMap.put("version52/generalization_from_package.png", GeneralizationFromPackage.class);
		_iconMap.put("version52/realization_from_package.png", RealizationFromPackage.class);
		_iconMap.put("version52/contain_package.png", ContainPackage.class);
		_iconMap.put("version52/contain_subsystem.png", ContainSubsystem.class);
		_iconMap.put("version52/realization_from_subsystem.png", RealizationFromSubsystem.class);
		_iconMap.put("version52/access_to_package.png", AccessToPackage.class);
		_iconMap.put("version52/import_to_package.png", ImportToPackage.class);
		_iconMap.put("version52/merge_to_package.png", MergeToPackage.class);
		_iconMap.put("version52/generalization_from_subsystem.png", GeneralizationFromSubsystem.class);
		_iconMap.put("version52/association_with_one_class.png", AssociationWithOneClass.class);
		_iconMap.put("version52/association_with_many_class.png", AssociationWithManyClass.class);
		_iconMap.put("version52/usage_to_class.png", UsageToClass.class);
		// From here to "realization_from_model.gif" the keys have no "version52/" prefix and end
		// in ".gif". They name files at the icon root, not in the versioned folder, and a lookup
		// must use exactly these forms.
		_iconMap.put("binding_dependency_to_package.gif", BindingDependencyToPackage.class);
		_iconMap.put("permission_to_package.gif", PermissionToPackage.class);
		_iconMap.put("instantiation_to_package.gif", InstantiationToPackage.class);
		_iconMap.put("substitution_to_package.gif", SubstitutionToPackage.class);
		_iconMap.put("abstraction_to_package.gif", AbstractionToPackage.class);
		_iconMap.put("derive_to_package.gif", DeriveToPackage.class);
		_iconMap.put("refine_to_package.gif", RefineToPackage.class);
		_iconMap.put("trace_to_package.gif", TraceToPackage.class);
		_iconMap.put("realization_from_model.gif", RealizationFromModel.class);
		// Keys return to the "version52/" PNG form here.
		_iconMap.put("version52/dependency_to_model.png", DependencyToModel.class);
		_iconMap.put("version52/generalization_from_model.png", GeneralizationFromModel.class);
		_iconMap.put("version52/contain_model.png", ContainModel.class);
		_iconMap.put("version52/generalization_from_collaboration.png", GeneralizationFromCollaboration.class);
		_iconMap.put("version52/realization_from_collaboration.png", RealizationFromCollaboration.class);
		_iconMap.put("version52/dependency_to_collaboration.png", DependencyToCollaboration.class);
		_iconMap.put("version52/association_with_nary.png", AssociationWithNary.class);
		_iconMap.put("version52/aggregation_from_nary.png", AggregationFromNary.class);
		_iconMap.put("version52/composition_from_nary.png", CompositionFromNary.class);
	}

	/**
	 * Use case diagram entries, which also include the note and constraint anchors.
	 */
	private void registerUseCase() {
		_iconMap.put("version52/association_with_actor.png", AssociationWithActor.class);
		_iconMap.put("version52/association_with_collaboration.png", AssociationWithCollaboration.class);
		_iconMap.put("version52/association_with_subsystem.png", AssociationWithSubsystem.class);
		_iconMap.put("version52/association_with_use_case.png", AssociationWithUseCase.class);
		_iconMap.put("version52/dependency_to_actor.png", DependencyToActor.class);
		_iconMap.put("version52/dependency_to_use_case.png", DependencyToUseCase.class);
		_iconMap.put("version52/extend_from_use_case.png", ExtendFromUseCase.class);
		_iconMap.put("version52/generalization_from_actor.png", GeneralizationFromActor.class);
		_iconMap.put("version52/generalization_from_use_case.png", GeneralizationFromUseCase.class);
		_iconMap.put("version52/include_to_use_case.png", IncludeToUseCase.class);
		_iconMap.put("version52/realization_from_actor.png", RealizationFromActor.class);
		_iconMap.put("version52/realization_from_use_case.png", RealizationFromUseCase.class);
		_iconMap.put("version52/anchor_with_note.png", AnchorWithNote.class);
		_iconMap.put("version52/anchor_with_constraint.png", AnchorWithConstraint.class);
	}

	// Writes the opening of the generated icon class source.
	private void writeHeader(PrintWriter writer) {
		// The generated text uses explicit "\r\n" line breaks inside the string. println then
		// appends the platform line separator after the last one. The class opened here is left
		// unclosed, so writerFooter must be called after the body is written.
		writer.println("package v;\r\n" + 
				"\r\n" + 
				"import java.util.*;\r\n" + 
				"\r\n" + 
				"/**\r\n" + 
				" * Auto generated\r\n" + 
				" */\r\n" + 
				"public class mi {\r\n" + 
				"\tpublic static mi instance = new mi();\r\n" + 
				"\t\r\n" + 
				"\tprivate mi() {\r\n" + 
				"\t}\r\n");				
	}
	
	/**
	 * Emits the single closing brace that matches the class opened by writeHeader. Calling it
	 * without the header, or calling it twice, leaves the braces in the generated source
	 * unbalanced.
	 */
	private void writerFooter(PrintWriter writer) {
		writer.println("}");
	}
}
