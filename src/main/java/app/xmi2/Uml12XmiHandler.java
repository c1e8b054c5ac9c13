/*
 * Fills the base class's tag-to-handler table for XMI whose model elements carry "UML:"-prefixed
 * names, along with a set of unprefixed lowercase tags for database, ORM, timing and activity
 * elements. The base constructor calls registerHandlers, which is final here and always runs the
 * fixed core table first and then the subclass hook registerExtensionHandlers. Because
 * registerClassName is a plain map put, an extension that registers a tag already in the core
 * table replaces that entry without any warning. Later, createHandler looks up the raw tag name
 * returned by getTagName, loads the registered class by its fully qualified name and creates one
 * new instance for each element.
 */
package app.xmi2;

import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import xmi.tags.ActivityNames;
import xmi.tags.StateMachineTags;
import xmi.tags.UmlModelTags;
import xmi.tags.UseCaseTags;
import app.xmi.uml.AbstractionReader;
import app.xmi.uml.ActivationImporter;
import app.xmi.uml.ActivityObjectImporter;
import app.xmi.uml.ActorReader;
import app.xmi.uml.ArtifactReader;
import app.xmi.uml.AssociationClassReader;
import app.xmi.uml.AssociationImporter;
import app.xmi.uml.AssociationRoleImporter;
import app.xmi.uml.AttributeHandler;
import app.xmi.uml.AttributeHandler2;
import app.xmi.uml.AttributeLinkHandler;
import app.xmi.uml.BindingDependencyHandler;
import app.xmi.uml.CallBehaviorActionHandler;
import app.xmi.uml.CandidateItemHandler;
import xmi.model.ClassHandler;
import app.xmi.uml.ClauseHandler;
import app.xmi.uml.CollaborationHandler;
import app.xmi.uml.CollaborationOccurrenceHandler;
import app.xmi.uml.ComponentInstanceReader;
import app.xmi.uml.ComponentReader;
import app.xmi.uml.ConcurrentReader;
import app.xmi.uml.ConditionalNodeReader;
import app.xmi.uml.ConstraintElementReader;
import app.xmi.uml.ConstraintReader;
import app.xmi.uml.DBCheckConstraintReader;
import app.xmi.uml.DBColumnReader;
import app.xmi.uml.DBColumnUserTypeReader;
import app.xmi.uml.DefaultElementImporter;
import app.xmi.uml.DependencyHandler;
import app.xmi.uml.DeploymentSpecificationHandler;
import app.xmi.uml.DurationConstraintHandler;
import app.xmi.uml.DurationConstraintHandler2;
import app.xmi.uml.ElementResidenceImporter;
import app.xmi.uml.ExpansionNodeImporter;
import app.xmi.uml.ExpansionRegionImporter;
import app.xmi.uml.ExtendImporter;
import app.xmi.uml.ExtensionPointImporter;
import app.xmi.uml.ForeignKeyConstraintHandler;
import app.xmi.uml.ForeignKeyHandler;
import app.xmi.uml.GateHandler;
import app.xmi.uml.GeneralizationHandler;
import app.xmi.uml.GraphicShapeHandler;
import app.xmi.uml.IdNameBindingHandler;
import app.xmi.uml.IncludeHandler;
import app.xmi.uml.IndexHandler;
import app.xmi.uml.InstanceSpecificationHandler;
import app.xmi.uml.InteractionHandler;
import app.xmi.uml.InteractionOperandImporter;
import xmi.behavior.InterruptibleRegionHandler;
import app.xmi.uml.LifeLineImporter;
import app.xmi.uml.LifeLineLinkImporter;
import app.xmi.uml.LinkImporter;
import app.xmi.uml.LoopNodeImporter;
import app.xmi.uml.MessageImporter;
import app.xmi.uml.ModelImporter;
import app.xmi.uml.MultiplicityImporter;
import app.xmi.uml.NameOnlyImporter;
import app.xmi.uml.NodeImporter;
import app.xmi.uml.NodeInstanceImporter;
import app.xmi.uml.NoteImporter;
import app.xmi.uml.ORMAssociationDetailImporter;
import app.xmi.uml.ORMAssociationEndDetailImporter;
import app.xmi.uml.ORMAttributeDetailImporter;
import app.xmi.uml.ORMClassDetailImporter;
import app.xmi.uml.ORMNamedQueryImporter;
import app.xmi.uml.ORMOperationDetailImporter;
import app.xmi.uml.ORMQualifierImporter;
import app.xmi.uml.OperationImporter;
import app.xmi.uml.PackageImporter;
import app.xmi.uml.ParameterImporter;
import app.xmi.uml.ParameterSetImporter;
import app.xmi.uml.PermissionImporter;
import app.xmi.uml.PortImporter;
import app.xmi.uml.ProcedureContainerImporter;
import app.xmi.uml.ProcedureImporter;
import app.xmi.uml.ProcedureParameterImporter;
import app.xmi.uml.ProcedureResultSetImporter;
import app.xmi.uml.QualifierImporter;
import app.xmi.uml.RegionImporter;
import app.xmi.uml.SequenceNodeImporter;
import app.xmi.uml.SignalImporter;
import app.xmi.uml.SlotImporter;
import app.xmi.uml.StateConditionImporter;
import app.xmi.uml.StateMachineImporter;
import app.xmi.uml.StereotypeImporter;
import app.xmi.uml.StructuredActivityNodeImporter;
import app.xmi.uml.SubsystemImporter;
import app.xmi.uml.TableHandler;
import app.xmi.uml.TaggedValueHandler;
import app.xmi.uml.TemplateParameterHandler;
import app.xmi.uml.TimeInstanceHandler;
import app.xmi.uml.TimeMessageHandler;
import app.xmi.uml.TimeUnitHandler;
import app.xmi.uml.TimingFrameHandler;
import app.xmi.uml.TriggerContainerHandler;
import app.xmi.uml.TriggerHandler;
import app.xmi.uml.UniqueConstraintHandler;
import app.xmi.uml.UsageImporter;
import app.xmi.uml.UseCaseImporter;
import app.xmi.uml.ValueSpecificationReader;
import app.xmi.uml.VariableImporter;
import app.xmi.uml.ViewHandler;

