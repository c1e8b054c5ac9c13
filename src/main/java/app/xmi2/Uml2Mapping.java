/*
 * Decides which handler class imports each XMI element. getTagName chooses the lookup key: the
 * element's xmi:type attribute when present, otherwise its element name. registerHandlers fills
 * the table in two steps: first the fixed entries of registerUmlMappings, then whatever a subclass
 * adds in registerExtensionHandlers. Keys come in two styles: uml:-prefixed metaclass names, and
 * bare names such as dbTable or BPTask. A bare key matches an element with no xmi:type by its
 * name, or an xmi:type written without a prefix. registerDefaultHandlers keeps the superclass
 * defaults but removes the NOTE sub-diagram handler.
 */
package app.xmi2;

import app.uml.mapping2.EntityParticipantElement;
import app.uml.mapping2.ErrorResultElement;
import app.uml.mapping2.GateElement;
import app.uml.mapping2.GatewayAndElement;
import app.uml.mapping2.GatewayComplexElement;
import app.uml.mapping2.GatewayDataBasedXorElement;
import app.uml.mapping2.GatewayEventBasedXorElement;
import app.uml.mapping2.GatewayElement;
import app.uml.mapping2.GatewayOrElement;
import app.uml.mapping2.GroupElement;
import app.uml.mapping2.ImplOtherElement;
import app.uml.mapping2.ImplWebServiceElement;
import app.uml.mapping2.IndependentSubProcessElement;
import app.uml.mapping2.InputElement;
import app.uml.mapping2.IntermediateEventElement;
import app.uml.mapping2.LaneMapper;
import app.uml.mapping2.LinkResultMapper;
import app.uml.mapping2.LinkTriggerMapper;
import app.uml.mapping2.MultiInstanceLoopMapper;
import app.uml.mapping2.StandardLoopMapper;
import app.uml.mapping2.AllConditionMapper;
import app.uml.mapping2.ComplexConditionMapper;
import app.uml.mapping2.OneConditionMapper;
import app.uml.mapping2.ParallelOrderingMapper;
import app.uml.mapping2.SequentialOrderingMapper;
import app.uml.mapping2.ManualTaskMapper;
import app.uml.mapping2.MessageFlowMapper;
import app.uml.mapping2.MessageMapper;
import app.uml.mapping2.MessageResultMapper;
import app.uml.mapping2.MessageTriggerMapper;
import app.uml.mapping2.BpmnMultipleResultMapper;
import app.uml.mapping2.BpmnMultipleTriggerMapper;
import app.uml.mapping2.BpmnOutputMapper;
import app.uml.mapping2.BpmnParticipantMapper;
import app.uml.mapping2.BpmnPoolMapper;
import app.uml.mapping2.BpmnProcessMapper;
import app.uml.mapping2.BpmnPropertyMapper;
import app.uml.mapping2.BpmnReceiveTaskMapper;
import app.uml.mapping2.BpmnReferenceSubProcessMapper;
import app.uml.mapping2.BpmnReferenceTaskMapper;
import app.uml.mapping2.BpmnRoleMapper;
import app.uml.mapping2.BpmnRoleParticipantMapper;
import app.uml.mapping2.BpmnRuleMapper;
import app.uml.mapping2.BpmnRuleTriggerMapper;
import app.uml.mapping2.BpmnScriptTaskMapper;
import app.uml.mapping2.BpmnSendTaskMapper;
import app.uml.mapping2.SequenceFlowMapper;
import app.uml.mapping2.ServiceTaskMapper;
import app.uml.mapping2.StartEventMapper;
import app.uml.mapping2.SubProcessMapper;
import app.uml.mapping2.TaskMapper;
import app.uml.mapping2.TerminateResultMapper;
import app.uml.mapping2.BpmnTextAnnotationMapper;
import app.uml.mapping2.BpmnTimerTriggerMapper;
import app.uml.mapping2.BpmnTransactionMapper;
import app.uml.mapping2.BpmnUserTaskMapper;
import app.uml.mapping2.CppParameterCodeDetailMapper;
import app.uml.mapping2.CrcAttributeMapper;
import app.uml.mapping2.CrcCardMapper;
import app.uml.mapping2.CrcResponsibilityMapper;
import app.uml.mapping2.ActivityActionMapper;
import app.uml.mapping2.CallBehaviorActionMapper;
import app.uml.mapping2.CallTriggerMapper;
import app.uml.mapping2.ActionTypeCallMapper;
import app.uml.mapping2.CandidateItemFactory;
import app.uml.mapping2.CentralBufferNodeType;
import app.uml.mapping2.ChangeEventFactory;
import app.uml.mapping2.ClassifierMapper;
import app.uml.mapping2.ClauseMapper;
import app.uml.mapping2.CollaborationNode;
import app.uml.mapping2.CollaborationOccurrenceNode;
import app.uml.mapping2.CombinedFragmentNode;
import app.uml.mapping2.NoteNode;
import app.uml.mapping2.ComponentNode;
import app.uml.mapping2.ConcurrentNode;
import app.uml.mapping2.ConditionalNodeView;
import app.uml.mapping2.ConnectorEndHandler;
import app.uml.mapping2.LifeLineLinkHandler;
import app.uml.mapping2.ConstraintElementHandler;
import app.uml.mapping2.ConstraintHandler;
import app.uml.mapping2.ContinuationHandler;
import app.uml.mapping2.ControlFlowHandler;
import app.uml.mapping2.ActionTypeCreateHandler;
import app.uml.mapping2.DBCheckConstraintHandler;
import app.uml.mapping2.DBColumnHandler;
import app.uml.mapping2.DBColumnUserTypeHandler;
import app.uml.mapping2.DbForeignKeyConstraintImporter;
import app.uml.mapping2.DbForeignKeyImporter;
import app.uml.mapping2.DbIndexImporter;
import app.uml.mapping2.DbTableImporter;
import app.uml.mapping2.DbTriggerContainerImporter;
import app.uml.mapping2.DbTriggerImporter;
import app.uml.mapping2.DbUniqueConstraintImporter;
import app.uml.mapping2.DbViewImporter;
import app.uml.mapping2.DfDataFlowImporter;
import app.uml.mapping2.DfDataStoreImporter;
import app.uml.mapping2.DfExternalEntityImporter;
import app.uml.mapping2.DfProcessImporter;
import app.uml.mapping2.DataStoreNodeImporter;
import app.uml.mapping2.IdNameRegistrar;
import app.uml.mapping2.DependencyMapper;
import app.uml.mapping2.DeploymentDependencyMapper;
import app.uml.mapping2.DeploymentSpecificationMapper;
import app.uml.mapping2.ActionTypeDestroyMapper;
import app.uml.mapping2.DeviceMapper;
import app.uml.mapping2.DiagramOverviewMapper;
import app.uml.mapping2.DotNetParameterCodeDetailMapper;
import app.uml.mapping2.DurationConstraintMapper;
import app.uml.mapping2.MessageMapper2;
import app.uml.mapping2.ExceptionHandlerMapper;
import app.uml.mapping2.ExecutionEnvironmentMapper;
import app.uml.mapping2.ExpansionNodeMapper;
import app.uml.mapping2.ExpansionRegionMapper;
import app.uml.mapping2.ExtendMapper;
import app.uml.mapping2.ExtensionPointMapper;
import app.uml.mapping2.FinalNodeMapper;
import app.uml.mapping2.GateMapper;
import app.uml.mapping2.GeneralDurationConstraintMapper;
import app.uml.mapping2.GeneralizationMapper;
import app.uml.mapping2.GeneralizationSetHandler;
import app.uml.mapping2.ConnectorHandler;
import app.uml.mapping2.GraphicShapeHandler;
import app.uml.mapping2.GuardHandler;
import app.uml.mapping2.ImageShapeHandler;
import app.uml.mapping2.IncludeHandler;
import app.uml.mapping2.PinHandler;
import app.uml.mapping2.InstanceSpecificationHandler;
import app.uml.mapping2.InteractionConstraintHandler;
import app.uml.mapping2.FrameHandler;
import app.uml.mapping2.InteractionOccurrenceHandler;
import app.uml.mapping2.InteractionOperandHandler;
import app.uml.mapping2.InteractionHandler;
import app.uml.mapping2.InterruptibleRegionHandler;
import app.uml.mapping2.JavaParameterHandler;
import app.uml.mapping2.LifelineHandler;
import app.uml.mapping2.LiteralHandler;
import app.uml.mapping2.LoopNodeHandler;
import app.uml.mapping2.ManifestArtifactHandler;
import app.uml.mapping2.MessageElement;
import app.uml.mapping2.MessageTriggerImporter;
import app.uml.mapping2.MultiplicityImporter;
import app.uml.mapping2.NodeMapper;
import app.uml.mapping2.ORMAssociationDetailImporter;
import app.uml.mapping2.ORMAssociationEndDetailImporter;
import app.uml.mapping2.ORMAttributeDetailImporter;
import app.uml.mapping2.ORMClassDetailImporter;
import app.uml.mapping2.ORMNamedQueryImporter;
import app.uml.mapping2.ORMOperationDetailImporter;
import app.uml.mapping2.ORMQualifierImporter;
import app.uml.mapping2.ActivityObjectFlowMapper;
import app.uml.mapping2.ObjectNodeMapper;
import app.uml.mapping2.OperationMapper;
import app.uml.mapping2.OutputPinMapper;
import app.uml.mapping2.PackageMapper;
import app.uml.mapping2.ImportDependencyMapper;
import app.uml.mapping2.MergeDependencyMapper;
import app.uml.mapping2.ParameterMapper;
import app.uml.mapping2.ParameterSetMapper;
import app.uml.mapping2.PermissionMapper;
import app.uml.mapping2.PortMapper;
import app.uml.mapping2.ProcedureContainerMapper;
import app.uml.mapping2.ProcedureMapper;
import app.uml.mapping2.ProcedureParameterMapper;
import app.uml.mapping2.ProcedureResultSetMapper;
import app.uml.mapping2.ElementMapper;
import app.uml.mapping2.PseudoStateMapper;
import app.uml.mapping2.QualifierMapper;
import app.uml.mapping2.RefineRelationMapper;
import app.uml.mapping2.TraceRelationMapper;
import app.uml.mapping2.RealizationMapper;
import app.uml.mapping2.RegionMapper;
import app.uml.mapping2.ActionTypeReturnMapper;
import app.uml.mapping2.RequirementDeriveMapper;
import app.uml.mapping2.RequirementHandler;
import app.uml.mapping2.RequirementModelHandler;
import app.uml.mapping2.SatisfyHandler;
import app.uml.mapping2.ActionTypeSendHandler;
import app.uml.mapping2.SendSignalActionHandler;
import app.uml.mapping2.SequenceNodeHandler;
import app.uml.mapping2.SignalEventHandler;
import app.uml.mapping2.SignalHandler;
import app.uml.mapping2.SlotHandler;
import app.uml.mapping2.StateConditionHandler;
import app.uml.mapping2.StateImporter;
import app.uml.mapping2.StateMachineImporter;
import app.uml.mapping2.StereotypeImporter;
import app.uml.mapping2.StructuredActivityNodeImporter;
import app.uml.mapping2.SwimLaneImporter;
import app.uml.mapping2.TaggedValueHandler;
import app.uml.mapping2.BindingDependencyHandler;
import app.uml.mapping2.TemplateParameterHandler;
import app.uml.mapping2.TestCaseHandler;
import app.uml.mapping2.TimeEventHandler;
import app.uml.mapping2.TimeInstanceHandler;
import app.uml.mapping2.TimeMessageHandler;
import app.uml.mapping2.TimeUnitHandler;
import app.uml.mapping2.TimingFrameConverter;
import app.uml.mapping2.LifeLineConverter;
import app.uml.mapping2.TransitionConverter;
import app.uml.mapping2.ModelPackage;
import app.uml.mapping2.ProfileElement;
import app.uml.mapping2.UsageDependency;
import app.uml.mapping2.UseCaseElement;
import app.uml.mapping2.ValuePinElement;
import app.uml.mapping2.VariableElement;
import app.uml.mapping2.VerifyRelation;
import app.uml.mapping2.BPAssociationHandler;
import app.uml.mapping2.BPCancelResultHandler;
import app.uml.mapping2.BPCancelTriggerHandler;
import app.uml.mapping2.BPCompensationResultHandler;
import app.uml.mapping2.CompensationTriggerMapper;
import app.uml.mapping2.DataObjectMapper;
import app.uml.mapping2.EmbeddedSubProcessMapper;
import app.uml.mapping2.EndEventMapper;
import app.uml.mapping2.EntityMapper;
import app.uml.mapping2.ActorElement;
import app.uml.mapping2.AbstractionElement;
import app.uml.mapping2.ActivityPartitionMapper;
import app.uml.mapping2.ActivitySwimlaneHandler;
import app.uml.mapping2.EventElement;
import app.uml.mapping2.ActivityHandler;
import app.uml.mapping2.ActivityParameterNodeMapper;
import app.uml.mapping2.AcceptEventActionMapper;
import app.uml.mapping2.ActionMapper;
import app.uml.mapping2.ActivationHandler;
import app.uml.mapping2.AnchorElement;
import app.uml.mapping2.ArtifactElement;
import app.uml.mapping2.AssociationHandler;
import app.uml.mapping2.AttributeLinkHandler;
import app.uml.mapping2.BPAssignmentHandler;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import io.uml.xmi.XmiTagNames;
import io.uml.xmi.UmlXmiTags;

