/*
 * Maps model-type strings to the class names of their exporters, picks exporters for diagrams and
 * diagram elements, and filters which model elements may be imported. registerAll fills the
 * inherited table with fixed pairs, then with every type reported by ExcludedTypes, all sent to
 * UnexportedElementExporter. createShapeHandler looks at a diagram element's model element first:
 * when there is one, it hands out a DiagramElementExporter only for AssociationClass, or when the
 * current exporter already holds a handler for that model id. canImport rejects the types listed
 * in skippedModelTypes, the one piece of state this class keeps, while canImportWith rejects
 * elements that the given XmiExporter already handles.
 */
package app.registry;

import java.util.Collection;

import app.connector.GenericConnector;
import xmi.diagram.DiagramElementExporter;
import xmi.diagram.UmlDiagramExporter;
import uml.xmi.export.AbstractionExporter;
import uml.xmi.export.ActionWriter;
import uml.xmi.export.ActivationWriter;
import app.exporter.ActivityActionWriter;
import uml.xmi.export.ActivityExporter;
import uml.xmi.export.ActivityParameterNodeWriter;
import uml.xmi.export.ActivityPartitionHandler;
import uml.xmi.export.ActivityWriter;
import uml.xmi.export.ActorExporter;
import uml.xmi.export.AnchorExporter;
import uml.xmi.export.AnyReceiveEventExporter;
import uml.xmi.export.ArtifactExporter;
import uml.xmi.export.AssignmentExporter;
import uml.xmi.export.AssociationExporter;
import uml.xmi.export.AttributeHandler;
import uml.xmi.export.AttributeLinkExporter;
import uml.xmi.export.BPAssociationExporter;
import uml.xmi.export.BPEntityExporter;
import uml.xmi.export.BPEntityParticipantExporter;
import uml.xmi.export.BPErrorResultExporter;
import uml.xmi.export.BPGateExporter;
import uml.xmi.export.BPGatewayANDExporter;
import uml.xmi.export.BPGatewayComplexExporter;
import uml.xmi.export.BPGatewayDataBasedXORExporter;
import uml.xmi.export.BPGatewayEventBasedXORExporter;
import uml.xmi.export.BPGatewayExporter;
import uml.xmi.export.BPGatewayORExporter;
import uml.xmi.export.BPGroupExporter;
import uml.xmi.export.BPImplOtherExporter;
import uml.xmi.export.BPImplWebServiceExporter;
import uml.xmi.export.BPIndependentSubProcessExporter;
import uml.xmi.export.BPInputExporter;
import uml.xmi.export.BpmnAcceptEventActionWriter;
import uml.xmi.export.BpmnIntermediateEventWriter;
import uml.xmi.export.BpmnLaneWriter;
import uml.xmi.export.BpmnLinkResultWriter;
import uml.xmi.export.BpmnLinkTriggerWriter;
import uml.xmi.export.BpmnLoopMultiInstanceWriter;
import uml.xmi.export.BpmnLoopStandardWriter;
import uml.xmi.export.BpmnManualTaskWriter;
import uml.xmi.export.BpmnMessageFlowWriter;
import uml.xmi.export.BpmnMessageResultWriter;
import uml.xmi.export.BpmnMessageTriggerWriter;
import uml.xmi.export.BpmnMessageWriter;
import uml.xmi.export.BpmnMiFlowConditionAllWriter;
import uml.xmi.export.BpmnMiFlowConditionComplexWriter;
import uml.xmi.export.BpmnMiFlowConditionOneWriter;
import uml.xmi.export.BpmnMiOrderingParallelWriter;
import uml.xmi.export.BpmnMiOrderingSequentialWriter;
import uml.xmi.export.BpmnMultipleResultWriter;
import uml.xmi.export.BpmnMultipleTriggerWriter;
import uml.xmi.export.BpmnOutputWriter;
import uml.xmi.export.BpmnParticipantWriter;
import uml.xmi.export.BpmnPoolWriter;
import uml.xmi.export.BpmnProcessWriter;
import uml.xmi.export.CallBehaviorActionWriter;
import uml.xmi.export.CallEventWriter;
import uml.xmi.export.CallOperationActionWriter;
import uml.xmi.export.CancelResultExporter;
import uml.xmi.export.CancelTriggerExporter;
import uml.xmi.export.CandidateItemWriter;
import uml.xmi.export.CentralBufferNodeExporter;
import uml.xmi.export.CentralBufferNodeWriter;
import uml.xmi.export.ChangeEventWriter;
import uml.xmi.export.ClassifierTemplateParameterHandler;
import uml.xmi.export.ClauseWriter;
import uml.xmi.export.CollaborationOccurrenceWriter;
import uml.xmi.export.CollaborationWriter;
import uml.xmi.export.CombinedFragmentWriter;
import uml.xmi.export.CommentWriter;
import uml.xmi.export.CompensationResultExporter;
import uml.xmi.export.CompensationTriggerExporter;
import uml.xmi.export.ComponentWriter;
import uml.xmi.export.ConcurrentRegionWriter;
import uml.xmi.export.ConditionalNodeWriter;
import uml.xmi.export.ConnectorEndWriter;
import uml.xmi.export.ConnectorExporter;
import uml.xmi.export.ConnectorWriter;
import uml.xmi.export.ConstraintWriter;
import uml.xmi.export.ContinuationWriter;
import uml.xmi.export.ControlFlowWriter;
import uml.xmi.export.CppParameterCodeDetailWriter;
import uml.xmi.export.CrcAttributeWriter;
import uml.xmi.export.CrcCardWriter;
import uml.xmi.export.CrcResponsibilityWriter;
import uml.xmi.export.CreateObjectActionWriter;
import uml.xmi.export.DataFlowWriter;
import uml.xmi.export.DataObjectExporter;
import uml.xmi.export.DataStoreNodeWriter;
import uml.xmi.export.DataStoreWriter;
import uml.xmi.export.DbCheckConstraintWriter;
import uml.xmi.export.DbColumnUserTypeWriter;
import uml.xmi.export.DbColumnWriter;
import uml.xmi.export.DbForeignKeyConstraintWriter;
import uml.xmi.export.DependencyWriter;
import uml.xmi.export.DeploymentSpecificationWriter;
import uml.xmi.export.DeploymentWriter;
import uml.xmi.export.DeriveRequirementWriter;
import uml.xmi.export.DestroyObjectActionWriter;
import uml.xmi.export.DiagramOverviewWriter;
import uml.xmi.export.DotNetParameterCodeDetailWriter;
import uml.xmi.export.DurationConstraintExporter;
import uml.xmi.export.DurationConstraintWriter;
import uml.xmi.export.EmbeddedSubProcessExporter;
import uml.xmi.export.EndEventExporter;
import uml.xmi.export.EventOccurrenceWriter;
import uml.xmi.export.ExceptionHandlerWriter;
import uml.xmi.export.ExpansionNodeWriter;
import uml.xmi.export.ExpansionRegionWriter;
import uml.xmi.export.ExtendExporter;
import uml.xmi.export.ExtensionPointExporter;
import uml.xmi.export.ExternalEntityWriter;
import uml.xmi.export.ForeignKeyWriter;
import uml.xmi.export.GateExporter;
import uml.xmi.export.GeneralizationExporter;
import uml.xmi.export.GeneralizationSetExporter;
import uml.xmi.export.GenericConnectorExporter;
import uml.xmi.export.GraphicShapeExporter;
import uml.xmi.export.GuardExporter;
import uml.xmi.export.ImageExporter;
import uml.xmi.export.IncludeExporter;
import uml.xmi.export.IndexWriter;
import uml.xmi.export.InputPinExporter;
import uml.xmi.export.InstanceSpecificationExporter;
import uml.xmi.export.InteractionConstraintExporter;
import uml.xmi.export2.InteractionExporter;
import app.exporter.InteractionHandler;
import uml.xmi.export.InteractionLifeLineHandler;
import uml.xmi.export.InteractionOccurrenceExporter;
import uml.xmi.export.InteractionOperandExporter;
import uml.xmi.export.InterruptibleRegionExporter;
import uml.xmi.export.JavaParameterCodeDetailExporter;
import uml.xmi.export.LoopNodeExporter;
import uml.xmi.export.MessageHandler;
import uml.xmi.export.MessageTriggerHandler;
import uml.xmi.export.ModelHandler;
import uml.xmi.export.MultiplicityExporter;
import uml.xmi.export.NodeHandler;
import uml.xmi.export.ObjectFlowExporter;
import uml.xmi.export.OpaqueExpressionWriter;
import uml.xmi.export.OperationExporter;
import uml.xmi.export.OrmAssociationDetailExporter;
import uml.xmi.export.OrmAssociationEndDetailExporter;
import uml.xmi.export.OrmAttributeDetailExporter;
import uml.xmi.export.OrmClassDetailExporter;
import uml.xmi.export.OrmNamedQueryExporter;
import uml.xmi.export.OrmOperationDetailExporter;
import uml.xmi.export.OrmQualifierExporter;
import uml.xmi.export.OutputPinExporter;
import uml.xmi.export.PackageExporter;
import uml.xmi.export.ParameterEffectExporter;
import uml.xmi.export.ParameterExporter;
import uml.xmi.export.ParameterSetExporter;
import uml.xmi.export.PermissionExporter;
import uml.xmi.export.PortExporter;
import uml.xmi.export.ProcedureContainerExporter;
import uml.xmi.export.ProcedureExporter;
import uml.xmi.export.ProcedureParameterExporter;
import uml.xmi.export.ProcedureResultSetExporter;
import uml.xmi.export.ProcessWriter;
import uml.xmi.export.PropertyWriter;
import uml.xmi.export.PseudoStateHandler;
import uml.xmi.export.QualifierExporter;
import uml.xmi.export.RefineExporter;
import uml.xmi.export.TraceExporter;
import uml.xmi.export.RealizationExporter;
import uml.xmi.export.ReceiveTaskWriter;
import uml.xmi.export.ReferenceSubProcessWriter;
import uml.xmi.export.ReferenceTaskWriter;
import uml.xmi.export.RegionWriter;
import uml.xmi.export.ReplyActionWriter;
import uml.xmi.export.RequirementModelWriter;
import uml.xmi.export.RequirementWriter;
import uml.xmi.export.RoleParticipantWriter;
import uml.xmi.export.RoleWriter;
import uml.xmi.export.RuleTriggerWriter;
import uml.xmi.export.RuleWriter;
import uml.xmi.export.SatisfyWriter;
import uml.xmi.export.ScriptTaskWriter;
import uml.xmi.export.SendObjectActionWriter;
import uml.xmi.export.SendSignalActionWriter;
import uml.xmi.export.SendTaskWriter;
import uml.xmi.export.SequenceFlowWriter;
import uml.xmi.export.SequenceNodeWriter;
import uml.xmi.export.ServiceTaskWriter;
import uml.xmi.export.SignalEventWriter;
import uml.xmi.export.SignalWriter;
import uml.xmi.export.SlotWriter;
import uml.xmi.export.StartEventWriter;
import uml.xmi.export.StateConditionWriter;
import uml.xmi.export.StateMachineHandler;
import uml.xmi.export.StateWriter;
import uml.xmi.export.StereotypeHandler;
import uml.xmi.export.StructuredActivityNodeHandler;
import uml.xmi.export.SubProcessWriter;
import uml.xmi.export.SwimlaneHandler;
import uml.xmi.export.SwimlaneHandler2;
import uml.xmi.export.TableWriter;
import uml.xmi.export.TaggedValueHandler;
import uml.xmi.export.TerminateResultWriter;
import uml.xmi.export.TestCaseHandler;
import uml.xmi.export.TextAnnotationWriter;
import uml.xmi.export.TimeEventHandler;
import uml.xmi.export.TimeInstanceHandler;
import uml.xmi.export.TimeMessageHandler;
import uml.xmi.export.TimeUnitHandler;
import uml.xmi.export.TimerTriggerWriter;
import uml.xmi.export.TimingFrameHandler;
import uml.xmi.export.TimingFrameLifelineHandler;
import uml.xmi.export.TransactionWriter;
import uml.xmi.export.TransitionHandler;
import uml.xmi.export.TriggerContainerWriter;
import uml.xmi.export.TriggerWriter;
import uml.xmi.export.UmlClassWriter;
import uml.xmi.export.UniqueConstraintWriter;
import uml.xmi.export.UsageHandler;
import uml.xmi.export.UseCaseHandler;
import uml.xmi.export.UserTaskWriter;
import uml.xmi.export.ValuePinHandler;
import uml.xmi.export.VariableHandler;
import uml.xmi.export.VerifyHandler;
import uml.xmi.export.ViewWriter;
import app.xmi.export.DiagramExporter;
import app.xmi.export.ElementExporter;
import app.xmi.export.ExportContext;
import jaltator.filter.ExcludedTypes;
import app.model.ModelElement3;
import app.shape.ModelItemAdapter;
import app.jaltator.export.UnexportedElementExporter;
import app.jaltator.export.UnexportedLinkExporter;
import app.util.Logger;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.melvobex.XmiExporter;

