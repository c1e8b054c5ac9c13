/*
 * Chooses and creates the element builder for a widget. One shared registry holds two tables from
 * name to builder class: one keyed by shape name and one by the widget's primary label. It also
 * keeps a set of subordinate names that may go unmatched without a warning. createHandler tries
 * the shape-name table first, then the label table, then instantiates the class and calls setup
 * with the label stack and flags. With no class but a known shape name, it returns a FixedNameSpec
 * instead. getBuilder, getMapper and findBuilder only delegate to createHandler.
 */
package app.diagram.archimatebpmn;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import v.form.Flags;
import v.form.Names;
import v.form.Widget;
import app.util.Logger;
import app.diagram6.ShapeRegistry;

public final class ConverterRegistry {
	/**
	 * Created by the first getInstance call and dropped by resetInstance or reset, after which the
	 * next call builds fresh tables.
	 */
	private static ConverterRegistry instance = null;

	/**
	 * Shape name to builder class, consulted first. Some names, such as Class, Actor and
	 * Generalization, appear in both tables with the same class.
	 */
	private Hashtable<String, Class<? extends ElementBuilder>> classByKey = new Hashtable<String, Class<? extends ElementBuilder>>();
	
	/**
	 * Primary label to builder class, used only when the shape name is missing or has no entry.
	 * Lookups are exact, so labels that differ only by a trailing space, such as "Transition " or
	 * "Message (call) ", need their own entries.
	 */
	private Hashtable<String, Class<? extends ElementBuilder>> classByLabel;
	
	/**
	 * Names of fixed parts of shapes, such as attribute and operation compartments, that get no
	 * builder. They are consulted only to suppress the missing-builder warning.
	 */
	private Set<String> ignoredNames;