/**
 * Maps XMI element types to the names of the handler classes used to import them.
 */
public abstract class Uml2Mapping extends AbstractXmiHandler implements XmiTagNames, UmlXmiTags
{
	/**
	 * Hands the element factory and handler parameters to AbstractXmiHandler unchanged. This class
	 * itself only decides the keys and the table contents.
	 */
	public Uml2Mapping (ElementFactory factory, Object [] handlerParams)
	{
		super (factory, handlerParams);
	}

	/**
	 * Same as the two-argument form with null handler parameters.
	 */
	public Uml2Mapping (ElementFactory factory)
	{
		super (factory, null);
	}

	/**
	 * Returns the key for the handler table, preferring the declared type over the tag. Example:
	 * <packagedElement xmi:type="uml:Class"> gives "uml:Class" and so ClassifierMapper, whatever
	 * its tag. <qualifier> with no xmi:type gives "qualifier" and so QualifierMapper.
	 */
	@Override
	public String getTagName (XmlElement rdf, DiagramContext context)
	{
		// The cast gives the null default the type String, so the overload taking a String default
		// is chosen and an absent attribute comes back as null.
		String type = rdf.getAttribute ("xmi:type", (String) null);
		if (type == null)
			return rdf.getName ();
		return type;
	}
	/**
	 * The shared table goes in before the subclass entries, so anything a subclass registers is
	 * always registered after every entry of registerUmlMappings.
	 */
	@Override
	protected void registerHandlers ()
	{
		registerUmlMappings ();
		registerExtensionHandlers ();
	}
	/**
	 * Final, so subclasses cannot drop the shared table and can only add to it through
	 * registerExtensionHandlers. Every key must match exactly what getTagName returns, either an
	 * xmi:type value or a bare element name, including its case and spelling.
	 */
	private final void registerUmlMappings ()
	{
		// Containers, classifiers and their features come first. uml:Property goes to
		// ElementMapper, while both template parameter kinds share TemplateParameterHandler.
		registerClassName ("uml:Image", ImageShapeHandler.class.getName ());
		registerClassName ("uml:Model", ModelPackage.class.getName ());
		registerClassName ("uml:Package", PackageMapper.class.getName ());
		registerClassName ("uml:Property", ElementMapper.class.getName ());
		registerClassName ("uml:EnumerationLiteral", LiteralHandler.class.getName ());
		registerClassName ("uml:Operation", OperationMapper.class.getName ());
		registerClassName ("uml:Parameter", ParameterMapper.class.getName ());
		registerClassName ("uml:TemplateParameter", TemplateParameterHandler.class.getName ());
		registerClassName ("uml:ClassifierTemplateParameter", TemplateParameterHandler.class.getName ());
		// In this table ClassifierMapper handles six kinds: Class, Interface and Enumeration here,
		// and DataType, PrimitiveType and AssociationClass further down. A change to it affects
		// all of them.
		registerClassName ("uml:Class", ClassifierMapper.class.getName ());
		registerClassName ("uml:Interface", ClassifierMapper.class.getName ());
		registerClassName ("uml:Enumeration", ClassifierMapper.class.getName ());
		// Use case elements and their Extend and Include links. Extension points are registered
		// just after the realization kinds.
		registerClassName ("uml:Actor", ActorElement.class.getName ());
		registerClassName ("uml:UseCase", UseCaseElement.class.getName ());
		registerClassName ("uml:Extend", ExtendMapper.class.getName ());
		registerClassName ("uml:Include", IncludeHandler.class.getName ());
		// Dependency-like links. The three realization kinds, plain, interface and component, all
		// go to RealizationMapper. TemplateBinding, Permission and Abstraction each have their own
		// handler.
		registerClassName ("uml:TemplateBinding", BindingDependencyHandler.class.getName ());
		registerClassName ("uml:Permission", PermissionMapper.class.getName ());
		registerClassName ("uml:Abstraction", AbstractionElement.class.getName ());
		registerClassName ("uml:Realization", RealizationMapper.class.getName ());
		registerClassName ("uml:InterfaceRealization", RealizationMapper.class.getName ());
		registerClassName ("uml:ComponentRealization", RealizationMapper.class.getName ());
		registerClassName ("uml:ExtensionPoint", ExtensionPointMapper.class.getName ());
		// uml:FinalState goes to FinalNodeMapper, not StateImporter, so final states are imported
		// separately from ordinary states and regions.
		registerClassName ("uml:Signal", SignalHandler.class.getName ());
		registerClassName ("uml:StateMachine", StateMachineImporter.class.getName ());
		registerClassName ("uml:FinalState", FinalNodeMapper.class.getName ());
		registerClassName ("uml:Transition", TransitionConverter.class.getName ());
		registerClassName ("uml:State", StateImporter.class.getName ());
		registerClassName ("uml:Region", RegionMapper.class.getName ());
		// The region is registered both bare and prefixed. Either an unprefixed name or a uml:
		// xmi:type resolves to the same handler.
		registerClassName ("InterruptibleActivityRegion", InterruptibleRegionHandler.class.getName ());
		registerClassName ("uml:InterruptibleActivityRegion", InterruptibleRegionHandler.class.getName ());
		registerClassName ("uml:ExpansionRegion", ExpansionRegionMapper.class.getName ());
		registerClassName ("uml:ActivityPartition", ActivityPartitionMapper.class.getName ());
		// Bare keys like these only match through the element-name fallback, or through an
		// xmi:type written the same way.
		registerClassName ("qualifier", QualifierMapper.class.getName ());
		registerClassName ("activitySwimlane2", ActivitySwimlaneHandler.class.getName ());
		registerClassName ("uml:ControlFlow", ControlFlowHandler.class.getName ());
		registerClassName ("uml:ObjectFlow", ActivityObjectFlowMapper.class.getName ());
		registerClassName ("uml:ExceptionHandler", ExceptionHandlerMapper.class.getName ());
		// The prefixed and bare gate keys go to different handlers. Because getTagName prefers
		// xmi:type, an element with xmi:type="uml:Gate" is imported by MessageMapper2, which also
		// handles uml:EventOccurrence. Only an element named gate with no xmi:type reaches
		// GateMapper.
		registerClassName ("uml:Gate", MessageMapper2.class.getName ());
		registerClassName ("gate", GateMapper.class.getName ());
		// Each event kind and its trigger name share one handler. CallEvent and CallTrigger go to
		// CallTriggerMapper, ChangeEvent and ChangeTrigger to ChangeEventFactory, SignalEvent and
		// SignalTrigger to SignalEventHandler, and TimeEvent and TimeTrigger to TimeEventHandler.
		// AnyReceiveEvent, AnyTrigger and AnyEvent all go to EventElement, and MessageTrigger has
		// its own importer.
		registerClassName ("uml:AnyReceiveEvent", EventElement.class.getName ());
		registerClassName ("uml:CallEvent", CallTriggerMapper.class.getName ());
		registerClassName ("uml:ChangeEvent", ChangeEventFactory.class.getName ());
		registerClassName ("uml:SignalEvent", SignalEventHandler.class.getName ());
		registerClassName ("uml:TimeEvent", TimeEventHandler.class.getName ());
		registerClassName ("uml:AnyTrigger", EventElement.class.getName ());
		registerClassName ("uml:AnyEvent", EventElement.class.getName ());
		registerClassName ("uml:CallTrigger", CallTriggerMapper.class.getName ());
		registerClassName ("uml:ChangeTrigger", ChangeEventFactory.class.getName ());
		registerClassName ("uml:SignalTrigger", SignalEventHandler.class.getName ());
		registerClassName ("uml:TimeTrigger", TimeEventHandler.class.getName ());
		registerClassName ("uml:MessageTrigger", MessageTriggerImporter.class.getName ());
		registerClassName ("uml:Activity", ActivityHandler.class.getName ());
		registerClassName ("uml:ActivityParameterNode", ActivityParameterNodeMapper.class.getName ());
		registerClassName ("uml:DataType", ClassifierMapper.class.getName ());
		registerClassName ("uml:PrimitiveType", ClassifierMapper.class.getName ());
		// A bare dataValue element is handled by IdNameRegistrar rather than by a classifier
		// handler.
		registerClassName ("dataValue", IdNameRegistrar.class.getName ());
		registerClassName ("uml:Pseudostate", PseudoStateMapper.class.getName ());
		// Both spellings of the type name are accepted and go to the same handler. This is
		// distinct from the bare callBehaviorActionType key, which goes to
		// CallBehaviorActionMapper.
		registerClassName ("uml:CallBehaviorAction", ActivityActionMapper.class.getName ());
		registerClassName ("uml:CallBehaviourAction", ActivityActionMapper.class.getName ());
		registerClassName ("uml:AcceptEventAction", AcceptEventActionMapper.class.getName ());
		registerClassName ("uml:SendSignalAction", SendSignalActionHandler.class.getName ());
		// Object node kinds each get their own handler, and the bare parameterSet key follows
		// them.
		registerClassName ("uml:ObjectNode", ObjectNodeMapper.class.getName ());
		registerClassName ("uml:ExpansionNode", ExpansionNodeMapper.class.getName ());
		registerClassName ("uml:CentralBufferNode", CentralBufferNodeType.class.getName ());
		registerClassName ("uml:DataStoreNode", DataStoreNodeImporter.class.getName ());
		registerClassName ("parameterSet", ParameterSetMapper.class.getName ());
		// uml:Interaction goes to FrameHandler, while uml:InteractionOverview, registered near the
		// end, goes to InteractionHandler. The lifeline, fragment, operand and constraint entries
		// around here belong to the same interaction content.
		registerClassName ("uml:Collaboration", CollaborationNode.class.getName ());
		registerClassName ("uml:Interaction", FrameHandler.class.getName ());
		registerClassName ("uml:InteractionOccurrence", InteractionOccurrenceHandler.class.getName ());
		registerClassName ("generalDurationConstraint", GeneralDurationConstraintMapper.class.getName ());
		registerClassName ("uml:Lifeline", LifelineHandler.class.getName ());
		registerClassName ("uml:CombinedFragment", CombinedFragmentNode.class.getName ());
		registerClassName ("uml:Continuation", ContinuationHandler.class.getName ());
		// These GuardHandler and SwimLaneImporter are the app.uml.mapping2 classes named in the
		// imports. They are not the xmi.behavior classes with the same simple names used by the
		// UML 1.x mapping.
		registerClassName ("guard", GuardHandler.class.getName ());
		registerClassName ("activation", ActivationHandler.class.getName ());
		registerClassName ("concurrent", ConcurrentNode.class.getName ());
		registerClassName ("swimlane", SwimLaneImporter.class.getName ());
		registerClassName ("uml:InteractionOperand", InteractionOperandHandler.class.getName ());
		registerClassName ("uml:InteractionConstraint", InteractionConstraintHandler.class.getName ());
		// Components, ports, nodes, devices, environments, instances, artifacts and slots each map
		// to a single handler.
		registerClassName ("uml:Component", ComponentNode.class.getName ());
		registerClassName ("uml:Port", PortMapper.class.getName ());
		registerClassName ("uml:Node", NodeMapper.class.getName ());
		registerClassName ("uml:Device", DeviceMapper.class.getName ());
		registerClassName ("uml:ExecutionEnvironment", ExecutionEnvironmentMapper.class.getName ());
		registerClassName ("uml:InstanceSpecification", InstanceSpecificationHandler.class.getName ());
		registerClassName ("uml:DeploymentSpecification", DeploymentSpecificationMapper.class.getName ());
		registerClassName ("uml:Artifact", ArtifactElement.class.getName ());
		registerClassName ("uml:Slot", SlotHandler.class.getName ());
		// uml:AssociationClass goes to ClassifierMapper rather than AssociationHandler, so it is
		// imported as a classifier.
		registerClassName ("uml:Association", AssociationHandler.class.getName ());
		registerClassName ("uml:AssociationClass", ClassifierMapper.class.getName ());
		registerClassName ("uml:Dependency", DependencyMapper.class.getName ());
		registerClassName ("uml:Deployment", DeploymentDependencyMapper.class.getName ());
		registerClassName ("uml:Manifestation", ManifestArtifactHandler.class.getName ());
		// Package import and merge are keyed by bare names, so they match elements with those
		// names when no xmi:type is present.
		registerClassName ("packageImport", ImportDependencyMapper.class.getName ());
		registerClassName ("packageMerge", MergeDependencyMapper.class.getName ());
		registerClassName ("uml:Usage", UsageDependency.class.getName ());
		registerClassName ("uml:Generalization", GeneralizationMapper.class.getName ());
		registerClassName ("uml:GeneralizationSet", GeneralizationSetHandler.class.getName ());
		// uml:Connector goes to LifeLineLinkHandler, while the bare GenericConnector key further
		// down goes to ConnectorHandler. Connector ends have their own handler.
		registerClassName ("uml:Connector", LifeLineLinkHandler.class.getName ());
		registerClassName ("uml:ConnectorEnd", ConnectorEndHandler.class.getName ());
		registerClassName ("uml:Message", MessageElement.class.getName ());
		registerClassName ("uml:EventOccurrence", MessageMapper2.class.getName ());
		// The generic uml:Action has its own mapper, and each specific action kind below maps to a
		// separate ActionType handler.
		registerClassName ("uml:Action", ActionMapper.class.getName ());
		registerClassName ("uml:CallOperationAction", ActionTypeCallMapper.class.getName ());
		registerClassName ("uml:SendObjectAction", ActionTypeSendHandler.class.getName ());
		registerClassName ("uml:CreateObjectAction", ActionTypeCreateHandler.class.getName ());
		registerClassName ("uml:DestroyObjectAction", ActionTypeDestroyMapper.class.getName ());
		registerClassName ("uml:ReplyAction", ActionTypeReturnMapper.class.getName ());
		// Both input pin kinds share PinHandler, while output and value pins each have their own
		// handler.
		registerClassName ("uml:InputPin", PinHandler.class.getName ());
		registerClassName ("uml:ActionInputPin", PinHandler.class.getName ());
		registerClassName ("uml:OutputPin", OutputPinMapper.class.getName ());
		registerClassName ("uml:ValuePin", ValuePinElement.class.getName ());
		// The ORM detail, named query and qualifier entries are bare keys, each with one importer.
		registerClassName ("ormAssociationDetail", ORMAssociationDetailImporter.class.getName ());
		registerClassName ("ormAssociationEndDetail", ORMAssociationEndDetailImporter.class.getName ());
		registerClassName ("ormAttributeDetail", ORMAttributeDetailImporter.class.getName ());
		registerClassName ("ormClassDetail", ORMClassDetailImporter.class.getName ());
		registerClassName ("ormNamedQuery", ORMNamedQueryImporter.class.getName ());
		registerClassName ("ormOperationDetail", ORMOperationDetailImporter.class.getName ());
		registerClassName ("ormQualifier", ORMQualifierImporter.class.getName ());
		// Database tables, views, columns, keys, constraints, indexes, procedures and triggers are
		// bare keys. Containers such as procedureContainer and dbTriggerContainer are separate
		// from their members.
		registerClassName ("dbTable", DbTableImporter.class.getName ());
		registerClassName ("dbView", DbViewImporter.class.getName ());
		registerClassName ("dbColumn", DBColumnHandler.class.getName ());
		registerClassName ("dbColumnUserType", DBColumnUserTypeHandler.class.getName ());
		registerClassName ("dbForeignKey", DbForeignKeyImporter.class.getName ());
		registerClassName ("dbForeignKeyConstraint", DbForeignKeyConstraintImporter.class.getName ());
		registerClassName ("dbCheckConstraint", DBCheckConstraintHandler.class.getName ());
		registerClassName ("dbIndex", DbIndexImporter.class.getName ());
		registerClassName ("dbUniqueConstraint", DbUniqueConstraintImporter.class.getName ());
		registerClassName ("procedureContainer", ProcedureContainerMapper.class.getName ());
		registerClassName ("procedure", ProcedureMapper.class.getName ());
		registerClassName ("procedureParameter", ProcedureParameterMapper.class.getName ());
		registerClassName ("procedureResultSet", ProcedureResultSetMapper.class.getName ());
		registerClassName ("dbTriggerContainer", DbTriggerContainerImporter.class.getName ());
		registerClassName ("dbTrigger", DbTriggerImporter.class.getName ());
		// uml:Constraint goes to ConstraintHandler, while the bare constraintElement and ownedRule
		// keys at the end go to ConstraintElementHandler. Comments become NoteNode.
		registerClassName ("uml:Profile", ProfileElement.class.getName ());
		registerClassName ("uml:Stereotype", StereotypeImporter.class.getName ());
		registerClassName ("uml:TaggedValue", TaggedValueHandler.class.getName ());
		registerClassName ("uml:Comment", NoteNode.class.getName ());
		registerClassName ("uml:Constraint", ConstraintHandler.class.getName ());
		registerClassName ("anchor", AnchorElement.class.getName ());
		registerClassName ("callBehaviorActionType", CallBehaviorActionMapper.class.getName ());

		// CRC card, timing diagram and duration constraint entries, all bare keys. Timing frames
		// and their lifelines have separate converters.
		registerClassName ("crcCard", CrcCardMapper.class.getName ());
		registerClassName ("crcAttribute", CrcAttributeMapper.class.getName ());
		registerClassName ("crcReponsibility", CrcResponsibilityMapper.class.getName ());
		registerClassName ("timingFrame", TimingFrameConverter.class.getName ());
		registerClassName ("timingFrameLifeline", LifeLineConverter.class.getName ());
		registerClassName ("timeUnit", TimeUnitHandler.class.getName ());
		registerClassName ("stateCondition", StateConditionHandler.class.getName ());
		registerClassName ("timeInstance", TimeInstanceHandler.class.getName ());
		registerClassName ("timeMessage", TimeMessageHandler.class.getName ());
		registerClassName ("durationConstraint", DurationConstraintMapper.class.getName ());
		// Parameter code details for three languages, one handler each.
		registerClassName ("javaParameterCodeDetail", JavaParameterHandler.class.getName ());
		registerClassName ("dotNetParameterCodeDetail", DotNetParameterCodeDetailMapper.class.getName ());
		registerClassName ("cppParameterCodeDetail", CppParameterCodeDetailMapper.class.getName ());
		registerClassName ("collaborationOccurrence", CollaborationOccurrenceNode.class.getName ());

		// Structured activity nodes and their sequence, loop, conditional and clause parts, each
		// with its own handler.
		registerClassName ("structuredActivityNode", StructuredActivityNodeImporter.class.getName ());
		registerClassName ("sequenceNode", SequenceNodeHandler.class.getName ());
		registerClassName ("loopNode", LoopNodeHandler.class.getName ());
		registerClassName ("conditionalNode", ConditionalNodeView.class.getName ());
		registerClassName ("clause", ClauseMapper.class.getName ());
		// The variable is registered both bare and prefixed, so both resolve to VariableElement.
		registerClassName ("variable", VariableElement.class.getName ());
		registerClassName ("uml:Variable", VariableElement.class.getName ());
		registerClassName ("attributeLink", AttributeLinkHandler.class.getName ());
		registerClassName ("multiplicity", MultiplicityImporter.class.getName ());
		// Bare keys starting with a capital letter, matched exactly as written, since the table
		// lookup depends on case.
		registerClassName ("CandidateItem", CandidateItemFactory.class.getName ());
		registerClassName ("DiagramOverview", DiagramOverviewMapper.class.getName ());
		registerClassName ("GenericConnector", ConnectorHandler.class.getName ());
		// BPMN elements are keyed by bare BP-prefixed names, so they are reached through the
		// element name or through an unprefixed xmi:type.
		registerClassName ("BPPool", BpmnPoolMapper.class.getName ());
		registerClassName ("BPTask", TaskMapper.class.getName ());
		registerClassName ("BPLane", LaneMapper.class.getName ());
		registerClassName ("BPProcess", BpmnProcessMapper.class.getName ());
		registerClassName ("BPDataObject", DataObjectMapper.class.getName ());
		registerClassName ("BPTextAnnotation", BpmnTextAnnotationMapper.class.getName ());
		registerClassName ("BPGateway", GatewayElement.class.getName ());
		registerClassName ("BPGate", GateElement.class.getName ());
		registerClassName ("BPEndEvent", EndEventMapper.class.getName ());
		registerClassName ("BPIntermediateEvent", IntermediateEventElement.class.getName ());
		registerClassName ("BPStartEvent", StartEventMapper.class.getName ());
		registerClassName ("BPSubProcess", SubProcessMapper.class.getName ());
		registerClassName ("BPEmbeddedSubProcess", EmbeddedSubProcessMapper.class.getName ());
		registerClassName ("BPIndependentSubProcess", IndependentSubProcessElement.class.getName ());
		registerClassName ("BPReferenceSubProcess", BpmnReferenceSubProcessMapper.class.getName ());
		registerClassName ("BPTransaction", BpmnTransactionMapper.class.getName ());
		registerClassName ("BPProperty", BpmnPropertyMapper.class.getName ());
		// Besides the generic BPGateway, each gateway variant has its own handler.
		registerClassName ("BPGatewayOR", GatewayOrElement.class.getName ());
		registerClassName ("BPGatewayAND", GatewayAndElement.class.getName ());
		registerClassName ("BPGatewayComplex", GatewayComplexElement.class.getName ());
		registerClassName ("BPGatewayEventBasedXOR", GatewayEventBasedXorElement.class.getName ());
		registerClassName ("BPGatewayDataBasedXOR", GatewayDataBasedXorElement.class.getName ());
		// Sequence flow, message flow and association links, plus the message element, each with
		// one handler.
		registerClassName ("BPSequenceFlow", SequenceFlowMapper.class.getName ());
		registerClassName ("BPMessageFlow", MessageFlowMapper.class.getName ());
		registerClassName ("BPAssociation", BPAssociationHandler.class.getName ());
		registerClassName ("BPMessage", MessageMapper.class.getName ());
		// Each task variant has its own mapper, separate from the generic BPTask.
		registerClassName ("BPServiceTask", ServiceTaskMapper.class.getName ());
		registerClassName ("BPReceiveTask", BpmnReceiveTaskMapper.class.getName ());
		registerClassName ("BPSendTask", BpmnSendTaskMapper.class.getName ());
		registerClassName ("BPUserTask", BpmnUserTaskMapper.class.getName ());
		registerClassName ("BPScriptTask", BpmnScriptTaskMapper.class.getName ());
		registerClassName ("BPManualTask", ManualTaskMapper.class.getName ());
		registerClassName ("BPReferenceTask", BpmnReferenceTaskMapper.class.getName ());
		// Event results and triggers. Each result or trigger kind has a separate handler,
		// including the cancel, compensation, link and timer kinds.
		registerClassName ("BPMessageResult", MessageResultMapper.class.getName ());
		registerClassName ("BPMessageTrigger", MessageTriggerMapper.class.getName ());

		registerClassName ("BPErrorResult", ErrorResultElement.class.getName ());
		registerClassName ("BPCancelResult", BPCancelResultHandler.class.getName ());
		registerClassName ("BPCancelTrigger", BPCancelTriggerHandler.class.getName ());
		registerClassName ("BPCompansationResult", BPCompensationResultHandler.class.getName ());
		registerClassName ("BPCompansationTrigger", CompensationTriggerMapper.class.getName ());
		registerClassName ("BPLinkResult", LinkResultMapper.class.getName ());
		registerClassName ("BPLinkTrigger", LinkTriggerMapper.class.getName ());
		registerClassName ("BPTerminateResult", TerminateResultMapper.class.getName ());
		registerClassName ("BPMultipleResult", BpmnMultipleResultMapper.class.getName ());
		registerClassName ("BPMultipleTrigger", BpmnMultipleTriggerMapper.class.getName ());
		registerClassName ("BPTimerTrigger", BpmnTimerTriggerMapper.class.getName ());
		registerClassName ("BPRuleTrigger", BpmnRuleTriggerMapper.class.getName ());
		// Implementation kinds, participants, roles and entities each map to a single handler.
		registerClassName ("BPImplWebService", ImplWebServiceElement.class.getName ());
		registerClassName ("BPImpltOther", ImplOtherElement.class.getName ());
		registerClassName ("BPParticipant", BpmnParticipantMapper.class.getName ());
		registerClassName ("BPRoleParticipant", BpmnRoleParticipantMapper.class.getName ());
		registerClassName ("BPEntityParticipant", EntityParticipantElement.class.getName ());
		registerClassName ("BPRole", BpmnRoleMapper.class.getName ());
		registerClassName ("BPEntity", EntityMapper.class.getName ());

		// Rules, assignments, loop kinds and the multi-instance ordering and flow condition
		// settings are each matched as separate keys.
		registerClassName ("BPRule", BpmnRuleMapper.class.getName ());
		registerClassName ("BPAssignment", BPAssignmentHandler.class.getName ());
		registerClassName ("BPLoopStandard", StandardLoopMapper.class.getName ());
		registerClassName ("BPLoopMultiInstance", MultiInstanceLoopMapper.class.getName ());
		registerClassName ("BPMIOrderingSequential", SequentialOrderingMapper.class.getName ());
		registerClassName ("BPMIOrderingParallel", ParallelOrderingMapper.class.getName ());
		registerClassName ("BPMIFlowConditionOne", OneConditionMapper.class.getName ());
		registerClassName ("BPMIFlowConditionAll", AllConditionMapper.class.getName ());
		registerClassName ("BPMIFlowConditionComplex", ComplexConditionMapper.class.getName ());

		// BPMN inputs, outputs and groups, then requirement elements and their derive, satisfy,
		// verify, refine and trace links.
		registerClassName ("BPInput", InputElement.class.getName ());
		registerClassName ("BPOutput", BpmnOutputMapper.class.getName ());
		registerClassName ("BPGroup", GroupElement.class.getName ());
		registerClassName ("Requirement", RequirementHandler.class.getName ());
		registerClassName ("RequirementModel", RequirementModelHandler.class.getName ());
		registerClassName ("TestCase", TestCaseHandler.class.getName ());
		registerClassName ("RequirementDerive", RequirementDeriveMapper.class.getName ());
		registerClassName ("Satisfy", SatisfyHandler.class.getName ());
		registerClassName ("Verify", VerifyRelation.class.getName ());
		registerClassName ("RQRefine", RefineRelationMapper.class.getName ());
		registerClassName ("RQTrace", TraceRelationMapper.class.getName ());
		// Data flow diagram elements are keyed with the uml: prefix even though they are not
		// standard UML metaclasses, so they match the xmi:type value.
		registerClassName ("uml:InteractionOverview", InteractionHandler.class.getName ());
		registerClassName ("uml:DFDataFlow", DfDataFlowImporter.class.getName ());
		registerClassName ("uml:DFDataStore", DfDataStoreImporter.class.getName ());
		registerClassName ("uml:DFExternalEntity", DfExternalEntityImporter.class.getName ());
		registerClassName ("uml:DFProcess", DfProcessImporter.class.getName ());
		// constraintElement and ownedRule share ConstraintElementHandler.
		registerClassName ("graphicShape", GraphicShapeHandler.class.getName ());
		registerClassName ("constraintElement", ConstraintElementHandler.class.getName ());
		registerClassName ("ownedRule", ConstraintElementHandler.class.getName ());

	}
	/**
	 * Runs after registerUmlMappings inside registerHandlers, so the shared table is already
	 * filled when a subclass adds its entries.
	 */
	protected abstract void registerExtensionHandlers ();

    /**
     * Registers the default handlers, then drops the sub-diagram handler for "NOTE".
     */
    @Override
    public void registerDefaultHandlers ()
    {
      // The removal must follow the super call. Otherwise anything the superclass registers for
      // NOTE would be put back after being removed.
      super.registerDefaultHandlers ();
      unregisterSubDiagramHandler ("NOTE");
    }

}
