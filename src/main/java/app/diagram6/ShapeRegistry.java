/*
 * Builds two sets of lookup tables and a list of enabled diagram types, all in the private
 * constructor. The first tables map imported shape names and file names to Values of target shape
 * names; the second map shape keys to diagram type names. Every table is filled from PlatformFlags
 * values read at that moment, so flag changes only show after resetInstance and a fresh
 * getInstance. findShape and getShapeName resolve one shape's Names, first by primary name and
 * then by short name in the file-name table. findDiagramType walks a Sheet's widget tree level by
 * level and returns the first mapped type that DiagramRegistry accepts, falling back to
 * "ClassDiagram".
 */
package app.diagram6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.PlatformFlags;
import v.form.Names;
import v.form.Sheet;
import v.form.Values;
import v.form.Widget;
import app.registry.DiagramRegistry;

/**
 * Maps imported shape names and file names to shape name strings, and
 * detects the diagram type of an imported page from the shapes it contains.
 */
public class ShapeRegistry {

    /**
     * Lazily created by getInstance and cleared by resetInstance; nothing else writes it.
     */
    private static ShapeRegistry instance;

    /**
     * Filled once in the constructor by buildDiagramTypes and handed out unchanged by
     * getDiagramTypes.
     */
    private final String[] diagramTypes;

    /** Shape name → shape name(s) */
    private final Map<String, Values> shapesByName = new HashMap<>();

    /** Shape file name → shape name(s) */
    private final Map<String, Values> shapesByFileName = new HashMap<>();

    /** Diagram detection maps */
    private final Map<String, String> diagramByName;
    /**
     * The constructor passes diagramByName as populateDiagramTypes' first argument and
     * diagramByFileName as its second. Keys added there through shapesByNameU therefore land in
     * diagramByName, and keys added through shapesByFileU land in diagramByFileName, which holds
     * most detection keys.
     */
    private final Map<String, String> diagramByFileName;

    /**
     * Creates the registry on the first call and returns that same instance afterward until
     * resetInstance clears it. The creation step is where every PlatformFlags value used below is
     * read.
     */
    public static ShapeRegistry getInstance() {
        if (instance == null) {
            instance = new ShapeRegistry();
        }
        return instance;
    }

    /**
     * After this the next getInstance call builds a new registry, which is how changed
     * PlatformFlags values are picked up. References obtained earlier keep their old tables.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * The diagram type list is built first, then the shape tables, then the detection maps. Each
     * step reads PlatformFlags itself, so all three reflect the flags as they stand during this
     * constructor.
     */
    private ShapeRegistry() {
        diagramTypes = buildDiagramTypes();
        populateShapes(shapesByName, shapesByFileName);
        diagramByName = new HashMap<>();
        diagramByFileName = new HashMap<>();
        populateDiagramTypes(diagramByName, diagramByFileName);
    }

    /**
     * Adds one name per enabled flag in a fixed order, class first and AlvoTor last. With only the
     * class and state flags on, the result is {"ClassDiagram", "StateDiagram"}; with no flag on,
     * it is an empty array, not null.
     */
    private String[] buildDiagramTypes() {
        List<String> types = new ArrayList<>();
        if (PlatformFlags.classDiagramEnabled) types.add("ClassDiagram");
        if (PlatformFlags.interactionDiagramEnabled) types.add("InteractionDiagram");
        if (PlatformFlags.activityDiagramEnabled) types.add("ActivityDiagram");
        if (PlatformFlags.stateDiagramEnabled) types.add("StateDiagram");
        if (PlatformFlags.communicationDiagramEnabled) types.add("CommunicationDiagram");
        if (PlatformFlags.componentDiagramEnabled) types.add("ComponentDiagram");
        if (PlatformFlags.deploymentDiagramEnabled) types.add("DeploymentDiagram");
        if (PlatformFlags.useCaseDiagramEnabled) types.add("UseCaseDiagram");
        if (PlatformFlags.businessProcessDiagramEnabled) types.add("BusinessProcessDiagram");
        if (PlatformFlags.erDiagramEnabled) types.add("ERDiagram");
        if (PlatformFlags.alvoTorEnabled) types.add("AlvoTorDiagram");
        return types.toArray(new String[types.size()]);
    }

    /**
     * Returns the stored array itself, so every caller gets the same array object for the life of
     * this instance.
     */
    public String[] getDiagramTypes() {
        return diagramTypes;
    }