/**
 * Overrides the registration, diagram-factory, shape-factory and import-filter hooks of
 * HandlerRegistry. The two-argument register and the three-argument register with a boolean flag
 * are both inherited, and this class decides which arguments go to them.
 */
public class ModelHandlerRegistry extends HandlerRegistry {

    /**
     * Fills the inherited table in a fixed order: first the literal pairs below, then every name
     * returned by ExcludedTypes.getTypes(true). Each entry stores the exporter's fully qualified
     * class name from Class.getName(), not an instance. A renamed or moved exporter class
     * therefore fails to compile here rather than leaving a stale string in the table.
     */
    @Override
    protected void registerAll() {
        // Entries without a third argument use the two-argument register. Where a flag is given,
        // it is false for every entry in this method except ConstraintElement, which passes true.
        register("ImageShape", ImageExporter.class.getName());
        // Several keys share one exporter class: Model and System both map to ModelHandler, so a
        // change to ModelHandler affects both types.
        register("Model", ModelHandler.class.getName());
        register("Package", PackageExporter.class.getName());
        // Class and NARY both resolve to UmlClassWriter.
        register("Class", UmlClassWriter.class.getName());
        register("NARY", UmlClassWriter.class.getName());
        // Attribute, EnumerationLiteral and AssociationEnd share AttributeHandler. AssociationEnd
        // also appears in skippedModelTypes, so canImport rejects it even though it has an
        // exporter here; the registration table and the import filter are separate lists that must
        // be edited separately.
        register("Attribute", AttributeHandler.class.getName());
        register("EnumerationLiteral", AttributeHandler.class.getName());
        register("AssociationEnd", AttributeHandler.class.getName());
        register("Operation", OperationExporter.class.getName());
        register("Parameter", ParameterExporter.class.getName());
        register("TemplateParameter", ClassifierTemplateParameterHandler.class.getName());
        register("Qualifier", QualifierExporter.class.getName(), false);
        register("UseCase", UseCaseHandler.class.getName());
        register("Actor", ActorExporter.class.getName());
        register("Extend", ExtendExporter.class.getName());
        register("Include", IncludeExporter.class.getName());
        register("ExtensionPoint", ExtensionPointExporter.class.getName());
        register("System", ModelHandler.class.getName());
        // Subsystem reuses ComponentWriter, the same class registered for Component further down.
        register("Subsystem", ComponentWriter.class.getName());
        register("Collaboration", CollaborationWriter.class.getName());
        register("Collaboration2", CollaborationWriter.class.getName());
        register("CollaborationOccurrence", CollaborationOccurrenceWriter.class.getName(), false);
        // StateWriter is shared by State, SignalReceipt, SignalSending and State2, and further
        // down by SubmachineState, SubmachineState2 and ConcurrentState, so a change to that
        // writer reaches all of these keys.
        register("State", StateWriter.class.getName());
        register("SignalReceipt", StateWriter.class.getName());
        register("SignalSending", StateWriter.class.getName());
        register("State2", StateWriter.class.getName());
        register("Region", RegionWriter.class.getName());
        register("InterruptibleActivityRegion", InterruptibleRegionExporter.class.getName());
        register("ExpansionRegion", ExpansionRegionWriter.class.getName());
        register("ActivityPartition", ActivityPartitionHandler.class.getName());
        // ActivitySwimlane2 maps to SwimlaneHandler2, while SwimLane below maps to
        // SwimlaneHandler; the two keys resolve to different classes.
        register("ActivitySwimlane2", SwimlaneHandler2.class.getName(), false);
        // PseudoStateHandler receives the largest group of keys: initial, history, join, fork,
        // choice, decision, merge, junction, final and terminate variants, plus EntryPoint and
        // ExitPoint further down. This table passes nothing but the class name, so it gives the
        // handler no hint of which of these types it received.
        register("InitialPseudoState", PseudoStateHandler.class.getName());
        register("InitialState", PseudoStateHandler.class.getName());
        register("InitialNode", PseudoStateHandler.class.getName());
        register("HistoryState", PseudoStateHandler.class.getName());
        register("DeepHistory", PseudoStateHandler.class.getName());
        register("ShallowHistory", PseudoStateHandler.class.getName());
        register("Join", PseudoStateHandler.class.getName());
        register("JoinNode", PseudoStateHandler.class.getName());
        register("Synchronizationbar", PseudoStateHandler.class.getName());
        register("Fork", PseudoStateHandler.class.getName());
        register("ForkNode", PseudoStateHandler.class.getName());
        register("DynamicPoint", PseudoStateHandler.class.getName());
        register("Choice", PseudoStateHandler.class.getName());
        register("DecisionNode", PseudoStateHandler.class.getName());
        register("MergeNode", PseudoStateHandler.class.getName());
        register("Junction", PseudoStateHandler.class.getName());
        register("JunctionPoint", PseudoStateHandler.class.getName());
        register("FinalState", PseudoStateHandler.class.getName());
        register("FinalState2", PseudoStateHandler.class.getName());
        register("Terminate", PseudoStateHandler.class.getName());
        register("ActivityFinalNode", PseudoStateHandler.class.getName());
        register("FlowFinalNode", PseudoStateHandler.class.getName());
        register("DecisionPoint", PseudoStateHandler.class.getName());
        register("SubmachineState", StateWriter.class.getName());
        register("SubmachineState2", StateWriter.class.getName());
        // ActivityActionWriter comes from the app.exporter package, as does the InteractionHandler
        // used for the Interaction key, while most other exporters come from uml.xmi.export.
        register("ActivityAction", ActivityActionWriter.class.getName());
        // ParameterSet has an entry here, yet createShapeHandler returns null for any diagram
        // element whose model type is ParameterSet, so its shapes get no diagram exporter despite
        // this registration.
        register("ParameterSet", ParameterSetExporter.class.getName(), false);
        register("SwimLane", SwimlaneHandler.class.getName(), false);
        register("EntryPoint", PseudoStateHandler.class.getName());
        register("ExitPoint", PseudoStateHandler.class.getName());
        register("StateMachine", StateMachineHandler.class.getName());
        register("Gate", GateExporter.class.getName(), false);
        // ObjectNode maps to CentralBufferNodeExporter, while CentralBufferNode two lines down
        // maps to the separate CentralBufferNodeWriter class.
        register("ObjectNode", CentralBufferNodeExporter.class.getName());
        register("ExpansionNode", ExpansionNodeWriter.class.getName());
        register("CentralBufferNode", CentralBufferNodeWriter.class.getName());
        register("DataStoreNode", DataStoreNodeWriter.class.getName());
        register("InputPin", InputPinExporter.class.getName());
        register("OutputPin", OutputPinExporter.class.getName());
        register("ValuePin", ValuePinHandler.class.getName());
        register("AcceptEventAction", BpmnAcceptEventActionWriter.class.getName());
        register("SendSignalAction", SendSignalActionWriter.class.getName());
        // ActivityParameter goes to ParameterEffectExporter, while ActivityParameterNode goes to
        // ActivityParameterNodeWriter; the similar names do not share a class.
        register("ActivityParameter", ParameterEffectExporter.class.getName());
        register("ActivityParameterNode", ActivityParameterNodeWriter.class.getName());
        // Action, ActionTypeUninterpreted and ActionTypeSequence all use ActionWriter. The other
        // ActionType keys get specific writers, with ActionTypeDestroy and ActionTypeTerminate
        // both using DestroyObjectActionWriter.
        register("Action", ActionWriter.class.getName());
        register("ActionTypeCall", CallOperationActionWriter.class.getName());
        register("ActionTypeCreate", CreateObjectActionWriter.class.getName());
        register("ActionTypeDestroy", DestroyObjectActionWriter.class.getName());
        register("ActionTypeReturn", ReplyActionWriter.class.getName());
        register("ActionTypeSend", SendObjectActionWriter.class.getName());
        register("ActionTypeTerminate", DestroyObjectActionWriter.class.getName());
        register("ActionTypeUninterpreted", ActionWriter.class.getName());
        register("ActionTypeSequence", ActionWriter.class.getName());
        register("CallBehaviorAction", CallBehaviorActionWriter.class.getName(), false);
        register("Activity", ActivityExporter.class.getName());
        register("ConcurrentState", StateWriter.class.getName());
        // InternalTransition, Transition and Transition2 share TransitionHandler.
        register("InternalTransition", TransitionHandler.class.getName());
        register("Transition", TransitionHandler.class.getName());
        register("Transition2", TransitionHandler.class.getName());
        // ControlFlow has its own writer, whereas ActivityObjectFlow and ObjectFlow share
        // ObjectFlowExporter.
        register("ControlFlow", ControlFlowWriter.class.getName());
        register("ActivityObjectFlow", ObjectFlowExporter.class.getName());
        register("ObjectFlow", ObjectFlowExporter.class.getName());
        register("ExceptionHandler", ExceptionHandlerWriter.class.getName());
        // GeneralDurationConstraint uses DurationConstraintExporter, a different class from the
        // DurationConstraintWriter used for DurationConstraint further down.
        register("GeneralDurationConstraint", DurationConstraintExporter.class.getName(), false);
        register("Guard", GuardExporter.class.getName(), false);
        // Trigger keys and EventType keys pair onto the same exporters: AnyTrigger and Event use
        // AnyReceiveEventExporter, CallTrigger and EventTypeCall use CallEventWriter, and likewise
        // for Change, Signal and Time. MessageTrigger alone uses MessageTriggerHandler. All eleven
        // of these keys are also in skippedModelTypes, so canImport returns false for each of
        // them.
        register("AnyTrigger", AnyReceiveEventExporter.class.getName());
        register("CallTrigger", CallEventWriter.class.getName());
        register("ChangeTrigger", ChangeEventWriter.class.getName());
        register("MessageTrigger", MessageTriggerHandler.class.getName());
        register("SignalTrigger", SignalEventWriter.class.getName());
        register("TimeTrigger", TimeEventHandler.class.getName());
        register("Event", AnyReceiveEventExporter.class.getName());
        register("EventTypeCall", CallEventWriter.class.getName());
        register("EventTypeChange", ChangeEventWriter.class.getName());
        register("EventTypeSignal", SignalEventWriter.class.getName());
        register("EventTypeTime", TimeEventHandler.class.getName());
        // Signal and SysMLSignal share SignalWriter.
        register("Signal", SignalWriter.class.getName());
        register("SysMLSignal", SignalWriter.class.getName());

        // Frame uses the InteractionExporter from the uml.xmi.export2 package rather than
        // uml.xmi.export. The Interaction key further down uses the separate
        // app.exporter.InteractionHandler.
        register("Frame", InteractionExporter.class.getName());
        // InteractionLifeLine and InteractionActor share InteractionLifeLineHandler.
        register("InteractionLifeLine", InteractionLifeLineHandler.class.getName());
        register("InteractionActor", InteractionLifeLineHandler.class.getName());
        register("CombinedFragment", CombinedFragmentWriter.class.getName());
        register("Continuation", ContinuationWriter.class.getName());
        register("InteractionOccurrence", InteractionOccurrenceExporter.class.getName());
        register("Activation", ActivationWriter.class.getName(), false);
        register("Concurrent", ConcurrentRegionWriter.class.getName(), false);
        register("InteractionOperand", InteractionOperandExporter.class.getName());
        register("InteractionConstraint", InteractionConstraintExporter.class.getName());

        register("Component", ComponentWriter.class.getName());
        register("Node", NodeHandler.class.getName());
        register("Port", PortExporter.class.getName());
        register("InstanceSpecification", InstanceSpecificationExporter.class.getName());
        // Link reuses InstanceSpecificationExporter, the same class as InstanceSpecification.
        register("Link", InstanceSpecificationExporter.class.getName());
        register("DeploymentSpecification", DeploymentSpecificationWriter.class.getName());
        register("Artifact", ArtifactExporter.class.getName());
        register("Slot", SlotWriter.class.getName());

        // Association maps to ConnectorExporter, not AssociationExporter; in this method
        // AssociationExporter is used only for AssociationClass on the next line. Association,
        // Generalization, Include, Extend, BindingDependency and ExceptionHandler all have entries
        // here and are also in skippedModelTypes.
        register("Association", ConnectorExporter.class.getName());
        register("AssociationClass", AssociationExporter.class.getName());
        // Dependency and BindingDependency both map to DependencyWriter.
        register("Dependency", DependencyWriter.class.getName());
        register("Deployment", DeploymentWriter.class.getName());
        register("Usage", UsageHandler.class.getName());
        register("Generalization", GeneralizationExporter.class.getName());
        register("GeneralizationSet", GeneralizationSetExporter.class.getName());
        register("Abstraction", AbstractionExporter.class.getName());
        register("BindingDependency", DependencyWriter.class.getName());
        register("Permission", PermissionExporter.class.getName());
        register("Realization", RealizationExporter.class.getName());
        // InteractionLifeLineLink and Connector share ConnectorWriter, and their End keys share
        // ConnectorEndWriter. Both lifeline-link keys are in skippedModelTypes, while Connector
        // and ConnectorEnd are not, so canImport treats them differently despite the shared
        // writers.
        register("InteractionLifeLineLink", ConnectorWriter.class.getName());
        register("InteractionLifeLineLinkEnd", ConnectorEndWriter.class.getName());
        register("Connector", ConnectorWriter.class.getName());
        register("ConnectorEnd", ConnectorEndWriter.class.getName());
        // Message and MessageEnd are registered but are also rejected by canImport; MessageEnd
        // maps to EventOccurrenceWriter.
        register("Message", MessageHandler.class.getName());
        register("MessageEnd", EventOccurrenceWriter.class.getName());
        
        // Every database key from DBTable through DBTrigger passes false as the flag.
        register("DBTable", TableWriter.class.getName(), false);
        register("DBView", ViewWriter.class.getName(), false);
        register("DBColumn", DbColumnWriter.class.getName(), false);
        register("DBColumnUserType", DbColumnUserTypeWriter.class.getName(), false);
        register("DBForeignKey", ForeignKeyWriter.class.getName(), false);
        register("DBForeignKeyConstraint", DbForeignKeyConstraintWriter.class.getName(), false);
        register("DBCheckConstraint", DbCheckConstraintWriter.class.getName(), false);
        register("DBIndex", IndexWriter.class.getName(), false);
        register("DBUniqueConstraint", UniqueConstraintWriter.class.getName(), false);
        register("ProcedureContainer", ProcedureContainerExporter.class.getName(), false);
        register("Procedure", ProcedureExporter.class.getName(), false);
        register("ProcedureParameter", ProcedureParameterExporter.class.getName(), false);
        register("ProcedureResultSet", ProcedureResultSetExporter.class.getName(), false);
        register("DBTriggerContainer", TriggerContainerWriter.class.getName(), false);

        register("DBTrigger", TriggerWriter.class.getName(), false);

        // Every ORM key passes false as the flag, and each has its own exporter class.
        register("ORMAssociationDetail", OrmAssociationDetailExporter.class.getName(), false);
        register("ORMAssociationEndDetail", OrmAssociationEndDetailExporter.class.getName(), false);
        register("ORMAttributeDetail", OrmAttributeDetailExporter.class.getName(), false);
        register("ORMClassDetail", OrmClassDetailExporter.class.getName(), false);
        register("ORMOperationDetail", OrmOperationDetailExporter.class.getName(), false);
        register("ORMNamedQuery", OrmNamedQueryExporter.class.getName(), false);
        register("ORMQualifier", OrmQualifierExporter.class.getName(), false);

        register("Stereotype", StereotypeHandler.class.getName());
        register("TaggedValue", TaggedValueHandler.class.getName());
        register("NOTE", CommentWriter.class.getName());
        register("Anchor", AnchorExporter.class.getName(), false);
        register("Constraint", ConstraintWriter.class.getName());
        register("CRCCard", CrcCardWriter.class.getName(), false);
        register("CRCAttribute", CrcAttributeWriter.class.getName(), false);
        register("CRCResponsibility", CrcResponsibilityWriter.class.getName(), false);
        // The timing keys all pass false. LifeLine is a separate key from InteractionLifeLine
        // above and maps to TimingFrameLifelineHandler instead of InteractionLifeLineHandler.
        register("TimingFrame", TimingFrameHandler.class.getName(), false);
        register("LifeLine", TimingFrameLifelineHandler.class.getName(), false);
        register("TimeUnit", TimeUnitHandler.class.getName(), false);
        register("StateCondition", StateConditionWriter.class.getName(), false);
        register("TimeInstance", TimeInstanceHandler.class.getName(), false);
        register("TimeMessage", TimeMessageHandler.class.getName(), false);
        register("DurationConstraint", DurationConstraintWriter.class.getName(), false);
        // Each of the three parameter code-detail keys maps to its own class.
        register("JavaParameterCodeDetail", JavaParameterCodeDetailExporter.class.getName(), false);
        register("DotNetParameterCodeDetail", DotNetParameterCodeDetailWriter.class.getName(), false);
        register("CPPParameterCodeDetail", CppParameterCodeDetailWriter.class.getName(), false);
        register("StructuredActivityNode", StructuredActivityNodeHandler.class.getName(), false);
        register("SequenceNode", SequenceNodeWriter.class.getName(), false);
        register("LoopNode", LoopNodeExporter.class.getName(), false);
        register("ConditionalNode", ConditionalNodeWriter.class.getName(), false);
        register("Variable", VariableHandler.class.getName());
        register("Clause", ClauseWriter.class.getName(), false);
        register("AttributeLink", AttributeLinkExporter.class.getName(), false);
        register("Multiplicity", MultiplicityExporter.class.getName(), false);
        register("CandidateItem", CandidateItemWriter.class.getName(), false);
        register("DiagramOverview", DiagramOverviewWriter.class.getName(), false);
        // GenericConnector here is a model-type key mapped to GenericConnectorExporter. It is
        // separate from the app.connector.GenericConnector class that createShapeHandler tests
        // diagram elements against.
        register("GenericConnector", GenericConnectorExporter.class.getName(), false);

        // Every key from BPPool through BPGroup passes false as the flag.
        register("BPPool", BpmnPoolWriter.class.getName(), false);
        // BPTask is served by the general ActivityWriter, while the specialised BP task keys below
        // each have their own writer.
        register("BPTask", ActivityWriter.class.getName(), false);
        register("BPLane", BpmnLaneWriter.class.getName(), false);
        register("BPProcess", BpmnProcessWriter.class.getName(), false);
        register("BPDataObject", DataObjectExporter.class.getName(), false);
        register("BPTextAnnotation", TextAnnotationWriter.class.getName(), false);
        // BPGateway has a general exporter, and each gateway variant (OR, AND, Complex,
        // EventBasedXOR, DataBasedXOR) further down has its own exporter.
        register("BPGateway", BPGatewayExporter.class.getName(), false);
        register("BPGate", BPGateExporter.class.getName(), false);
        register("BPEndEvent", EndEventExporter.class.getName(), false);
        register("BPIntermediateEvent", BpmnIntermediateEventWriter.class.getName(), false);
        register("BPStartEvent", StartEventWriter.class.getName(), false);
        register("BPSubProcess", SubProcessWriter.class.getName(), false);
        register("BPEmbeddedSubProcess", EmbeddedSubProcessExporter.class.getName(), false);
        register("BPIndependentSubProcess", BPIndependentSubProcessExporter.class.getName(), false);
        register("BPReferenceSubProcess", ReferenceSubProcessWriter.class.getName(), false);
        register("BPTransaction", TransactionWriter.class.getName(), false);
        register("BPProperty", PropertyWriter.class.getName(), false);
        register("BPGatewayOR", BPGatewayORExporter.class.getName(), false);
        register("BPGatewayAND", BPGatewayANDExporter.class.getName(), false);
        register("BPGatewayComplex", BPGatewayComplexExporter.class.getName(), false);
        register("BPGatewayEventBasedXOR", BPGatewayEventBasedXORExporter.class.getName(), false);
        register("BPGatewayDataBasedXOR", BPGatewayDataBasedXORExporter.class.getName(), false);
        register("BPSequenceFlow", SequenceFlowWriter.class.getName(), false);
        register("BPMessageFlow", BpmnMessageFlowWriter.class.getName(), false);
        register("BPAssociation", BPAssociationExporter.class.getName(), false);
        register("BPMessage", BpmnMessageWriter.class.getName(), false);
        register("BPServiceTask", ServiceTaskWriter.class.getName(), false);
        register("BPReceiveTask", ReceiveTaskWriter.class.getName(), false);
        register("BPSendTask", SendTaskWriter.class.getName(), false);
        register("BPUserTask", UserTaskWriter.class.getName(), false);
        register("BPScriptTask", ScriptTaskWriter.class.getName(), false);
        register("BPManualTask", BpmnManualTaskWriter.class.getName(), false);
        register("BPReferenceTask", ReferenceTaskWriter.class.getName(), false);
        // Result and trigger keys for BP events come in pairs, and each side of a pair has its own
        // exporter class, as with BPMessageResult and BPMessageTrigger.
        register("BPMessageResult", BpmnMessageResultWriter.class.getName(), false);
        register("BPMessageTrigger", BpmnMessageTriggerWriter.class.getName(), false);

        register("BPErrorResult", BPErrorResultExporter.class.getName(), false);
        // BPErrorTriggerExporter here and InteractionOverviewExporter further down are named fully
        // qualified because neither class is imported above.
        register("BPErrorTrigger", uml.xmi.export.BPErrorTriggerExporter.class.getName(), false);
        register("BPCancelResult", CancelResultExporter.class.getName(), false);
        register("BPCancelTrigger", CancelTriggerExporter.class.getName(), false);
        register("BPLinkResult", BpmnLinkResultWriter.class.getName(), false);
        register("BPLinkTrigger", BpmnLinkTriggerWriter.class.getName(), false);
        register("BPTerminateResult", TerminateResultWriter.class.getName(), false);
        register("BPMultipleResult", BpmnMultipleResultWriter.class.getName(), false);
        register("BPMultipleTrigger", BpmnMultipleTriggerWriter.class.getName(), false);
        register("BPTimerTrigger", TimerTriggerWriter.class.getName(), false);
        register("BPRuleTrigger", RuleTriggerWriter.class.getName(), false);
        register("BPCompensationResult", CompensationResultExporter.class.getName(), false);
        register("BPCompensationTrigger", CompensationTriggerExporter.class.getName(), false);
        register("BPImplWebService", BPImplWebServiceExporter.class.getName(), false);
        register("BPImplOther", BPImplOtherExporter.class.getName(), false);
        register("BPParticipant", BpmnParticipantWriter.class.getName(), false);
        register("BPRoleParticipant", RoleParticipantWriter.class.getName(), false);
        register("BPEntityParticipant", BPEntityParticipantExporter.class.getName(), false);
        register("BPRole", RoleWriter.class.getName(), false);
        register("BPEntity", BPEntityExporter.class.getName(), false);
        register("BPRule", RuleWriter.class.getName(), false);
        register("BPAssignment", AssignmentExporter.class.getName(), false);
        register("BPLoopStandard", BpmnLoopStandardWriter.class.getName(), false);
        register("BPLoopMultiInstance", BpmnLoopMultiInstanceWriter.class.getName(), false);
        register("BPMIOrderingSequential", BpmnMiOrderingSequentialWriter.class.getName(), false);
        register("BPMIOrderingParallel", BpmnMiOrderingParallelWriter.class.getName(), false);
        register("BPMIFlowConditionOne", BpmnMiFlowConditionOneWriter.class.getName(), false);
        register("BPMIFlowConditionAll", BpmnMiFlowConditionAllWriter.class.getName(), false);
        register("BPMIFlowConditionComplex", BpmnMiFlowConditionComplexWriter.class.getName(), false);
        register("BPInput", BPInputExporter.class.getName(), false);
        register("BPOutput", BpmnOutputWriter.class.getName(), false);
        register("BPGroup", BPGroupExporter.class.getName(), false);

        // The requirement and test-case keys all pass false; RQRefine and RQTrace map to
        // RefineExporter and TraceExporter.
        register("Requirement", RequirementWriter.class.getName(), false);
        register("RequirementModel", RequirementModelWriter.class.getName(), false);
        register("TestCase", TestCaseHandler.class.getName(), false);
        register("RequirementDerive", DeriveRequirementWriter.class.getName(), false);
        register("Satisfy", SatisfyWriter.class.getName(), false);
        register("Verify", VerifyHandler.class.getName(), false);
        register("RQRefine", RefineExporter.class.getName(), false);
        register("RQTrace", TraceExporter.class.getName(), false);
        register("Interaction", InteractionHandler.class.getName(), false);
        register("InteractionOverview", uml.xmi.export.InteractionOverviewExporter.class.getName(), false);

        // The DF keys map to their own writers; DFProcess uses ProcessWriter, distinct from the
        // BpmnProcessWriter used for BPProcess.
        register("DFDataFlow", DataFlowWriter.class.getName(), false);
        register("DFDataStore", DataStoreWriter.class.getName(), false);
        register("DFExternalEntity", ExternalEntityWriter.class.getName(), false);
        register("DFProcess", ProcessWriter.class.getName(), false);
        register("GraphicShape", GraphicShapeExporter.class.getName(), false);
        // ConstraintElement is the single entry that passes true, and it maps to
        // OpaqueExpressionWriter rather than to the ConstraintWriter used by the Constraint key.
        register("ConstraintElement", OpaqueExpressionWriter.class.getName(), true);
        // Voice maps to UnexportedLinkExporter, the only fixed key that does;
        // UnexportedElementExporter is assigned only through the ExcludedTypes loop below.
        register("Voice", UnexportedLinkExporter.class.getName(), false);

        // every listed model type goes to the UnexportedElementExporter
        Collection<String> listName = (Collection<String>) (Collection) ExcludedTypes.getTypes(true);
        // The double cast through the raw Collection type lets the result be iterated as strings
        // without a compile-time check. Each element must really be a String, or the loop's
        // implicit cast throws ClassCastException when it reaches that element. An empty
        // collection adds no entries.
        for (String name : listName) {
            // These registrations run after every fixed entry above, so a name that also appears
            // in the fixed list is registered a second time. Which mapping is kept then depends on
            // how the inherited register treats a repeated key.
            register(name, UnexportedElementExporter.class.getName(), false);
        }
    }

