/*
 * Maps diagram element type names to the section objects that list each type's report parts,
 * holding them in one lazily created instance reached through getInstance. getSection returns the
 * mapped object, null for an unmapped ActivityPartition, and one shared GenericElementSection for
 * any other name.
 */
package app.doc.items;

import java.util.HashMap;

public class DiagramSectionRegistry {

	/**
	 * Raw map from type-name strings to DiagramElementSection objects; getSection casts each value
	 * back.
	 */
	private HashMap sections;
	private static DiagramSectionRegistry instance;
	/**
	 * One fallback created when the class loads; every unmapped name except ActivityPartition
	 * receives this same object.
	 */
	private static final GenericElementSection defaultSection = new GenericElementSection();


	public static DiagramSectionRegistry getInstance() {
		// Created on the first call; later calls return the same registry and its map.
		if (instance == null) {
			instance = new DiagramSectionRegistry();
		}
		return instance;
	}

	/**
	 * Use the getInstance() method to get the instance.
	 * Constructs a new DiagramSectionRegistry.
	 */
	private DiagramSectionRegistry() {
		this.sections = new HashMap();

		//Business Process Diagram
		this.sections.put("BPDataObject", new PackageItems());
		this.sections.put("BPStartEvent", new ObjectItems());
		this.sections.put("BPIntermediateEvent", new ProfileItems());
		this.sections.put("BPEndEvent", new ComponentItems());
		this.sections.put("BPGateway", new NodeItems());
		this.sections.put("BPGroup", new InterfaceItems());
		this.sections.put("BPLane", new DataTypeItems());
		this.sections.put("BPPool", new EnumItems());
		this.sections.put("BPSubProcess", new SequenceItems());
		this.sections.put("BPTask", new CollaborationItems());
		this.sections.put("BPTextAnnotation", new TimingItems());
		this.sections.put("BPParticipant", new NoteItems());

		//Use Case Diagram
		this.sections.put("Subsystem", new SubsystemSection());
		this.sections.put("UseCase", new UseCaseSection());
		this.sections.put("Actor", new StateItems());
		this.sections.put("Class", new ActivityItems());

		// Interaction Overview
		this.sections.put("InteractionLifeLine", new InteractionLifeLineSection());
		this.sections.put("CombinedFragment", new ArtifactItems());
		this.sections.put("Frame", new FrameSection());
		this.sections.put("Continuation", new RelationItems());
		this.sections.put("InteractionOperand", new InteractionOperandSection());

		// StateMachine Diagram
		this.sections.put("State2", new State2Section());
		// State2 and SubmachineState2 differ by a single part, the comment branch that only
		// State2Section adds.
		this.sections.put("SubmachineState2", new SubmachineState2Section());

		// Activity Diagram
		this.sections.put("Activity", new OperationItems());
		this.sections.put("ActivityAction", new ClassItems());
		this.sections.put("ActivitySwimlane2", new AttributeItems());
		// LoopNodeSection and ExpansionRegionSection inherit StructuredActivityNodeSection
		// unchanged, and SequenceNodeSection repeats its calls, so these four types get the same
		// nine parts.
		this.sections.put("StructuredActivityNode", new StructuredActivityNodeSection());
		this.sections.put("SequenceNode", new SequenceNodeSection());
		this.sections.put("ConditionalNode", new ExtraItems());
		this.sections.put("LoopNode", new LoopNodeSection());
		this.sections.put("ExpansionNode", new ExpansionNodeSection());
		this.sections.put("ExpansionRegion", new ExpansionRegionSection());
		// ObjectNode, DataStoreNode, CentralBufferNode and ActivityParameterNode reuse the
		// ExpansionNode layout, each through its own instance.
		this.sections.put("ObjectNode", new ExpansionNodeSection());
		this.sections.put("DataStoreNode", new ExpansionNodeSection());
		this.sections.put("CentralBufferNode", new ExpansionNodeSection());
		this.sections.put("ActivityParameterNode", new ExpansionNodeSection());
		// SendSignalActionSection extends UseCaseItems without changes, so accept-event and
		// send-signal actions get the same parts.
		this.sections.put("AcceptEventAction", new UseCaseItems());
		this.sections.put("SendSignalAction", new SendSignalActionSection());

		//Class Diagram
		this.sections.put("InstanceSpecification", new InstanceSpecificationSection());

		//StoredProcedure Diagram
		this.sections.put("DBTable", new DBTableSection());
		this.sections.put("ProcedureContainer", new ProcedureContainerSection());
		this.sections.put("ProcedureResultSet", new ConstraintItems());

		//CRCCard
		this.sections.put("CRCCard", new TextItems());

		//Deployment Specification
		this.sections.put("Component", new DeploymentItems());
		this.sections.put("Node", new NodeSection());
		// Artifact uses ActorItems directly and DeploymentSpecification an unchanged subclass of
		// it, so both list the same parts.
		this.sections.put("Artifact", new ActorItems());
		this.sections.put("DeploymentSpecification", new DeploymentSpecificationSection());

		//DataFlow
		this.sections.put("DFProcess", new DFProcessSection());

		// Each UI widget type gets a separate UIElementSection; that class declares no fields, so
		// the instances behave identically.
		this.sections.put("UIButton", new UIElementSection());
		this.sections.put("UICheckBox", new UIElementSection());
		this.sections.put("UIComboBox", new UIElementSection());
		this.sections.put("UIFrame", new UIElementSection());
		this.sections.put("UILabel", new UIElementSection());
		this.sections.put("UIList", new UIElementSection());
		this.sections.put("UIPanel", new UIElementSection());
		this.sections.put("UIPasswordField", new UIElementSection());
		this.sections.put("UIProgressBar", new UIElementSection());
		this.sections.put("UIRadioButton", new UIElementSection());
		this.sections.put("UIScrollBar", new UIElementSection());
		this.sections.put("UISeparator", new UIElementSection());
		this.sections.put("UISlider", new UIElementSection());
		this.sections.put("UISpinner", new UIElementSection());
		this.sections.put("UITabbedHeader", new UIElementSection());
		this.sections.put("UITable", new UIElementSection());
		this.sections.put("UITextArea", new UIElementSection());
		this.sections.put("UITextField", new UIElementSection());
		this.sections.put("UIToggleButton", new UIElementSection());
		this.sections.put("UITree", new UIElementSection());

		//Requirement Diagram
		this.sections.put("Requirement", new RequirementSection());

	}

	/**
	 * A map entry always wins; only unmapped keys reach the ActivityPartition test and the
	 * fallback.
	 */
	public DiagramElementSection getSection(String key) {
		DiagramElementSection section = (DiagramElementSection)this.sections.get(key);
		if(section != null) {
        	return section;
        } else if(key.equals("ActivityPartition")) {
        	return null;
        } else {
        	// Any other unknown name, such as a misspelled type, gets the shared
        	// GenericElementSection.
        	return defaultSection;
        }
	}
}