    // -----------------------------------------------------------------------
    // Shape name → shape string mapping
    // -----------------------------------------------------------------------
    private void populateShapes(Map<String, Values> shapes, Map<String, Values> shapesFile) {
        // Entries are added with HashMap.put, so a key put twice keeps only its last value. Keys
        // are matched as exact strings: "Horizontal Lane" and "Horizontal lane" below are separate
        // entries, and "Interface " only matches with its trailing space.
        shapes.put("<No NameU>", new Values("TextBox"));

        // CLASS / DATA
        final Values classTypes = new Values(new String[] {
                "Class", "Actor" });
        // All eight class-like keys share this one Values instance rather than each holding its
        // own.
        shapes.put("Class", classTypes);
        shapes.put("Parameterized Class", classTypes);
        shapes.put("Data Type", classTypes);
        shapes.put("Utility", classTypes);
        shapes.put("Metaclass", classTypes);
        shapes.put("Exception", classTypes);
        shapes.put("Signal", classTypes);
        shapes.put("Interface ", classTypes);

        // The actor list is built at construction time. The AlvoTor entry sits third, before
        // Class, only when that flag is on.
        final Collection<String> actorList = new ArrayList<>();
        actorList.add("Actor");
        actorList.add("InteractionActor");
        if (PlatformFlags.alvoTorEnabled) {
            actorList.add("AlvoTorBusinessActor");
        }
        actorList.add("Class");
        // toArray sizes the array to the list, so "Actor" gets three names with the flag off and
        // four with it on.
        shapes.put("Actor", new Values(actorList.toArray(new String[actorList.size()])));

        shapes.put("Generalization", new Values(new String[] {
                "Generalization", "Realization" }));

        // STATE
        final String[] composite = {"State2","SubmachineState2"};
        // state extends composite with "ActivityAction", so "State" also lists an activity action
        // while "Composite State" does not.
        final String[] state = {"State2","SubmachineState2","ActivityAction"};

        // The two-argument Values form pairs a single name with a list. Here the single name
        // differs per key ("State2" versus "SubmachineState2"), while the lists are the local
        // arrays above.
        shapes.put("State", new Values("State2", state));
        shapes.put("Composite State", new Values("SubmachineState2", composite));

        // Holds the ten state-machine pseudostates. stateVertex and fork below repeat these names
        // in the same order as separate arrays, so editing this one does not change them.
        final String[] pseudoState = new String[] {
            "InitialPseudoState",             "ShallowHistory",
            "DeepHistory",
            "Choice",
            "Junction",
            "Fork",
            "Join",
            "EntryPoint",
            "ExitPoint",
            "Terminate",
        };

        // pseudoState's ten names plus three activity nodes, thirteen in all; used only by the
        // initial, final and start/stop keys.
        final String[] stateVertex = new String[] {
            "InitialPseudoState",             "ShallowHistory",
            "DeepHistory",
            "Choice",
            "Junction",
            "Fork",
            "Join",
            "EntryPoint",
            "ExitPoint",
            "Terminate",
            "InitialNode",
            "ActivityFinalNode",
            "FlowFinalNode"
        };

        // pseudoState's ten names plus "ForkNode" and "JoinNode", twelve in all; only "Transition
        // (Fork)" and "Transition (Join)" use it.
        final String[] fork = new String[] {
            "InitialPseudoState",
            "ShallowHistory",
            "DeepHistory",
            "Choice",
            "Junction",
            "Fork",
            "Join",
            "EntryPoint",
            "ExitPoint",
            "Terminate",
            "ForkNode",
            "JoinNode"
        };

        // "Initial State", "Initial/Final State" and "Start state" all pair "InitialPseudoState"
        // with stateVertex. "Final State" and "Stop state" pair "FinalState2" with the same list.
        shapes.put("Initial State", new Values("InitialPseudoState", stateVertex));
        shapes.put("Final State", new Values("FinalState2", stateVertex));
        shapes.put("Initial/Final State", new Values("InitialPseudoState", stateVertex));
        shapes.put("Start state", new Values("InitialPseudoState", stateVertex));
        shapes.put("Stop state", new Values("FinalState2", stateVertex));
        shapes.put("Transition (Fork)",new Values("Fork", fork));
        shapes.put("Transition (Join)", new Values("Join", fork));
        shapes.put("Shallow History", new Values("ShallowHistory", pseudoState));
        shapes.put("Deep History", new Values("DeepHistory", pseudoState));
        // "Transition / Stub" pairs "Fork", and "OR" pairs "Join", with the plain pseudoState list
        // rather than fork, so neither lists ForkNode or JoinNode.
        shapes.put("Transition / Stub", new Values("Fork", pseudoState));
        shapes.put("OR", new Values("Join", pseudoState));

        // Shared by the three flow keys here and by the connector Values further down, which pairs
        // "Transition2" with it for "Straight Connector" and "Angled Connector".
        final String[] stateFlow = { "Transition2", "ControlFlow", "ObjectFlow" };
        shapes.put("Transition", new Values("Transition2", stateFlow));
        shapes.put("Control Flow", new Values("ControlFlow", stateFlow));
        shapes.put("Object Flow", new Values("ObjectFlow", stateFlow));

        final String[] eventAction = {"ActivityAction","AcceptEventAction","AcceptTimeEventAction","SendSignalAction"};
        // eventAction plus "Activity". Only "Action State" uses this longer list; the two signal
        // keys get eventAction.
        final String[] activityActions = {"ActivityAction","AcceptEventAction","AcceptTimeEventAction","SendSignalAction","Activity"};

        shapes.put("Signal Send", new Values("SendSignalAction", eventAction));
        shapes.put("Signal Receipt", new Values("AcceptEventAction", eventAction));

        final String[] objectType = { "ObjectNode", "CentralBufferNode", "DataStoreNode"};
        // Built from the array alone, with no separate single name, unlike the neighbouring
        // two-argument entries.
        shapes.put("Object In State", new Values(objectType));

        shapes.put("Swimlane", new Values("ActivitySwimlane2", new String[] {
            "ActivitySwimlane2",
            "BPPool"
        }));
        shapes.put("Action State", new Values("ActivityAction", activityActions));
        // One single-argument Values whose six names mix state, activity and BPMN gateway shapes.
        shapes.put("Decision", new Values(new String[] {
            "Choice",
            "DecisionNode",
            "MergeNode",
            "JoinNode",
            "ForkNode",
            "BPGateway"
        }));

        // This table is keyed by file name. findShape consults it only when the primary name has
        // no entry in shapesByName.
        shapesFile.put("Header.UML", new Values(new String[] { "InitialNode" }));
        shapesFile.put("Final.UML", new Values(new String[] { "ActivityFinalNode" }));
        shapesFile.put("Statements.UML", new Values(new String[] { "ActivityAction" }));
        shapesFile.put("Multiway.UML", new Values(new String[] { "ActivityAction" }));
        // "Header" without the ".UML" suffix maps to "ActivityAction", while "Header.UML" maps to
        // "InitialNode". Lookups match the whole string, so the two keys are unrelated.
        shapesFile.put("Header", new Values(new String[] { "ActivityAction" }));
        shapesFile.put("Decision.UML", new Values(new String[] { "DecisionNode" }));
        shapesFile.put("Multiway decision.UML", new Values(new String[] { "DecisionNode" }));
        shapesFile.put("Merge.UML", new Values(new String[] { "MergeNode" }));
        shapesFile.put("Preprocess.UML", new Values(new String[] { "NOTE" }));

        // The three flow file names map to the same target name, but each gets its own Values
        // instance.
        shapesFile.put("FlowTrue", new Values(new String[] { "ControlFlow" }));
        shapesFile.put("FlowFalse", new Values(new String[] { "ControlFlow" }));
        shapesFile.put("FlowMulti", new Values(new String[] { "ControlFlow" }));
        shapesFile.put("FlowComment", new Values(new String[] { "Anchor" }));

        // BUSINESS PROCESS MODEL NOTATION
        final String[] emTypes = new String[] { "BPSubProcess",
            "BPTask",
            "BPStartEvent",
            "BPIntermediateEvent",
            "BPEndEvent",
            "BPPool",
            "BPDataObject",
            "BPChoreographyTask",
            "BPChoreographySubProcess"
        };
        // emTypes with "BPLane" inserted after "BPPool", ten names in all. Only the two
        // pool-or-lane keys use it, through bpPoolLaneTypes.
        final String[] emTypesL = new String[] { "BPSubProcess",
            "BPTask",
            "BPStartEvent",
            "BPIntermediateEvent",
            "BPEndEvent",
            "BPPool",
            "BPLane",
            "BPDataObject",
            "BPChoreographyTask",
            "BPChoreographySubProcess"
        };

        // dataObjectTypes is emTypes plus the AlvoTor data object when that flag is on. Only the
        // BPMN data object mapping uses it.
        final Collection<String> dataObjectList = new ArrayList<>();
        // Copies emTypes' names so that adding the AlvoTor entry leaves emTypes itself unchanged.
        // The result has nine names with the flag off and ten with it on.
        for (String t : emTypes) { dataObjectList.add(t); }
        if (PlatformFlags.alvoTorEnabled) {
            dataObjectList.add("AlvoTorDataObject");
        }
        final String[] dataObjectTypes = dataObjectList.toArray(new String[dataObjectList.size()]);

        // Each of these four wraps emTypes with a different single name and is shared by one or
        // more keys below. For example, endEventTypes serves only "Terminator" and annotationTypes
        // only "Card".
        final Values processTypes = new Values(emTypes);
        final Values endEventTypes = new Values("BPEndEvent", emTypes);
        final Values gatewayTypes = new Values("BPGateway", emTypes);
        final Values choreographySubProcessTypes = new Values("BPChoreographySubProcess", emTypes);
        final Values annotationTypes = new Values("NOTE", emTypes);

        // "Frame" maps to a pool, while "Top Lane" and "Swim Lane" map to a lane, each as a single
        // name with no list.
        shapes.put("Frame", new Values("BPPool"));
        shapes.put("Top Lane", new Values("BPLane"));
        shapes.put("Swim Lane", new Values("BPLane"));

        // "Process" gets its own list so that the AlvoTor process targets are added only there.
        // Every other process-like shape shares processTypes without them.
        final Collection<String> processTargets = new ArrayList<>();
        for (String t : emTypes) { processTargets.add(t); }
        if (PlatformFlags.alvoTorEnabled) {
            processTargets.add("AlvoTorBusinessProcess");
            processTargets.add("AlvoTorApplicationProcess");
            processTargets.add("AlvoTorTechnologyProcess");
        }
        // With the flag on, this list has twelve names: nine from emTypes plus three AlvoTor
        // processes. With it off, it holds the same names as processTypes but in a separate Values
        // instance.
        shapes.put("Process", new Values(processTargets.toArray(new String[processTargets.size()])));

        // From here the flowchart keys share processTypes. The exceptions are "Card", which gets
        // annotationTypes, and "Terminator", which gets endEventTypes.
        shapes.put("Collapsed Process", processTypes);
        shapes.put("Document", processTypes);
        shapes.put("Data", processTypes);
        shapes.put("Manual operation", processTypes);
        shapes.put("Predefined process", processTypes);
        shapes.put("Stored data", processTypes);
        shapes.put("Internal storage", processTypes);
        shapes.put("Sequential data", processTypes);
        shapes.put("Direct data", processTypes);
        shapes.put("Manual input", processTypes);
        shapes.put("Card", annotationTypes);
        shapes.put("Paper tape", processTypes);
        shapes.put("Display", processTypes);
        shapes.put("Preparation", processTypes);
        shapes.put("Parallel mode", processTypes);
        shapes.put("Loop limit", processTypes);
        shapes.put("On-page reference", processTypes);
        shapes.put("Off-page reference", processTypes);
        shapes.put("Flowchart shapes", processTypes);
        shapes.put("Terminator", endEventTypes);

        final String[] connectorTypes = new String[] { "BPSequenceFlow",  "BPMessageFlow" };
        // dynamicConnector holds only the two BPMN flows. The "Dynamic Connector" key itself gets
        // a separate four-name list that adds the two activity flows. "Control transfer",
        // "Line-curve connector" and the Chinese connector key further down share this two-name
        // instance.
        final Values dynamicConnector = new Values(connectorTypes);
        shapes.put("Dynamic Connector", new Values(new String[] {
                "BPSequenceFlow", "BPMessageFlow", "ControlFlow", "ObjectFlow"
        }));
        shapes.put("Control transfer", dynamicConnector);
        shapes.put("Line-curve connector", dynamicConnector);
        // "Auto-height box" lists "NOTE" before "BPTextAnnotation"; the shared comment Values
        // below lists the same two names in the opposite order.
        shapes.put("Auto-height box", new Values(new String[] { "NOTE", "BPTextAnnotation" }));

        final Values comment = new Values(new String[] { "BPTextAnnotation", "NOTE" });
        shapes.put("Text Annotation", comment);

        final String[] connectorTarget = new String[] { "BPSubProcess",
                "BPTask",
                "BPStartEvent",
                "BPIntermediateEvent",
                "BPEndEvent",
                "BPPool",
                "BPDataObject",
                "BPChoreographyTask",
                "BPChoreographySubProcess",
                "BPSequenceFlow",
                "BPMessageFlow"
        };
        // Flows
        final Values detailedFlow = new Values("BPSequenceFlow", connectorTypes);
        // detailedFlow and mesgFlow use the same connectorTypes array but pair it with different
        // single names. detailedFlow is reused below for the German sequence-flow key and for
        // every form and direction key.
        final Values mesgFlow = new Values("BPMessageFlow", connectorTypes);

        final Values bpTaskTypes = new Values("BPTask", emTypes);
        final Values bpSubProcessTypes = new Values("BPSubProcess", emTypes);
        final Values bpStartTypes = new Values("BPStartEvent", emTypes);
        final Values bpINTypes = new Values("BPIntermediateEvent", emTypes);
        final Values bpEndTypes = new Values("BPEndEvent", emTypes);
        // bpLaneTypes and bpGatewayTypes hold a single name with no list. The other bp* Values
        // here pair their single name with emTypes or with a list derived from it.
        final Values bpLaneTypes = new Values("BPLane");
        final Values bpPoolTypes = new Values("BPPool", emTypes);
        final Values bpPoolLaneTypes = new Values("BPPool", emTypesL);
        // The only user of dataObjectTypes, so the AlvoTor data object appears only under "Data
        // object".
        final Values bpDataObjectTypes = new Values("BPDataObject", dataObjectTypes);
        final Values bpGatewayTypes = new Values("BPGateway");

        shapes.put("Sequence Flow", detailedFlow);
        shapes.put("Message Flow", mesgFlow);

        shapes.put("Task",bpTaskTypes);
        shapes.put("Sub-Process",bpSubProcessTypes);
        shapes.put("Start Event",bpStartTypes);
        shapes.put("Intermediate Event",bpINTypes);
        shapes.put("End Event",bpEndTypes);
        shapes.put("Gateway",bpGatewayTypes);

        shapes.put("Group",new Values("BPGroup"));

        // Both lane orientations and the lowercase "Horizontal lane" share bpLaneTypes. The pool
        // keys and "Functional band" share bpPoolTypes.
        shapes.put("Horizontal Lane", bpLaneTypes);
        shapes.put("Vertical Lane", bpLaneTypes);
        shapes.put("Horizontal Pool", bpPoolTypes);
        shapes.put("Vertical Pool", bpPoolTypes);
        shapes.put("Horizontal lane", bpLaneTypes);
        shapes.put("Horizontal pool", bpPoolTypes);
        shapes.put("Functional band", bpPoolTypes);
        shapes.put("Horizontal holder", new Values("TextBox"));
        shapes.put("Vertical holder", new Values("TextBox"));
        shapes.put("Start", bpStartTypes);
        shapes.put("End", bpEndTypes);
        // "Both", "All" and "One Only" get gatewayTypes, which pairs "BPGateway" with emTypes.
        // "Gateway", "Question" and the Chinese decision key get bpGatewayTypes, which has no
        // list.
        shapes.put("Both", gatewayTypes);
        shapes.put("All", gatewayTypes);
        shapes.put("One Only", gatewayTypes);
        shapes.put("HL Process", choreographySubProcessTypes);
        shapes.put("Changed Process", choreographySubProcessTypes);
        shapes.put("Question", bpGatewayTypes);
        shapes.put("Use Case & System reference", choreographySubProcessTypes);
        shapes.put("Comments", new Values("TextBox"));
        // Built like the actor list: "TextBox" alone with the flag off, and "TextBox" then
        // "AlvoTorBusinessRole" with it on.
        final Collection<String> roleList = new ArrayList<>();
        roleList.add("TextBox");
        if (PlatformFlags.alvoTorEnabled) {
            roleList.add("AlvoTorBusinessRole");
        }
        shapes.put("Role", new Values(roleList.toArray(new String[roleList.size()])));
        shapes.put("TextArea", new Values("TextBox"));
        shapes.put("Side Band", new Values("TextBox"));
        shapes.put("Rectangle", new Values("TextBox"));
        shapes.put("Rounded rectangle", new Values("TextBox"));
        shapes.put("Center Box", new Values("Rectangle"));

        // *** TRADITIONAL CHINESE VERSIONS ***
        shapes.put("動態連接器", dynamicConnector);
        // These keys reuse Values objects built above. Note that the connector key just before
        // them gets the two-name dynamicConnector, not the four-name list of "Dynamic Connector".
        shapes.put("開始", bpStartTypes);
        shapes.put("終端 (結束)", bpEndTypes);
        shapes.put("決策", bpGatewayTypes);
        shapes.put("程序", processTypes);

        // Reuses stateFlow, the same array held by the "Transition", "Control Flow" and "Object
        // Flow" entries.
        final Values connector = new Values("Transition2", stateFlow);
        shapes.put("Straight Connector", connector);
        shapes.put("Angled Connector", connector);
        shapes.put("5 ruled column", new Values("TextBox"));

        shapes.put("Process Interface", processTypes);

        // CASE / ER
        final String[] dbShapes = new String[] {
            "DBTable",  "DBView"
        };
        // "Entity" and the two lucidchart block keys share dbTypes; "View" pairs "DBView" with the
        // same dbShapes array.
        final Values dbTypes = new Values("DBTable", dbShapes);
        shapes.put("Entity", dbTypes);
        shapes.put("View", new Values("DBView", dbShapes));
        shapes.put("Relationship", new Values("DBForeignKey"));

        // Lookups compare whole strings, so these dotted names match only a Names.primary exactly
        // equal to them.
        shapes.put("com.lucidchart.ProcessBlock", dbTypes);
        shapes.put("com.lucidchart.DefaultSquareBlock", dbTypes);
        shapes.put("com.lucidchart.Line", new Values("DBForeignKey"));
        shapes.put("com.lucidchart.BraceNoteBlock", new Values("TextBox"));
        shapes.put("com.lucidchart.DefaultTextBlockNew", new Values("TextBox"));

        // **** BPMN DATA AND GERMAN ****
        shapes.put("Data object", bpDataObjectTypes);
        // Single-name entries with no list.
        shapes.put("Data Store", new Values("BPDataStore"));
        shapes.put("Association Template", new Values("BPAssociation"));
        shapes.put("Nachrichtenfluss",mesgFlow);
        shapes.put("Unterprozess (zugeklappt)",bpSubProcessTypes);
        shapes.put("Unterprozess (aufgeklappt)",bpSubProcessTypes);
        shapes.put("Ende",bpEndTypes);
        shapes.put("Pool",bpPoolTypes);
        shapes.put("Lane",bpLaneTypes);
        // "Pool / Lane" and "CFF Container" are the only users of bpPoolLaneTypes, whose list also
        // offers "BPLane".
        shapes.put("Pool / Lane", bpPoolLaneTypes);
        shapes.put("CFF Container", bpPoolLaneTypes);

        shapes.put("Zwischen",bpINTypes);
        // "Kommentar" and "Nachricht" share the comment Values with "Text Annotation".
        shapes.put("Kommentar", comment);
        shapes.put("Nachricht", comment);
        shapes.put("Sequenzfluss",detailedFlow);

        //add assoc mapping
        shapes.put("Connector", new Values("BPEndEvent", connectorTarget));

        //add forms mapping
        shapes.put("Yes result", detailedFlow);
        // All form-result and direction keys share detailedFlow, the same instance used by
        // "Sequence Flow" and "Sequenzfluss".
        shapes.put("No result", detailedFlow);
        shapes.put("Next", detailedFlow);

        //add connector direction mapping
        shapes.put("Bottom to top", detailedFlow);
        shapes.put("Bottom to side", detailedFlow);
        shapes.put("Bottom to bottom", detailedFlow);
        shapes.put("Side to top", detailedFlow);
        shapes.put("Side to side", detailedFlow);
        shapes.put("Side to same side", detailedFlow);

        shapes.put("Input/ output", processTypes);

        // ALVOTOR
        if (PlatformFlags.alvoTorEnabled) {
            // None of these keys is put anywhere else, so with the flag off they have no entry in
            // shapesByName. With the flag on, each putShape call creates a fresh single-name
            // Values.
            putShape(shapes, "Business Actor", "AlvoTorBusinessActor");
            putShape(shapes, "Business Role",  "AlvoTorBusinessRole");
            putShape(shapes, "Business Collaboration",  "AlvoTorBusinessCollaboration");
            putShape(shapes, "Business Process",  "AlvoTorBusinessProcess");
            putShape(shapes, "Business Function",  "AlvoTorBusinessFunction");
            putShape(shapes, "Business Interaction",  "AlvoTorBusinessInteraction");
            putShape(shapes, "Business Event",  "AlvoTorBusinessEvent");
            putShape(shapes, "Business Service",  "AlvoTorBusinessService");
            putShape(shapes, "Business Interface",  "AlvoTorBusinessInterface");
            // "Event" and "Function" map to lists spanning several AlvoTor layers rather than to
            // one name.
            final String[] events = new String[] {"AlvoTorBusinessEvent", "AlvoTorApplicationEvent", "AlvoTorTechnologyEvent", "AlvoTorImplementationEvent" };
            shapes.put("Event", new Values(events));
            final String[] functions = new String[] {"AlvoTorBusinessFunction", "AlvoTorApplicationFunction", "AlvoTorInfrastructureFunction" };
            shapes.put("Function", new Values(functions));
            putShape(shapes, "Location",  "AlvoTorLocation");
            putShape(shapes, "Business Object",  "AlvoTorBusinessObject");
            putShape(shapes, "Product",  "AlvoTorProduct");
            putShape(shapes, "Contract",  "AlvoTorContract");
            putShape(shapes, "Representation",  "AlvoTorRepresentation");
            putShape(shapes, "Meaning",  "AlvoTorMeaning");
            putShape(shapes, "Value",  "AlvoTorValue");
            putShape(shapes, "Outcome",  "AlvoTorOutcome");
            putShape(shapes, "Grouping",  "AlvoTorGrouping");
            putShape(shapes, "Application Collaboration",  "AlvoTorApplicationCollaboration");
            // "Application Component" offers both the component and the application function.
            final String[] components = new String[] {"AlvoTorApplicationComponent", "AlvoTorApplicationFunction" };
            shapes.put("Application Component", new Values(components));
            putShape(shapes, "Application Service",  "AlvoTorApplicationService");
            putShape(shapes, "Application Function",  "AlvoTorApplicationFunction");
            putShape(shapes, "Application Event",  "AlvoTorApplicationEvent");
            putShape(shapes, "Application Interaction",  "AlvoTorApplicationInteraction");
            putShape(shapes, "Application Interface",  "AlvoTorApplicationInterface");
            putShape(shapes, "Application Process",  "AlvoTorApplicationProcess");
            putShape(shapes, "Node",  "AlvoTorNode");
            putShape(shapes, "Device",  "AlvoTorDevice");
            putShape(shapes, "System Software",  "AlvoTorSystemSoftware");
            putShape(shapes, "Infrastructure Function",  "AlvoTorInfrastructureFunction");
            putShape(shapes, "Infrastructure Service",  "AlvoTorInfrastructureService");
            putShape(shapes, "Infrastructure Interface",  "AlvoTorInfrastructureInterface");
            putShape(shapes, "Technology Collaboration",  "AlvoTorTechnologyCollaboration");
            putShape(shapes, "Technology Event",  "AlvoTorTechnologyEvent");
            putShape(shapes, "Technology Interaction",  "AlvoTorTechnologyInteraction");
            putShape(shapes, "Technology Process",  "AlvoTorTechnologyProcess");
            putShape(shapes, "Artifact",  "AlvoTorArtifact");
            putShape(shapes, "Communication Path",  "AlvoTorCommunicationPathBox");
            putShape(shapes, "Network",  "AlvoTorNetworkBox");
            putShape(shapes, "Stakeholder",  "AlvoTorStakeholder");
            putShape(shapes, "Driver",  "AlvoTorDriver");
            putShape(shapes, "Assessment",  "AlvoTorAssessment");
            putShape(shapes, "Goal",  "AlvoTorGoal");
            putShape(shapes, "Principle",  "AlvoTorPrinciple");
            putShape(shapes, "Requirement",  "AlvoTorRequirement");
            putShape(shapes, "Constraint",  "AlvoTorConstraint");
            putShape(shapes, "Plateau",  "AlvoTorPlateau");
            putShape(shapes, "Work Package",  "AlvoTorWorkPackage");
            putShape(shapes, "Gap",  "AlvoTorGap");
            putShape(shapes, "Deliverable",  "AlvoTorDeliverable");
            putShape(shapes, "Implementation Event",  "AlvoTorImplementationEvent");
            putShape(shapes, "DistributionNetwork",  "AlvoTorDistributionNetworkBox");
            putShape(shapes, "Equipment",  "AlvoTorEquipment");
            putShape(shapes, "Material",  "AlvoTorMaterial");
            putShape(shapes, "Facility",  "AlvoTorFacility");
            putShape(shapes, "Resource",  "AlvoTorResource");
            putShape(shapes, "Capability",  "AlvoTorCapability");
            putShape(shapes, "Course of action",  "AlvoTorCourseOfAction");

            // "Realization" here is a key of its own. It is independent of the "Generalization"
            // entry, whose list also contains the name "Realization".
            putShape(shapes, "Aggregation", "AlvoTorAggregation");
            putShape(shapes, "Assignment", "AlvoTorAssignment");
            putShape(shapes, "Realization", "AlvoTorRealization");
            putShape(shapes, "Used By", "AlvoTorUsedBy");
            putShape(shapes, "Access", "AlvoTorAccess");
            putShape(shapes, "Triggering", "AlvoTorTriggering");
            putShape(shapes, "Flow", "AlvoTorFlow");
            putShape(shapes, "Specialization", "AlvoTorSpecialization");
        }
    }

