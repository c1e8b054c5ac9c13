/*
 * Maps element type strings to the handler that writes that element into the report, with a
 * fallback for types that have no entry. The single instance is built on first use; its
 * constructor fills the map once, and getHandler only reads it afterwards. Unmapped types share
 * one DefaultHandler, except ActivityPartition, for which the caller gets null and must skip the
 * element.
 */
package app.menu;

import java.util.HashMap;

public class ElementHandlerRegistry {

    /**
     * Keys are exact, case-sensitive element type strings; values are cast back to ElementHandler
     * in getHandler.
     */
    private HashMap handlers = new HashMap();
    /**
     * Stays null until the first getInstance call.
     */
    private static ElementHandlerRegistry instance = null;
    /**
     * Created when the class is initialized, before any registry instance exists, and shared by
     * every unmapped type.
     */
    private static final DefaultHandler defaultHandler = new DefaultHandler();

    /**
     * The first call builds the registry; every later call returns that same object.
     */
    public static ElementHandlerRegistry getInstance() {
        if (instance == null) {
            instance = new ElementHandlerRegistry();
        }
        return instance;
    }

    /**
     * Each put creates its own handler object, so keys that share a class still get separate
     * instances; a repeated key would keep only the last put.
     */
    private ElementHandlerRegistry() {

        handlers.put("BPDataObject", new BPDataObjectHandler());
        handlers.put("BPStartEvent", new BPStartEventHandler());
        handlers.put("BPIntermediateEvent", new BPIntermediateEventHandler());
        handlers.put("BPEndEvent", new BPEndEventHandler());
        handlers.put("BPGateway", new BPGatewayHandler());
        handlers.put("BPGroup", new BPGroupHandler());
        handlers.put("BPLane", new BPLaneHandler());
        handlers.put("BPPool", new BPPoolHandler());
        handlers.put("BPSubProcess", new BPSubProcessHandler());
        handlers.put("BPTask", new BPTaskHandler());
        handlers.put("BPTextAnnotation", new BPTextAnnotationHandler());
        handlers.put("BPParticipant", new BPParticipantHandler());

        handlers.put("Subsystem", new SubsystemHandler());
        handlers.put("UseCase", new UseCaseHandler());
        handlers.put("Actor", new ActorHandler());
        handlers.put("Class", new ClassHandler());
        handlers.put("InteractionLifeLine", new InteractionLifeLineHandler());
        handlers.put("CombinedFragment", new CombinedFragmentHandler());
        handlers.put("Frame", new FrameHandler());
        handlers.put("Continuation", new ContinuationHandler());
        handlers.put("InteractionOperand", new InteractionOperandHandler());
        handlers.put("Message", new MessageHandler());
        handlers.put("State2", new State2Handler());
        handlers.put("SubmachineState2", new SubmachineState2Handler());

        handlers.put("Activity", new ActivityHandler());
        handlers.put("ActivityAction", new ActivityActionHandler());
        // The key is ActivitySwimlane2, so lookups must use that exact string.
        handlers.put("ActivitySwimlane2", new ActivitySwimlaneHandler());
        handlers.put("StructuredActivityNode", new StructuredActivityNodeHandler());
        handlers.put("ConditionalNode", new ConditionalNodeHandler());
        handlers.put("LoopNode", new LoopNodeHandler());
        // ExpansionNode shares ObjectNodeHandler with ObjectNode, DataStoreNode, CentralBufferNode
        // and ActivityParameterNode.
        handlers.put("ExpansionNode", new ObjectNodeHandler());
        handlers.put("ExpansionRegion", new ExpansionRegionHandler());
        handlers.put("ObjectNode", new ObjectNodeHandler());
        handlers.put("DataStoreNode", new ObjectNodeHandler());
        handlers.put("CentralBufferNode", new ObjectNodeHandler());
        handlers.put("ActivityParameterNode", new ObjectNodeHandler());
        handlers.put("AcceptEventAction", new AcceptEventActionHandler());
        handlers.put("SequenceNode", new SequenceNodeHandler());
        handlers.put("SendSignalAction", new SendSignalActionHandler());
        handlers.put("InstanceSpecification", new InstanceSpecificationHandler());
        handlers.put("DBTable", new DBTableHandler());
        handlers.put("ProcedureContainer", new ProcedureContainerHandler());
        handlers.put("ProcedureResultSet", new ProcedureResultSetHandler());

        handlers.put("CRCCard", new CRCCardHandler());
        handlers.put("Component", new ComponentElementHandler());
        handlers.put("Node", new NodeHandler());
        handlers.put("Artifact", new ArtifactHandler());
        handlers.put("DeploymentSpecification", new DeploymentSpecificationHandler());

        handlers.put("DFProcess", new DFProcessHandler());

        // All twenty UI control types use UIControlHandler, each through its own instance.
        handlers.put("UIButton", new UIControlHandler());
        handlers.put("UICheckBox", new UIControlHandler());
        handlers.put("UIComboBox", new UIControlHandler());
        handlers.put("UIFrame", new UIControlHandler());
        handlers.put("UILabel", new UIControlHandler());
        handlers.put("UIList", new UIControlHandler());
        handlers.put("UIPanel", new UIControlHandler());
        handlers.put("UIPasswordField", new UIControlHandler());
        handlers.put("UIProgressBar", new UIControlHandler());
        handlers.put("UIRadioButton", new UIControlHandler());
        handlers.put("UIScrollBar", new UIControlHandler());
        handlers.put("UISeparator", new UIControlHandler());
        handlers.put("UISlider", new UIControlHandler());
        handlers.put("UISpinner", new UIControlHandler());
        handlers.put("UITabbedHeader", new UIControlHandler());
        handlers.put("UITable", new UIControlHandler());
        handlers.put("UITextArea", new UIControlHandler());
        handlers.put("UITextField", new UIControlHandler());
        handlers.put("UIToggleButton", new UIControlHandler());
        handlers.put("UITree", new UIControlHandler());

        handlers.put("Requirement", new RequirementHandler());

    }

    /**
     * Checks the map first, so a mapped ActivityPartition would take precedence over the null case
     * below. Example: UIButton yields its UIControlHandler, and an unmapped type such as Package
     * yields the shared DefaultHandler. A null elementType finds no entry and then throws
     * NullPointerException at the equals call.
     */
    public ElementHandler getHandler(String elementType) {
        ElementHandler result = (ElementHandler) handlers.get(elementType);
        if (result != null) {
            return result;
        } else {
            // activity partitions get no handler:
            if (elementType.equals("ActivityPartition")) {
                return null;
            } else {
                // Every other unmapped type falls back to the one static DefaultHandler and so
                // gets the generic step list.
                return defaultHandler;
            }
        }
    }

}
