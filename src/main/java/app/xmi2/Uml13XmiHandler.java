/*
 * Fills the base class's tag-to-handler table for XMI whose model elements carry dotted package
 * paths such as "Foundation.Core.Class", along with the same set of unprefixed lowercase tags for
 * database, ORM, timing and activity elements. The base constructor calls registerHandlers, which
 * runs the core table first and then the subclass hook registerExtensionHandlers, so a later
 * registration of a tag replaces the earlier one without warning. When an element is read,
 * createHandler looks up the raw tag name returned by getTagName, loads the registered class by
 * its fully qualified name and creates one new instance for each element.
 */
package app.xmi2;

import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import xmi.behavior.AbstractionImportHandler;
import xmi.behavior.ActivationBuilder;
import xmi.behavior.ActorReader;
import xmi.behavior.ArtifactReader;
import xmi.behavior.AssociationClassReader;
import xmi.behavior.AssociationLinkImporter;
import xmi.behavior.AssociationReader;
import xmi.behavior.AttributeImporter;
import xmi.behavior.AttributeLinkImporter;
import xmi.behavior.BindingDependencyImporter;
import xmi.behavior.CallBehaviorActionImporter;
import xmi.behavior.ClassifierRoleImporter;
import xmi.behavior.ClassifierRoleImporter2;
import xmi.behavior.ClassImporter;
import xmi.behavior.ClauseImporter;
import xmi.behavior.CollaborationOccurrenceImporter;
import xmi.behavior.CollaborationReader;
import xmi.behavior.ComponentImporter;
import xmi.behavior.ComponentInstanceImporter;
import xmi.behavior.ConditionalNodeImporter;
import xmi.behavior.ConstraintElementImportHandler;
import xmi.behavior.ConstraintLinkImportHandler;
import xmi.behavior.DBCheckConstraintImportHandler;
import xmi.behavior.DBColumnImportHandler;
import xmi.behavior.DBColumnUserTypeImportHandler;
import xmi.behavior.DBForeignKeyConstraintImportHandler;
import xmi.behavior.DBForeignKeyImportHandler;
import xmi.behavior.DBIndexImportHandler;
import xmi.behavior.DbTableHandler;
import xmi.behavior.DbTriggerContainerHandler;
import xmi.behavior.DbTriggerHandler;
import xmi.behavior.UniqueConstraintHandler;
import xmi.behavior.DbViewHandler;
import xmi.behavior.NamedElementHandler;
import xmi.behavior.DependencyHandler;
import xmi.behavior.DeploymentSpecHandler;
import xmi.behavior.DurationConstraintHandler;
import xmi.behavior.ExpansionNodeReader;
import xmi.behavior.ExpansionRegionReader;
import xmi.behavior.ExtendReader;
import xmi.behavior.ExtensionPointReader;
import xmi.behavior.GateElementHandler;
import xmi.behavior.DurationConstraintHandler2;
import xmi.behavior.GeneralizationHandler;
import xmi.behavior.GraphicShapeHandler;
import xmi.behavior.GuardHandler;
import xmi.behavior.IncludeHandler;
import xmi.behavior.InstanceSpecificationHandler;
import xmi.behavior.InteractionHandler;
import xmi.behavior.InteractionLifeLineLinkHandler;
import xmi.behavior.InteractionOperandHandler;
import xmi.behavior.InterruptibleRegionHandler;
import xmi.behavior.LinkImporter;
import xmi.behavior.LoopNodeImporter;
import xmi.behavior.MessageImporter;
import xmi.behavior.MultiplicityImporter;
import xmi.behavior.NodeReader;
import xmi.behavior.NodeInstanceReader;
import xmi.behavior.NoteReader;
import xmi.behavior.ORMAssociationDetailReader;
import xmi.behavior.ORMAssociationEndDetailReader;
import xmi.behavior.ORMAttributeDetailReader;
import xmi.behavior.ORMClassDetailReader;
import xmi.behavior.ORMNamedQueryReader;
import xmi.behavior.ORMOperationDetailReader;
import xmi.behavior.ORMQualifierReader;
import xmi.behavior.OperationHandler;
import xmi.behavior.PackageHandler;
import xmi.behavior.ParameterHandler;
import xmi.behavior.ParameterSetHandler;
import xmi.behavior.PermissionHandler;
import xmi.behavior.PortHandler;
import xmi.behavior.ProcedureContainerHandler;
import xmi.behavior.ProcedureHandler;
import xmi.behavior.ProcedureParameterHandler;
import xmi.behavior.ProcedureResultSetBuilder;
import xmi.behavior.QualifierBuilder;
import xmi.behavior.RegionBuilder;
import xmi.behavior.ElementResidenceBuilder;
import xmi.behavior.SequenceNodeBuilder;
import xmi.behavior.SignalBuilder;
import xmi.behavior.SlotBuilder;
import xmi.behavior.StateConditionBuilder;
import xmi.behavior.StateMachineBuilder;
import xmi.behavior.StereotypeImporter;
import xmi.behavior.StructuredActivityNodeImporter;
import xmi.behavior.SubsystemImporter;
import xmi.behavior.TaggedValueReader;
import xmi.behavior.TemplateParameterReader;
import xmi.behavior.TimeInstanceReader;
import xmi.behavior.TimeMessageReader;
import xmi.behavior.TimeUnitReader;
import xmi.behavior.TimingFrameReader;
import xmi.behavior.LifeLineReader;
import xmi.behavior.NamespaceHandler;
import xmi.behavior.UsageRelation;
import xmi.behavior.UseCaseHandler;
import xmi.behavior.ValueSpecificationReader;
import xmi.behavior.VariableHandler;
import xmi.behavior.CandidateItemImporter;