    /**
     * Wraps one name in a new Values, so each call creates its own instance; a key that already
     * exists is replaced.
     */
    private void putShape(Map<String, Values> shapes, final String key, final String value) {
        shapes.put(key, new Values(value));
    }

    /**
     * Find shape(s) for given Names (matched by primary name, then short name).
     */
    public Values findShape(Names names) {
        // A null Names returns null without touching either table.
        if (names != null) {
            // HashMap.get accepts a null key and returns null here because no null key is stored.
            // A null primary therefore falls through to the short-name lookup.
            Values shape = shapesByName.get(names.primary);
            if (shape == null) {
                // Reached only when the primary name has no entry. The short name is looked up
                // only in the file-name table, and the primary name is never looked up there.
                shape = shapesByFileName.get(names.shortName);
            }
            // For example, a primary "Header.UML" has no entry in shapesByName, so a shortName of
            // "Header.UML" finds the InitialNode entry. If neither lookup matches, the method
            // returns null.
            if (shape != null) {
                return shape;
            }
        }
        return null;
    }

    /**
     * Convenience method: find shape name string for given Names, or null.
     */
    public String getShapeName(Names names) {
        // Returns whatever Values.getValue yields for the matched entry, or null when findShape
        // finds nothing. Callers that need the whole list use findShape instead.
        Values v = findShape(names);
        if (v != null) {
            return v.getValue();
        }
        return null;
    }