	public ConverterRegistry() {
		// common
		classByKey.put("NOTE", NoteMapper.class);
		classByKey.put("TextBox", TextBoxMapper.class);
		classByKey.put("Rectangle", RectangleMapper.class);

		// UML
		classByKey.put("Class", ClassMapper.class);
		classByKey.put("Generalization", GeneralizationConverter.class);
		classByKey.put("Realization", RealizationMapper.class);

		// State UML
		classByKey.put("State2", StateMapper.class);
		classByKey.put("SubmachineState2", SubmachineStateMapper.class);
		classByKey.put("InitialPseudoState", InitialPseudoStateConverter.class);
		classByKey.put("FinalState2", FinalStateConverter.class);
		classByKey.put("Fork", ForkConverter.class);
		classByKey.put("Join", JoinConverter.class);
		classByKey.put("Choice", ChoiceMapper.class);
		classByKey.put("ShallowHistory", ShallowHistoryMapper.class);
		classByKey.put("DeepHistory", DeepHistoryConverter.class);
		classByKey.put("EntryPoint", EntryPointConverter.class);
		classByKey.put("ExitPoint", ExitPointConverter.class);
		classByKey.put("Terminate", TerminateMapper.class);
		classByKey.put("Junction", JunctionConverter.class);
		classByKey.put("Transition2", TransitionMapper.class);
		
		// common
		classByKey.put("InteractionActor", InteractionActorConverter.class);

		// activity UML
		classByKey.put("InitialNode", InitialNodeConverter.class);
		classByKey.put("ActivityFinalNode", ActivityFinalNodeHandler.class);
		classByKey.put("SendSignalAction", SendSignalMapper.class);
		classByKey.put("AcceptEventAction", AcceptEventActionHandler.class);
		classByKey.put("AcceptTimeEventAction", AcceptTimeEventActionHandler.class);
		classByKey.put("ActivitySwimlane2", SwimlaneMapper.class);
		classByKey.put("ActivityAction", ActivityActionHandler.class);
		classByKey.put("DecisionNode", DecisionNodeConverter.class);
		classByKey.put("MergeNode", MergeNodeMapper.class);
		classByKey.put("ControlFlow", ControlFlowMapper.class);
		classByKey.put("ObjectFlow", ObjectFlowMapper.class);
		classByKey.put("Actor", ActorHandler.class);

		// BPMN
		classByKey.put("BPSequenceFlow", BPSequenceFlowFigure.class);
		classByKey.put("BPMessageFlow", BPMessageFlowFigure.class);
		classByKey.put("Dynamic Connector", BPSequenceFlowFigure.class);
		classByKey.put("Control transfer", BPSequenceFlowFigure.class);
		classByKey.put("Line-curve connector", BPSequenceFlowFigure.class);

		classByKey.put("BPSubProcess", SubProcessMapper.class);
		classByKey.put("BPTask", TaskMapper.class);
		classByKey.put("BPStartEvent", BPStartEventFigure.class);
		classByKey.put("BPIntermediateEvent", BPIntermediateEventFigure.class);
		classByKey.put("BPEndEvent", BPEndEventFigure.class);
		classByKey.put("BPPool", BPPoolFigure.class);
		classByKey.put("BPLane", BPLaneFigure.class);
		classByKey.put("BPDataObject", BPDataObjectFigure.class);
		classByKey.put("BPGateway", BPGatewayFigure.class);
		classByKey.put("BPTextAnnotation", TextAnnotationMapper.class);
		classByKey.put("BPChoreographyTask", BPChoreographyTaskFigure.class);
		classByKey.put("BPChoreographySubProcess", BPChoreographySubProcessFigure.class);
		
		// DB Diagram
		classByKey.put("DBTable", DbTableConverter.class);
		classByKey.put("DBView", DbViewConverter.class);
		classByKey.put("DBForeignKey", DBForeignKeyMapper.class);
		
		// Business
		classByKey.put("AlvoTorBusinessActor", BusinessActorShapeMapper.class);
		classByKey.put("AlvoTorBusinessRole", AlvoTorBusinessRoleFigure.class);
		classByKey.put("AlvoTorBusinessCollaboration", BusinessCollaborationShapeMapper.class);
		classByKey.put("AlvoTorBusinessProcess", AlvoTorBusinessProcessFigure.class);
		classByKey.put("AlvoTorBusinessFunction", BusinessFunctionShapeMapper.class);
		classByKey.put("AlvoTorBusinessInteraction", BusinessInteractionShapeMapper.class);
		classByKey.put("AlvoTorBusinessEvent", BusinessEventShapeMapper.class);
		classByKey.put("AlvoTorBusinessService", AlvoTorBusinessServiceFigure.class);
		classByKey.put("AlvoTorBusinessInterface", BusinessInterfaceShapeMapper.class);
		
		// Application
		classByKey.put("AlvoTorApplicationCollaboration", ApplicationCollaborationHandler.class);
		classByKey.put("AlvoTorApplicationComponent", ApplicationComponentHandler.class);
		classByKey.put("AlvoTorApplicationService", ApplicationServiceHandler.class);
		classByKey.put("AlvoTorApplicationFunction", ApplicationFunctionHandler.class);
		classByKey.put("AlvoTorApplicationEvent", ApplicationEventHandler.class);
		classByKey.put("AlvoTorApplicationInteraction", ApplicationInteractionHandler.class);
		classByKey.put("AlvoTorApplicationInterface", ApplicationInterfaceHandler.class);
		classByKey.put("AlvoTorApplicationProcess", ApplicationProcessHandler.class);
		
		// Technology
		classByKey.put("AlvoTorDevice", AlvoTorDeviceFigure.class);
		classByKey.put("AlvoTorSystemSoftware", AlvoTorSystemSoftwareFigure.class);
		classByKey.put("AlvoTorInfrastructureFunction", AlvoTorInfrastructureFunctionFigure.class);
		classByKey.put("AlvoTorInfrastructureInterface", AlvoTorInfrastructureInterfaceFigure.class);
		classByKey.put("AlvoTorInfrastructureService", AlvoTorInfrastructureServiceFigure.class);
		classByKey.put("AlvoTorTechnologyCollaboration", AlvoTorTechnologyCollaborationFigure.class);
		classByKey.put("AlvoTorTechnologyEvent", AlvoTorTechnologyEventFigure.class);
		classByKey.put("AlvoTorTechnologyInteraction", AlvoTorTechnologyInteractionFigure.class);
		classByKey.put("AlvoTorTechnologyProcess", AlvoTorTechnologyProcessFigure.class);

		// common
		classByKey.put("AlvoTorArtifact", ArtifactShapeMapper.class);
		classByKey.put("AlvoTorLocation", AlvoTorLocationFigure.class);

		// class UML
		classByLabel = new Hashtable();
		classByLabel.put("<No NameU>", TextBoxMapper.class);
		classByLabel.put("Class", ClassMapper.class);
		classByLabel.put("Parameterized Class", ClassMapper.class);
		classByLabel.put("Data Type", ClassMapper.class);
		classByLabel.put("Utility", ClassMapper.class);
		classByLabel.put("Metaclass", ClassMapper.class);
		classByLabel.put("Exception", ClassMapper.class);
		classByLabel.put("Signal", ClassMapper.class);
		// The trailing space is part of the key, so this entry is distinct from "Interface", which
		// maps to ClassConverter.
		classByLabel.put("Interface ", ClassMapper.class);
		classByLabel.put("Object", InstanceSpecificationMapper.class);
		classByLabel.put("Interface", ClassConverter.class);
		classByLabel.put("Bound Element", InterfaceMapper.class);
		classByLabel.put("Association Class", AssociationClassFigure.class);
		classByLabel.put("Generalization", GeneralizationConverter.class);
		classByLabel.put("N-ary Association", NaryMapper.class);
		classByLabel.put("N-ary Link", NaryMapper.class);
		classByLabel.put("N-ary AssocClass", NaryAssociationMapper.class);
		// The eight numbered association ends all use AssociationConverter, which reads name and
		// multiplicity from the alias.
		classByLabel.put("End_1", AssociationConverter.class);
		classByLabel.put("End_2", AssociationConverter.class);
		classByLabel.put("End_3", AssociationConverter.class);
		classByLabel.put("End_4", AssociationConverter.class);
		classByLabel.put("End_5", AssociationConverter.class);
		classByLabel.put("End_6", AssociationConverter.class);
		classByLabel.put("End_7", AssociationConverter.class);
		classByLabel.put("End_8", AssociationConverter.class);
		classByLabel.put("Association", AssociationFigure.class);
		classByLabel.put("Link", AssociationFigure.class);
		classByLabel.put("Binary Association", AssociationFigure.class);
		classByLabel.put("Composition", AssociationFigure.class);
		classByLabel.put("Trace", AbstractionHandler.class);
		classByLabel.put("Refinement", AbstractionHandler.class);
		classByLabel.put("Usage", DependencyConverter.class);
		classByLabel.put("Dependency", DependencyConverter.class);
		classByLabel.put("Binding", DependencyConverter.class);
		classByLabel.put("Package", PackageMapper.class);
		classByLabel.put("Subsystem", SubsystemMapper.class);

		// class and state
		classByLabel.put("Note", NoteMapper.class);
		classByLabel.put("Constraint", NoteMapper.class);
		classByLabel.put("2-element Constraint", AnchorHandler.class);

		// state
		classByLabel.put("State", StateMapper.class);
		// Composite State reuses the submachine-state builder, and Start state and Stop state
		// below reuse the initial and final state builders.
		classByLabel.put("Composite State", SubmachineStateMapper.class);
		classByLabel.put("Initial State", InitialPseudoStateConverter.class);
		classByLabel.put("Final State", FinalStateConverter.class);
		classByLabel.put("Start state", InitialPseudoStateConverter.class);
		classByLabel.put("Stop state", FinalStateConverter.class);
		classByLabel.put("Transition", TransitionMapper.class);
		classByLabel.put("Transition ", TransitionMapper.class);
		classByLabel.put("Center to center 1", TransitionMapper.class);
        
		classByLabel.put("Transition (Fork)", ForkConverter.class);
		classByLabel.put("Transition (Join)", JoinConverter.class);
		classByLabel.put("Decision", ChoiceMapper.class);
		classByLabel.put("Shallow History", ShallowHistoryMapper.class);
		classByLabel.put("Deep History", DeepHistoryConverter.class);

		classByLabel.put("Object Lifeline", LifeLineMapper2.class);
		classByLabel.put("Activation", ActivationHandler.class);
		classByLabel.put("Lifeline", ConcurrentConverter.class);
		classByLabel.put("Message", PointAlignedMapper.class);
		classByLabel.put("Message (call)", CallActionMapper.class);
		classByLabel.put("Message (call) ", CallActionMapper.class);
		classByLabel.put("Message (return)", ActionReturnMapper.class);
		classByLabel.put("Message (return) ", ActionReturnMapper.class);
		classByLabel.put("Message (async.)", ActionFlagMapper.class);

		// activity
		classByLabel.put("Action State", ActivityHandler.class);
		classByLabel.put("Object In State", ObjectNodeMapper.class);
		classByLabel.put("Control Flow", ControlFlowMapper.class);
		classByLabel.put("Object Flow", ObjectFlowMapper.class);
		classByLabel.put("Signal Send", SendSignalMapper.class);
		classByLabel.put("Signal Receipt", AcceptEventActionHandler.class);
		classByLabel.put("Swimlane", SwimlaneMapper.class);

		// collaboration
		classByLabel.put("Multi-Object", InteractionLifeLineMapper.class);
		classByLabel.put("Classifier Role", LifeLineMapper.class);
		classByLabel.put("Association Role", InteractionLifeLineLinkFigure.class);
		classByLabel.put("Association Role ", InteractionLifeLineLinkFigure.class);
		// M1 to M8 are eight separate exact-match labels that share MessageMapper.
		classByLabel.put("M1", MessageMapper.class);
		classByLabel.put("M2", MessageMapper.class);
		classByLabel.put("M3", MessageMapper.class);
		classByLabel.put("M4", MessageMapper.class);
		classByLabel.put("M5", MessageMapper.class);
		classByLabel.put("M6", MessageMapper.class);
		classByLabel.put("M7", MessageMapper.class);
		classByLabel.put("M8", MessageMapper.class);

		// component
		classByLabel.put("Component", ComponentMapper.class);
		classByLabel.put("Node", NodeMapper.class);
		classByLabel.put("Node Instance", NodeNameMapper.class);
		classByLabel.put("Component Instance", ComponentNodeMapper.class);
		classByLabel.put("Communicates", AssociationFigure.class);

		// use case
		classByLabel.put("Use Case", UseCaseMapper.class);
		classByLabel.put("Actor", ActorHandler.class);
		classByLabel.put("System Boundary", SystemMapper.class);
		classByLabel.put("Extends", ExtendConverter.class);
		classByLabel.put("Uses", AssociationMapper.class);

		// other
		classByLabel.put("Auto-height box", NoteMapper.class);
		classByLabel.put("Text Annotation", TextAnnotationMapper.class);

		// fixed subordinates
		ignoredNames = new HashSet();
		ignoredNames.add("Attributes");
		ignoredNames.add("Operations");
		ignoredNames.add("Parameters");
		ignoredNames.add("end1_name");
		ignoredNames.add("end1_mp");
		ignoredNames.add("end2_name");
		ignoredNames.add("end2_mp");
		ignoredNames.add("Primary Key Attribute");
		ignoredNames.add("Attribute");
		ignoredNames.add("Primary Key Separator");
	}