/**
 * XMI handler for models whose elements use dotted tag names such as
 * "Foundation.Core.Class".
 */
public abstract class Uml13XmiHandler extends AbstractXmiHandler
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
	public Uml13XmiHandler(ElementFactory rootHandler, Object[] options)
	{
		// Forwards the options to the base constructor, which passes them to initOptions before
		// the maps are created and registerHandlers runs. Any subclass field initializer runs only
		// after all of this, so it overwrites values set during registration.
		super(rootHandler, options);
	}

	/**
	 * Creates a new handler without options.
	 *
	 * @param rootHandler the factory for the root diagram and the diagram elements.
	 */
	public Uml13XmiHandler(ElementFactory rootHandler)
	{
		// Uses null as the options array, so an initOptions override called through this
		// constructor must handle null.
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
		// Returns the dotted name unchanged. The "uml:" fallback in createHandler never applies to
		// names like "Foundation.Core.Class", so each dotted key must match the element name
		// exactly, including case and every path segment. getUnresolvedId reports this same name
		// for an element that has no entry.
		return element.getName();
	}

	/*
	 * Abstract methods for XMI Handlers initialization.
	 */

	/**
	 * Registers the codes for XMI elements.
	 */
	@Override
	protected void registerHandlers()
	{
		// Unlike the prefixed handler, this method is not final, so a subclass may override it.
		// Because registerCoreHandlers is private, an override gets the core table only by calling
		// super.registerHandlers().
		registerCoreHandlers();
		// Runs after the core table, so an extension that registers an existing tag replaces the
		// core class for it.
		registerExtensionHandlers();
	}

	/**
	 * Registers the handler class names for the model element tags.
	 */
	private final void registerCoreHandlers()
	{
		// All entries use Class.getName(), so createHandler later loads each class by its full
		// name with a no-argument constructor; a class that cannot be loaded, created or cast to
		// ElementBuilder is logged and yields null.
		registerClassName("Model_Management.Model", NamespaceHandler.class.getName());
		registerClassName("Model_Management.Package", PackageHandler.class.getName());
		registerClassName("Foundation.Core.Attribute", AttributeImporter.class.getName());
		registerClassName("Foundation.Core.Operation", OperationHandler.class.getName());
		registerClassName("Foundation.Core.Parameter", ParameterHandler.class.getName());
		registerClassName("Foundation.Core.TemplateParameter", TemplateParameterReader.class.getName());

		// DataType, Class, Enumeration and Interface all go to ClassImporter; each element still
		// gets its own new instance.
		registerClassName("Foundation.Core.DataType", ClassImporter.class.getName());
		// DataValue sits under Behavioral_Elements.Common_Behavior, not Foundation.Core. The full
		// dotted path is the key, so the segment must match as written here.
		registerClassName("Behavioral_Elements.Common_Behavior.DataValue", NamedElementHandler.class.getName());
		registerClassName("Foundation.Core.Class", ClassImporter.class.getName());
		registerClassName("Foundation.Core.Enumeration", ClassImporter.class.getName());
		registerClassName("Foundation.Core.Interface", ClassImporter.class.getName());
		// Unprefixed lowercase keys like this one match only elements whose raw name is exactly
		// that word; hasHandler applies no fallback either.
		registerClassName("qualifier", QualifierBuilder.class.getName());
		registerClassName("Behavioral_Elements.Use_Cases.Actor", ActorReader.class.getName());
		registerClassName("Behavioral_Elements.Use_Cases.UseCase", UseCaseHandler.class.getName());
		registerClassName("Behavioral_Elements.Use_Cases.Extend", ExtendReader.class.getName());
		registerClassName("Behavioral_Elements.Use_Cases.Include", IncludeHandler.class.getName());
		registerClassName("Foundation.Core.Binding", BindingDependencyImporter.class.getName());
		registerClassName("Foundation.Core.Permission", PermissionHandler.class.getName());
		registerClassName("Foundation.Core.Abstraction", AbstractionImportHandler.class.getName());
		registerClassName("Behavioral_Elements.Use_Cases.ExtensionPoint", ExtensionPointReader.class.getName());
		registerClassName("Model_Management.Subsystem", SubsystemImporter.class.getName());
		// Signals are registered only under the bare "signal" tag in this table.
		registerClassName("signal", SignalBuilder.class.getName());
		registerClassName("Behavioral_Elements.State_Machines.StateMachine", StateMachineBuilder.class.getName());
		registerClassName("Behavioral_Elements.Collaborations.Collaboration", CollaborationReader.class.getName());
		// Five tags, Object, Instance, UseCaseInstance, SubsystemInstance and ClassifierRole, all
		// resolve to ClassifierRoleImporter.
		registerClassName("Behavioral_Elements.Common_Behavior.Object", ClassifierRoleImporter.class.getName());
		registerClassName("Behavioral_Elements.Common_Behavior.Instance", ClassifierRoleImporter.class.getName());
		registerClassName("Behavioral_Elements.Use_Cases.UseCaseInstance", ClassifierRoleImporter.class.getName());
		registerClassName("Behavioral_Elements.Common_Behavior.SubsystemInstance", ClassifierRoleImporter.class.getName());
		registerClassName("Behavioral_Elements.Collaborations.ClassifierRole", ClassifierRoleImporter.class.getName());
		registerClassName("Behavioral_Elements.Collaborations.Interaction", InteractionHandler.class.getName());
		registerClassName("activation", ActivationBuilder.class.getName());
		// The concurrent tag maps to ClassifierRoleImporter2, a class distinct from the one used
		// for the instance tags above.
		registerClassName("concurrent", ClassifierRoleImporter2.class.getName());
		registerClassName("interactionOperand", InteractionOperandHandler.class.getName());
		registerClassName("argument", ValueSpecificationReader.class.getName());
		registerClassName("Foundation.Core.Component", ComponentImporter.class.getName());
		registerClassName("Behavioral_Elements.Common_Behavior.ComponentInstance", ComponentInstanceImporter.class.getName());
		registerClassName("Foundation.Core.ElementResidence", ElementResidenceBuilder.class.getName());
		registerClassName("Foundation.Core.Node", NodeReader.class.getName());
		registerClassName("Behavioral_Elements.Common_Behavior.NodeInstance", NodeInstanceReader.class.getName());

		// Association and AssociationClass go to separate readers.
		registerClassName("Foundation.Core.Association", AssociationReader.class.getName());
		registerClassName("Foundation.Core.AssociationClass", AssociationClassReader.class.getName());

		registerClassName("Foundation.Core.Dependency", DependencyHandler.class.getName());
		registerClassName("Foundation.Core.Usage", UsageRelation.class.getName());
		registerClassName("Foundation.Core.Generalization", GeneralizationHandler.class.getName());
		registerClassName("Behavioral_Elements.Collaborations.AssociationRole", AssociationLinkImporter.class.getName());
		// Kept separate from the lowercase "link" tag below, which maps to LinkImporter.
		registerClassName("Behavioral_Elements.Common_Behavior.Link", InteractionLifeLineLinkHandler.class.getName());
		registerClassName("Behavioral_Elements.Collaborations.Message", MessageImporter.class.getName());
		// Stimulus shares MessageImporter with the Message tag.
		registerClassName("Behavioral_Elements.Common_Behavior.Stimulus", MessageImporter.class.getName());


		// The database tags keep the same unprefixed names as in the prefixed handler but map to
		// classes from xmi.behavior.
		registerClassName("dbTable", DbTableHandler.class.getName());
		registerClassName("dbView", DbViewHandler.class.getName());
		registerClassName("dbColumn", DBColumnImportHandler.class.getName());
		registerClassName("dbColumnUserType", DBColumnUserTypeImportHandler.class.getName());
		registerClassName("dbForeignKey", DBForeignKeyImportHandler.class.getName());
		registerClassName("dbForeignKeyConstraint", DBForeignKeyConstraintImportHandler.class.getName());
		registerClassName("dbCheckConstraint", DBCheckConstraintImportHandler.class.getName());
		registerClassName("dbIndex", DBIndexImportHandler.class.getName());
		registerClassName("dbUniqueConstraint", UniqueConstraintHandler.class.getName());
		registerClassName("procedures", ProcedureContainerHandler.class.getName());
		registerClassName("procedure", ProcedureHandler.class.getName());
		registerClassName("procedureParameter", ProcedureParameterHandler.class.getName());
		registerClassName("procedureResultSet", ProcedureResultSetBuilder.class.getName());
		registerClassName("dbTriggers", DbTriggerContainerHandler.class.getName());
		registerClassName("dbTrigger", DbTriggerHandler.class.getName());

		// The ORM detail tags follow, each mapped to its own reader.
		registerClassName("ormAssociationDetail", ORMAssociationDetailReader.class.getName());
		registerClassName("ormAssociationEndDetail", ORMAssociationEndDetailReader.class.getName());
		registerClassName("ormAttributeDetail", ORMAttributeDetailReader.class.getName());
		registerClassName("ormClassDetail", ORMClassDetailReader.class.getName());
		registerClassName("ormNamedQuery", ORMNamedQueryReader.class.getName());
		registerClassName("ormOperationDetail", ORMOperationDetailReader.class.getName());
		registerClassName("ormQualifier", ORMQualifierReader.class.getName());

		registerClassName("Foundation.Extension_Mechanisms.Stereotype", StereotypeImporter.class.getName());
		registerClassName("Foundation.Extension_Mechanisms.TaggedValue", TaggedValueReader.class.getName());
		// Comments are read by NoteReader.
		registerClassName("Foundation.Core.Comment", NoteReader.class.getName());
		// Guards have their own handler under the state machine path.
		registerClassName("Behavioral_Elements.State_Machines.Guard", GuardHandler.class.getName());

		registerClassName("port", PortHandler.class.getName());
		registerClassName("instanceSpecification", InstanceSpecificationHandler.class.getName());
		registerClassName("link", LinkImporter.class.getName());
		registerClassName("slot", SlotBuilder.class.getName());
		registerClassName("expansionRegion", ExpansionRegionReader.class.getName());
		registerClassName("expansionNode", ExpansionNodeReader.class.getName());
		// This class is also the one the prefixed handler registers for this tag.
		registerClassName("interruptibleActivityRegion", InterruptibleRegionHandler.class.getName());
		registerClassName("region", RegionBuilder.class.getName());

		// The timing frame, lifeline, time unit, state condition, time instance and time message
		// tags each have their own reader or builder.
		registerClassName("timingFrame", TimingFrameReader.class.getName());
		registerClassName("timingFrameLifeline", LifeLineReader.class.getName());
		registerClassName("timeUnit", TimeUnitReader.class.getName());
		registerClassName("stateCondition", StateConditionBuilder.class.getName());
		registerClassName("timeInstance", TimeInstanceReader.class.getName());
		registerClassName("timeMessage", TimeMessageReader.class.getName());
		// durationConstraint and generalDurationConstraint map to two different classes,
		// DurationConstraintHandler and DurationConstraintHandler2.
		registerClassName("durationConstraint", DurationConstraintHandler.class.getName());
		registerClassName("parameterSet", ParameterSetHandler.class.getName());
		registerClassName("callBehaviorAction", CallBehaviorActionImporter.class.getName());
		registerClassName("gate", GateElementHandler.class.getName());
		registerClassName("collaborationOccurrence", CollaborationOccurrenceImporter.class.getName());
		registerClassName("constraint", ConstraintLinkImportHandler.class.getName());
		registerClassName("structuredActivityNode", StructuredActivityNodeImporter.class.getName());
		registerClassName("sequenceNode", SequenceNodeBuilder.class.getName());
		registerClassName("loopNode", LoopNodeImporter.class.getName());
		registerClassName("conditionalNode", ConditionalNodeImporter.class.getName());
		registerClassName("clause", ClauseImporter.class.getName());
		registerClassName("variable", VariableHandler.class.getName());
		registerClassName("attributeLink", AttributeLinkImporter.class.getName());
		registerClassName("generalDurationConstraint", DurationConstraintHandler2.class.getName());
		registerClassName("multiplicity", MultiplicityImporter.class.getName());
		registerClassName("artifact", ArtifactReader.class.getName());
		registerClassName("deploymentSpecification", DeploymentSpecHandler.class.getName());
		registerClassName("candidateItem", CandidateItemImporter.class.getName());
		registerClassName("graphicShape", GraphicShapeHandler.class.getName());
		// This is the last core entry. registerExtensionHandlers runs after this method returns
		// and may remap any key above.
		registerClassName("constraintElement", ConstraintElementImportHandler.class.getName());
	}

	/*
	 * Customization of handlers.
	 */

	/**
	 * Registers the specific extension handlers.
	 */
	protected abstract void registerExtensionHandlers();
}