    // -----------------------------------------------------------------------
    // Diagram type detection
    // -----------------------------------------------------------------------
    private void populateDiagramTypes(Map<String, String> shapesByNameU, Map<String, String> shapesByFileU) {
        // Keys added through shapesByFileU go into diagramByFileName, which findDiagramType
        // searches first on each level. Keys added through shapesByNameU go into diagramByName,
        // which is searched second.
        shapesByFileU.put("Class", "ClassDiagram");
        shapesByFileU.put("Object Lifeline", "InteractionDiagram");
        shapesByFileU.put("Action State", "ActivityDiagram");
        // "Header.UML" and "Final.UML" sit here in the name map, although in the shape tables
        // these two are keys of the file-name table.
        shapesByNameU.put("Header.UML", "ActivityDiagram");
        shapesByNameU.put("Final.UML", "ActivityDiagram");

        // "State" is in the name map while "Composite State" is in the file-name map. On the same
        // level, a "Composite State" shape therefore wins over a "State" shape.
        shapesByNameU.put("State", "StateDiagram");
        shapesByFileU.put("Composite State", "StateDiagram");

        shapesByFileU.put("Multi-Object", "CommunicationDiagram");
        shapesByFileU.put("Classifier Role", "CommunicationDiagram");

        shapesByFileU.put("Component", "ComponentDiagram");

        shapesByNameU.put("Node", "DeploymentDiagram");
        shapesByFileU.put("Node Instance", "DeploymentDiagram");

        shapesByFileU.put("Use Case", "UseCaseDiagram");

        // Fifteen BPMN-style keys, each mapped to "BusinessProcessDiagram" in the file-name map.
        final String[] bpType = {
                "Task", "Process", "Collapsed Process", "Sub-Process",
                "Text Annotation", "Annotation",
                "Pool", "Lane", "Pool / Lane",
                "Start Event", "Intermediate Event", "End Event",
                "Exclusive Data Gateway", "Exclusive Event Gateway",  "Inclusive Gateway"
        };
        for (String name: bpType) {
            shapesByFileU.put(name, "BusinessProcessDiagram");
        }

        // "com.lucidchart.ProcessBlock" counts as an ER shape here, matching its dbTypes entry in
        // the shape table.
        shapesByFileU.put("Entity", "ERDiagram");
        shapesByFileU.put("com.lucidchart.ProcessBlock", "ERDiagram");

        // AlvoTor detection keys exist only when the flag was on at construction time.
        if (PlatformFlags.alvoTorEnabled) {
            // Every name here goes to the file-name map. "Node" is not listed, so a "Node" shape
            // still reports "DeploymentDiagram" through the name map even though the shape table
            // maps it to an AlvoTor node.
            String[] alvoTorTypes = {
                    "Business Actor", "Business Role", "Business Collaboration",
                    "Business Process", "Business Function", "Business Interaction",
                    "Business Event", "Business Service", "Business Interface",
                    "Event", "Function", "Location", "Business Object", "Product",
                    "Contract", "Representation", "Meaning", "Value", "Outcome", "Grouping",
                    "Application Collaboration", "Application Component",
                    "Application Service", "Application Function", "Application Event",
                    "Application Interaction", "Application Interface", "Application Process",
                    "Device", "System Software",
                    "Infrastructure Function", "Infrastructure Interface", "Infrastructure Service",
                    "Technology Collaboration", "Technology Event", "Technology Interaction",
                    "Technology Process", "Artifact",
                    "Communication Path", "Network",
                    "Stakeholder", "Driver", "Assessment", "Goal", "Principle", "Requirement",
                    "Plateau", "Work Package", "Gap", "Deliverable", "Implementation Event",
                    "DistributionNetwork", "Equipment", "Material",
                    "Facility", "Resource", "Capability", "Course of action"
            };
            for (String t : alvoTorTypes) {
                shapesByFileU.put(t, "AlvoTorDiagram");
            }
        }
    }