/**
 * XMI handler for models whose elements use "UML:" prefixed tag names.
 */
public abstract class Uml12XmiHandler extends AbstractXmiHandler
	implements ActivityNames, StateMachineTags, UseCaseTags, UmlModelTags
{
	/*
	 * Constructor.
	 */

	/**
	 * Creates a new handler with the specified options.
	 *
	 * @param rootHandler the factory for the root diagram and the diagram elements.
	 * @param options an array of options, which meaning if defined by the
	 * {@link #initOptions(Object[])} implementation.
	 */
	public Uml12XmiHandler(ElementFactory rootHandler, Object[] options)
	{
		// Hands the options to the base constructor, which calls initOptions with them, creates
		// the maps and then calls registerHandlers, all before any subclass field initializer or
		// constructor body runs. A subclass field that has an explicit initializer is assigned
		// after registration, so it overwrites any value that initOptions or
		// registerExtensionHandlers stored in it.
		super(rootHandler, options);
	}

	/**
	 * Creates a new handler without options.
	 *
	 * @param rootHandler the factory for the root diagram and the diagram elements.
	 */
	public Uml12XmiHandler(ElementFactory rootHandler)
	{
		// Passes null as the options array. An initOptions override reached through this
		// constructor therefore has to accept null, while the base implementation ignores its
		// argument.
		super(rootHandler, null);
	}

	/*
	 * Abstract methods for XMI Handlers creation.
	 */

	/**
	 * Returns the XML tag name of the element encoded by the specified XmlElement.
	 * This method may be overriden by subclasses in order to provide an unified
	 * tag names accross different encodings.
	 */
	@Override
	public String getTagName(XmlElement element, DiagramContext context)
	{
		// Uses the raw element name as the lookup key without normalizing it, so a registered key
		// must match case and prefix exactly. createHandler retries only after stripping a
		// lowercase "uml:" prefix. For example, "uml:port" falls back to "port" and finds
		// PortImporter, but "uml:Link" becomes "Link", which matches neither "UML:Link" nor
		// "link", so the result is null. The base getUnresolvedId returns this same value for
		// elements that have no registered handler.
		return element.getName();
	}

	/*
	 * Abstract methods for XMI Handlers initialization.
	 */

	/**
	 * Registers the codes for XMI elements.
	 */
	@Override
	protected final void registerHandlers()
	{
		// Core entries go in first so that registerExtensionHandlers, called next, can remap any
		// of them; the last registration of a tag is the one that stays.
		registerCoreHandlers();
		// Runs inside the base constructor, so the subclass's own constructor body has not run yet
		// when its implementation executes.
		registerExtensionHandlers();
	}

	/**
	 * Registers the handler class names for the model element tags.
	 */
	private final void registerCoreHandlers()
	{
		// Registered through Class.getName(), so the map holds fully qualified names.
		// createHandler loads them lazily with the concrete handler's class loader and calls
		// newInstance. Every class listed here therefore needs an accessible no-argument
		// constructor and must be an ElementBuilder; otherwise creation logs the exception and
		// returns null.
		registerClassName("UML:ActivityGraph", DefaultElementImporter.class.getName());
		registerClassName("UML:Model", ModelImporter.class.getName());
		registerClassName("UML:Package", PackageImporter.class.getName());
		// Boundary uses the package importer. Sharing a class shares no state, because each
		// matched element gets its own new instance.
		registerClassName("UML:Boundary", PackageImporter.class.getName());
		// Attributes go to AttributeHandler2, while enumeration literals below go to
		// AttributeHandler; these are two distinct classes.
		registerClassName("UML:Attribute", AttributeHandler2.class.getName());
		registerClassName("UML:Operation", OperationImporter.class.getName());
		registerClassName("UML:Parameter", ParameterImporter.class.getName());
		registerClassName("UML:TemplateParameter", TemplateParameterHandler.class.getName());
		// ClassHandler is imported from xmi.model rather than app.xmi.uml, and it serves DataType,
		// Class, Enumeration and Interface. The import, not the simple name, decides which class
		// gets loaded.
		registerClassName("UML:DataType", ClassHandler.class.getName());
		registerClassName("UML:DataValue", IdNameBindingHandler.class.getName());
		registerClassName("UML:Class", ClassHandler.class.getName());
		registerClassName("UML:Enumeration", ClassHandler.class.getName());
		registerClassName("UML:Interface", ClassHandler.class.getName());
		registerClassName("UML:EnumerationLiteral", AttributeHandler.class.getName());
		// A lowercase, unprefixed key like this one matches only elements whose raw name is
		// exactly that word. hasHandler also tests keys exactly and applies no prefix fallback.
		registerClassName("qualifier", QualifierImporter.class.getName());
		registerClassName("UML:Actor", ActorReader.class.getName());
		registerClassName("UML:UseCase", UseCaseImporter.class.getName());
		registerClassName("UML:Extend", ExtendImporter.class.getName());
		registerClassName("UML:Include", IncludeHandler.class.getName());
		registerClassName("UML:Binding", BindingDependencyHandler.class.getName());
		registerClassName("UML:Permission", PermissionImporter.class.getName());
		registerClassName("UML:Abstraction", AbstractionReader.class.getName());
		registerClassName("UML:ExtensionPoint", ExtensionPointImporter.class.getName());
		registerClassName("UML:Subsystem", SubsystemImporter.class.getName());
		// Signals are registered under both the bare "signal" tag and "UML:Signal", and both go to
		// the same importer.
		registerClassName("signal", SignalImporter.class.getName());
		registerClassName("UML:Signal", SignalImporter.class.getName());
		registerClassName("UML:StateMachine", StateMachineImporter.class.getName());
		registerClassName("UML:Collaboration", CollaborationHandler.class.getName());
		// Four instance-like tags, Object, Instance, UseCaseInstance and SubsystemInstance, all
		// resolve to ActivityObjectImporter.
		registerClassName("UML:Object", ActivityObjectImporter.class.getName());
		registerClassName("UML:Instance", ActivityObjectImporter.class.getName());
		registerClassName("UML:UseCaseInstance", ActivityObjectImporter.class.getName());
		registerClassName("UML:SubsystemInstance", ActivityObjectImporter.class.getName());
		registerClassName("UML:Interaction", InteractionHandler.class.getName());
		// Sequence parts such as activation, concurrent and interactionOperand arrive under
		// lowercase, unprefixed tags.
		registerClassName("activation", ActivationImporter.class.getName());
		registerClassName("concurrent", ConcurrentReader.class.getName());
		registerClassName("interactionOperand", InteractionOperandImporter.class.getName());
		registerClassName("argument", ValueSpecificationReader.class.getName());
		registerClassName("UML:Component", ComponentReader.class.getName());
		registerClassName("UML:ComponentInstance", ComponentInstanceReader.class.getName());
		registerClassName("UML:ElementResidence", ElementResidenceImporter.class.getName());
		registerClassName("UML:Node", NodeImporter.class.getName());
		registerClassName("UML:NodeInstance", NodeInstanceImporter.class.getName());
		registerClassName("UML:Association", AssociationImporter.class.getName());
		registerClassName("UML:AssociationClass", AssociationClassReader.class.getName());
		registerClassName("UML:Dependency", DependencyHandler.class.getName());
		registerClassName("UML:Usage", UsageImporter.class.getName());
		registerClassName("UML:Generalization", GeneralizationHandler.class.getName());
		registerClassName("UML:AssociationRole", AssociationRoleImporter.class.getName());
		// Kept separate from the lowercase "link" tag further down, which maps to LinkImporter,
		// because keys are case-sensitive.
		registerClassName("UML:Link", LifeLineLinkImporter.class.getName());
		registerClassName("UML:Message", MessageImporter.class.getName());
		// Stimulus uses the same message importer as UML:Message.
		registerClassName("UML:Stimulus", MessageImporter.class.getName());
		// The database table, view, column, key, constraint, index, procedure and trigger tags
		// below all use unprefixed camel-case names.
		registerClassName("dbTable", TableHandler.class.getName());
		registerClassName("dbView", ViewHandler.class.getName());
		registerClassName("dbColumn", DBColumnReader.class.getName());
		registerClassName("dbColumnUserType", DBColumnUserTypeReader.class.getName());
		registerClassName("dbForeignKey", ForeignKeyHandler.class.getName());
		registerClassName("dbForeignKeyConstraint", ForeignKeyConstraintHandler.class.getName());
		registerClassName("dbCheckConstraint", DBCheckConstraintReader.class.getName());
		registerClassName("dbIndex", IndexHandler.class.getName());
		registerClassName("dbUniqueConstraint", UniqueConstraintHandler.class.getName());
		registerClassName("procedures", ProcedureContainerImporter.class.getName());
		registerClassName("procedure", ProcedureImporter.class.getName());
		registerClassName("procedureParameter", ProcedureParameterImporter.class.getName());
		registerClassName("procedureResultSet", ProcedureResultSetImporter.class.getName());
		registerClassName("dbTriggers", TriggerContainerHandler.class.getName());
		registerClassName("dbTrigger", TriggerHandler.class.getName());
		// The ORM detail tags follow, each mapped to its own importer.
		registerClassName("ormAssociationDetail", ORMAssociationDetailImporter.class.getName());
		registerClassName("ormAssociationEndDetail", ORMAssociationEndDetailImporter.class.getName());
		registerClassName("ormAttributeDetail", ORMAttributeDetailImporter.class.getName());
		registerClassName("ormClassDetail", ORMClassDetailImporter.class.getName());
		registerClassName("ormNamedQuery", ORMNamedQueryImporter.class.getName());
		registerClassName("ormOperationDetail", ORMOperationDetailImporter.class.getName());
		registerClassName("ormQualifier", ORMQualifierImporter.class.getName());
		registerClassName("UML:Stereotype", StereotypeImporter.class.getName());
		registerClassName("UML:TaggedValue", TaggedValueHandler.class.getName());
		// Tag definitions are read by NameOnlyImporter.
		registerClassName("UML:TagDefinition", NameOnlyImporter.class.getName());
		registerClassName("UML:Comment", NoteImporter.class.getName());
		registerClassName("port", PortImporter.class.getName());
		registerClassName("instanceSpecification", InstanceSpecificationHandler.class.getName());
		registerClassName("link", LinkImporter.class.getName());
		registerClassName("slot", SlotImporter.class.getName());
		registerClassName("expansionRegion", ExpansionRegionImporter.class.getName());
		registerClassName("expansionNode", ExpansionNodeImporter.class.getName());
		// This handler class is imported from xmi.behavior, the same class the dotted-name handler
		// registers for this tag.
		registerClassName("interruptibleActivityRegion", InterruptibleRegionHandler.class.getName());
		registerClassName("region", RegionImporter.class.getName());
		registerClassName("parameterSet", ParameterSetImporter.class.getName());
		// The timing frame, lifeline, time unit, state condition, time instance and time message
		// tags each have their own handler.
		registerClassName("timingFrame", TimingFrameHandler.class.getName());
		registerClassName("timingFrameLifeline", LifeLineImporter.class.getName());
		registerClassName("timeUnit", TimeUnitHandler.class.getName());
		registerClassName("stateCondition", StateConditionImporter.class.getName());
		registerClassName("timeInstance", TimeInstanceHandler.class.getName());
		registerClassName("timeMessage", TimeMessageHandler.class.getName());
		// durationConstraint and generalDurationConstraint, further down, map to two different
		// classes: DurationConstraintHandler and DurationConstraintHandler2.
		registerClassName("durationConstraint", DurationConstraintHandler.class.getName());
		registerClassName("callBehaviorAction", CallBehaviorActionHandler.class.getName());
		registerClassName("gate", GateHandler.class.getName());
		registerClassName("collaborationOccurrence", CollaborationOccurrenceHandler.class.getName());
		registerClassName("constraint", ConstraintReader.class.getName());
		registerClassName("structuredActivityNode", StructuredActivityNodeImporter.class.getName());
		registerClassName("sequenceNode", SequenceNodeImporter.class.getName());
		registerClassName("loopNode", LoopNodeImporter.class.getName());
		registerClassName("conditionalNode", ConditionalNodeReader.class.getName());
		registerClassName("clause", ClauseHandler.class.getName());
		registerClassName("variable", VariableImporter.class.getName());
		registerClassName("attributeLink", AttributeLinkHandler.class.getName());
		registerClassName("generalDurationConstraint", DurationConstraintHandler2.class.getName());
		registerClassName("multiplicity", MultiplicityImporter.class.getName());
		registerClassName("artifact", ArtifactReader.class.getName());
		registerClassName("deploymentSpecification", DeploymentSpecificationHandler.class.getName());
		registerClassName("candidateItem", CandidateItemHandler.class.getName());
		registerClassName("graphicShape", GraphicShapeHandler.class.getName());
		// This is the last core entry. Any tag in this method can still be remapped by
		// registerExtensionHandlers, which runs after this method returns.
		registerClassName("constraintElement", ConstraintElementReader.class.getName());
	}
	
	/*
	 * Registers extension handlers for subclasses.
	 */
	
	/**
	 * Registers the specific extension handlers.
	 */
	protected abstract void registerExtensionHandlers();
}