    /**
     * Chooses the exporter for a whole diagram. ContainerGraphic diagrams get null, which callers
     * must handle as "no exporter". Every other diagram gets a new UmlDiagramExporter on each
     * call, so no instance is reused between diagrams.
     */
    @Override
    public DiagramExporter createElementHandler(Diagram2 diagram) {
        // instanceof is false for null, so a null diagram falls to the else branch and still gets
        // a UmlDiagramExporter.
        if (diagram instanceof ContainerGraphic) {
            return null;
        } else {
            return new UmlDiagramExporter();
        }
    }

    /**
     * Picks a per-shape exporter in a fixed order. For a shape with a model element, the checks
     * run in this order: the ParameterSet rejection, the AssociationClass acceptance, then the
     * exporter's handler lookup by model id. For a shape without one, a ModelItemAdapter or a
     * GenericConnector touching one is rejected, and everything else is accepted. A null result
     * means the shape is skipped.
     */
    @Override
    public ElementExporter createShapeHandler(DiagramElement diagramElement, ExportContext context) {
        // A diagram element may have no model element. That null case goes to the else branch
        // below, which decides on the diagram element's own class instead.
        ModelElement3 modelElement = diagramElement.getModelElement();
        if(modelElement != null){
            // ParameterSet is tested first, so its shapes return null even when the exporter holds
            // a handler for their model id; moving the handler lookup above this test would give
            // them a DiagramElementExporter. getModelType() must not be null here, since equals is
            // called on it.
            if(modelElement.getModelType().equals("ParameterSet")){
                return null;
            }
            // AssociationClass shapes always get a DiagramElementExporter without consulting the
            // exporter's handlers, so they are exported even when no handler is stored for their
            // model id.
            if(modelElement.getModelType().equals("AssociationClass")){
                return new DiagramElementExporter();
            }
            // Otherwise a shape is exported only if the current exporter, reached through the
            // context, already has an element handler for the model element's id. For example, a
            // Class shape whose model id has a handler gets a DiagramElementExporter, while the
            // same shape whose id has none is logged and returns null.
            if(context.getExporter().getElementHandler(modelElement.getId()) != null){
                return new DiagramElementExporter();
            }
            // The log entry records the diagram type, model id and model type of the unhandled
            // element. Nothing is thrown, and the shape is skipped by returning null.
            Logger.log("Diagram element's model has no ModelHandler, diagram type: " 
                        + diagramElement.getDiagramType() + ", modelId: " 
                        + modelElement.getId() + ", " + modelElement.getModelType());
            return null;
        } else if(diagramElement instanceof ModelItemAdapter
                || (diagramElement instanceof GenericConnector
                && (((GenericConnector)diagramElement).getFrom() instanceof ModelItemAdapter
                || ((GenericConnector)diagramElement).getTo() instanceof ModelItemAdapter))) {
            // shapes and connectors attached to a ModelItemAdapter get no handler
            return null;
        }
        // Reached only when the element has no model element and is neither a ModelItemAdapter nor
        // a GenericConnector with a ModelItemAdapter at its from or to end. For example, a
        // GenericConnector between two plain shapes lands here, while the same connector with a
        // ModelItemAdapter at either end returned null above.
        return new DiagramElementExporter();
    }