	/**
	 * Builds the registry on the first call and returns that same object until a reset.
	 */
	public static ConverterRegistry getInstance() {
		if (instance == null)
			instance = new ConverterRegistry();
		
		return instance;
	}
	
	/**
	 * Only clears the shared reference; the tables are rebuilt by the next getInstance call.
	 */
	public static void resetInstance() {
		instance = null;
	}

	public static void reset() {
		resetInstance();
	}

	/** createHandler under the names its callers use. */
	public ElementBuilder getBuilder(Widget widget, Map<String, Widget> labelStack, Flags flags) {
		return createHandler(widget, labelStack, flags);
	}

	public ElementBuilder getMapper(Widget widget, Map<String, Widget> labelStack, Flags flags) {
		return createHandler(widget, labelStack, flags);
	}

	public ElementBuilder findBuilder(Widget widget, Map<String, Widget> labelStack, Flags flags) {
		return createHandler(widget, labelStack, flags);
	}

	/**
	 * Returns null when no builder applies or instantiation fails, so callers must handle null. A
	 * widget with no description whose keys resolve through ShapeRegistry to "BPTask" gets a new
	 * TaskMapper. A widget with an unknown shape name whose primary label is "Use Case" gets a
	 * UseCaseMapper.
	 */
	public ElementBuilder createHandler(final Widget widget, final Map<String, Widget> labelStack, final Flags flags) {
		ElementBuilder handler = null;
		
		Class type = null;
		Names names = widget.getKeys();
		
		// The widget's own description is preferred; ShapeRegistry derives a shape name from the
		// keys only when the description is null.
		String shapeName = widget.getDescription();
		if (shapeName == null)
			shapeName = ShapeRegistry.getInstance().getShapeName(names);

		if (shapeName != null)
			type = (Class) classByKey.get(shapeName);
			
		// Labels are tried only when the shape name was null or had no entry, and a null key set
		// skips this step.
		if (type == null) {
			if (names != null) {
				type = (Class) classByLabel.get(names.primary);
			}
		}
		
		if (type != null) {
			try {
				// Each call builds a new builder through the no-argument constructor, so every
				// registered class needs one. A failure is logged and leaves handler null.
				handler = (ElementBuilder) type.newInstance();
			}
			catch (Exception e) {
				Logger.error(e);
			}
		}
		else {
			// A shape name with no table entry still gets a FixedNameSpec, so the warning below is
			// reached only when there was no shape name or instantiation failed.
			if (shapeName != null) {
				handler = new FixedNameSpec(shapeName);
			}
		}
		
		if (handler == null) {
			if (names != null && !ignoredNames.contains(names.primary)) {
				Logger.error("[warning] ConvertVpModelHandlerFactory not do " + names.primary); 
			}
		}
		else {
			// setup runs only on a created builder, before it is returned.
			handler.setup(labelStack, flags);
		}
		
		return handler;
	}
}