    /**
     * Determine which diagram type a Sheet (page) belongs to, based on the
     * names of its shapes, searched level by level. Defaults to ClassDiagram.
     */
    public String findDiagramType(Sheet page) {
        // A null page, or one whose getChildren returns null or an empty array, goes straight to
        // the "ClassDiagram" default. That default is returned without asking DiagramRegistry and
        // regardless of the class flag.
        if (page != null) {
            // One buffer serves every level. The second pass of each level fills it with that
            // level's children, and it is copied into current and then cleared before the next
            // level.
            final Collection<Widget> next = new ArrayList<>();

            Widget[] current = page.getChildren();
            // The loop ends once a level yields no children, so the search goes as deep as the
            // widget tree does.
            while (current != null && current.length > 0) {
                // file name map first
                for (Widget shape : current) {
                    // On each level, every shape is checked against the file-name map before any
                    // shape is checked against the name map. For example, a level holding "State"
                    // then "Use Case" returns "UseCaseDiagram" if accepted, because "State" is
                    // only in the name map. A shape with null keys is skipped here, but its
                    // children are still collected in the second pass.
                    Names keys = shape.getKeys();
                    if (keys != null) {
                        String type = null;

                        // Candidates are tried in this fixed order: primary, short name, singular,
                        // plural. Only the first one that has a mapping is used. If that type is
                        // then rejected by DiagramRegistry.isAvailable, the remaining candidates of
                        // the same shape are not tried. Null candidates are passed to HashMap.get
                        // and simply find nothing.
                        final String[] candidates = {keys.primary, keys.shortName, keys.singular, keys.plural};

                        // With an unmapped primary and a shortName of "Pool", the loop stops at
                        // shortName with "BusinessProcessDiagram", and singular and plural are
                        // never read.
                        for (String c : candidates) {
                            type = diagramByFileName.get(c);
                            if (type != null) {
                                break;
                            }
                        }

                        // A type is only returned if DiagramRegistry.isAvailable accepts it. A
                        // rejected match does not stop the search; it goes on with the next shape
                        // and then the next level.
                        if (type != null && DiagramRegistry.getInstance().isAvailable(type)) {
                            return type;
                        }
                    }
                }
                // then name map, collecting the next level of shapes
                for (Widget shape : current) {
                    // Uses the same candidate order as the first pass, but against diagramByName.
                    // Because this pass runs after the whole level's file-name pass, a name-map
                    // match on a shallow level beats a file-name match deeper down: a top-level
                    // "State" with a child "Class" yields "StateDiagram".
                    Names keys = shape.getKeys();
                    if (keys != null) {
                        String type = null;

                        final String[] candidates = {keys.primary, keys.shortName, keys.singular, keys.plural};

                        for (String c : candidates) {
                            type = diagramByName.get(c);
                            if (type != null) {
                                break;
                            }
                        }

                        // As in the first pass, a rejected type does not end the search. This
                        // shape's children are still collected below and the next shape is tried.
                        if (type != null && DiagramRegistry.getInstance().isAvailable(type)) {
                            return type;
                        }
                    }

                    // Children are collected for every shape, including those with null or
                    // unmapped keys, so such containers do not cut the search off.
                    Widget[] children = shape.getChildren();
                    if (children != null) {
                        for (Widget child : children) {
                            next.add(child);
                        }
                    }
                }

                // toArray copies the buffer into a new array, so clearing next right afterwards
                // leaves current intact.
                current = next.toArray(new Widget[next.size()]);
                next.clear();
            }
        }

        // Reached when no level produced a type that DiagramRegistry accepts.
        return "ClassDiagram";
    }
}