    /**
     * Accepts a model element unless its type string exactly equals an entry of skippedModelTypes;
     * the comparison is case-sensitive. modelElement must be non-null. A null model type matches
     * nothing, because String.equals(null) is false, and so it is accepted.
     */
    @Override
    public boolean canImport(ModelElement3 modelElement) {
        String type = modelElement.getModelType();
        // Scans the array from the last entry to the first; with distinct entries the direction
        // does not change the result. For example, "StateMachine" is the last entry and matches on
        // the first comparison, even though StateMachine has an exporter registered above. "Class"
        // is compared against all 25 entries and falls through to true.
        for (int i = skippedModelTypes.length - 1; i >= 0; i--) {
            if (skippedModelTypes[i].equals(type)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts the element only when the given exporter has no handler for it, the inverse of
     * hasHandler. Unlike canImport, it ignores the skipped-type list entirely, so the two checks
     * can disagree for the same element.
     */
    @Override
    public boolean canImportWith(ModelElement3 modelElement, XmiExporter xmiExporter) {
        // hasHandler receives the whole model element, whereas createShapeHandler queries the
        // exporter by model id through getElementHandler; the two lookups go through different
        // methods.
        return !xmiExporter.hasHandler(modelElement);
    }

    // model types rejected by canImport
    private String[] skippedModelTypes = new String[]{
        "Association", "Generalization",
        "Include", "Extend", "BindingDependency", "ExceptionHandler",
        "AssociationEnd", "Message", "MessageEnd",
        "ValueSpecification", "CompositeValueSpecification",
        "InteractionLifeLineLink", "InteractionLifeLineLinkEnd",
        "Event", "EventTypeCall", "EventTypeChange", "EventTypeSignal", "EventTypeTime",
        "AnyTrigger", "CallTrigger", "ChangeTrigger", "SignalTrigger", "TimeTrigger", "MessageTrigger",
        "StateMachine",
    };
}
