/*
 * Decides where each model element's XMI node goes and returns a handle for it. createView picks
 * the branch by model type. State-machine kinds go into one shared StateMachine region, and
 * activity kinds into an owning Activity. Frames go into one shared dummy Collaboration, and
 * lifelines and actors into LifelineHandle. Other valid elements get lazy children, and invalid
 * ones are held under the extension node. The three shared containers live in fields, are built on
 * first need and are reused on every later call to this instance.
 */
package app.convert2;

import app.xmi.export.ExportContext;
import app.xmi.export.ModelElementExporter;
import app.xmi.export.PrimitiveTypeExporter;
import xmi.model.XmiPropertyWriter;
import app.jaltator.export.ElementHolder;
import app.model.ActivityElement2;
import app.model.ActorElement;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.NoteElement;
import app.model.PackageElement2;
import app.project.Project2;
import io.uml.xmi.UmlXmiTags;
import app.xml.XmlElement;
import app.melvobex.ImportOptions;
import app.melvobex.XmiExporter;

public class UmlModelExporter extends AbstractXmiExporter implements UmlXmiTags {

    /**
     * Set by the first state-kind element exported directly under uml:Model; every later state or
     * transition is added to this same region.
     */
    private XmlElement stateMachineRegion;
    /**
     * Fallback Activity, created once, for activity nodes and flows that find no exported
     * ActivityElement2 owner.
     */
    private XmlElement activityElement;
    /**
     * Single Collaboration that collects one ownedBehavior per exported frame.
     */
    private XmlElement collaborationElement;
    private final ImportOptions context;

    public UmlModelExporter(NameCache names, ImportOptions context) {
        super(names);
        this.context = context;
    }

    /**
     * Null, which the code passes when naming its shared containers, matches neither check and
     * yields ownedMember.
     */
    @Override
    public String getViewType(ModelElement3 me) {
        if (me instanceof NoteElement) return "ownedComment";
        if (me instanceof PackageElement2) return "ownedRule";
        return "ownedMember";
    }

    @Override
    public XmlElement attachRoot(Project2 p, XmlElement parent) {
        XmlElement model = parent.addChild("uml:Model");
        model.setAttribute("xmi:id", p.getId());
        model.setAttribute("name", p.getName());
        return model;
    }

    @Override
    public ElementHandle createView(ModelElement3 mel, XmlElement parent, ExportContext ec) {
        // Checked before any type test, so an invalid element never reaches the type branches.
        if (ec.getExporter().isInvalidElement(mel)) {
            // Invalid elements are stored in the extension node.
            XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(parent);
            return new ElementHolder(null, extNode, ec, mel, "jaltatorChildModels");
        }
        String rawType = mel.getModelType();
        // Exact, case-sensitive string matches; any other spelling falls through to the later
        // branches.
        if (rawType.equals("State") || rawType.equals("State2") || rawType.equals("ActionState") || rawType.equals("SynchState") || rawType.equals("StubState") || rawType.equals("InitialState") || rawType.equals("InitialPseudoState") || rawType.equals("DeepHistory") || rawType.equals("ShallowHistory") || rawType.equals("Join") || rawType.equals("Fork") || rawType.equals("Choice") || rawType.equals("DynamicPoint") || rawType.equals("Synchronizationbar") || rawType.equals("Junction") || rawType.equals("JunctionPoint") || rawType.equals("FinalState") || rawType.equals("FinalState2") || rawType.equals("SubmachineState") || rawType.equals("SubmachineState2") || rawType.equals("Transition") || rawType.equals("Transition2") || rawType.equals("Terminate") || rawType.equals("EntryPoint") || rawType.equals("ExitPoint")) {
            XmlElement con = getStateContainer(parent, rawType);
            return new OwnedElementHandle(con);
        }
        // Activity kinds, including flows, pins, partitions and structured nodes, are routed
        // through getNodeContainer.
        if (rawType.equals("SignalReceipt") || rawType.equals("SignalSending") || rawType.equals("AcceptEventAction") || rawType.equals("SendSignalAction") || rawType.equals("InitialNode") || rawType.equals("JoinNode") || rawType.equals("ForkNode") || rawType.equals("DecisionNode") || rawType.equals("MergeNode") || rawType.equals("ActivityFinalNode") || rawType.equals("FlowFinalNode") || rawType.equals("DecisionPoint") || rawType.equals("SubActivity") || rawType.equals("ObjectFlow") || rawType.equals("ControlFlow") || rawType.equals("ActivityObjectFlow") || rawType.equals("ActivityObject") || rawType.equals("ObjectNode") || rawType.equals("CentralBufferNode") || rawType.equals("DataStoreNode") || rawType.equals("InputPin") || rawType.equals("OutputPin") || rawType.equals("ValuePin") || rawType.equals("ActivityParameter") || rawType.equals("ActivityParameterNode") || rawType.equals("ActivityAction") || rawType.equals("SwimLane") || rawType.equals("ActivitySwimlane2") || rawType.equals("ActivityPartition") || rawType.equals("ExceptionHandler") || rawType.equals("InterruptibleActivityRegion") || rawType.equals("ExpansionRegion") || rawType.equals("ExpansionNode") || rawType.equals("ActivityEdgeConnector") || rawType.equals("StructuredActivityNode") || (rawType.equals("ConditionalNode") || rawType.equals("SequenceNode") || rawType.equals("LoopNode"))) {
            XmlElement con = getNodeContainer(parent, mel, ec);
            return new OwnedElementHandle(con);
        }
        // The hook returns false here, so only subclasses that override it widen this routing.
        if (this.isExtendedType(rawType)) {
            XmlElement con = getNodeContainer(parent, mel, ec);
            return new OwnedElementHandle(con);
        }
        // Every frame adds its own ownedBehavior child, while the Collaboration around them is
        // made only once.
        if (rawType.equals("Frame")) {
            // Frames go into one shared dummy collaboration element.
            if (collaborationElement == null) {
                collaborationElement = parent.addChild(getViewType(null));
                collaborationElement.setAttribute("xmi:type", "uml:Collaboration");
                XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(collaborationElement);
                XmlElement dummyNode = extNode.addChild("dummyModel");
                dummyNode.setAttribute("value", true);
            }
            XmlElement behaviour = collaborationElement.addChild("ownedBehavior");
            return new OwnedElementHandle(behaviour);
        }
        // Valid elements not matched above get a lazy child, so an element that never writes
        // anything leaves no empty node behind.
        if (ec.getExporter().isValidModelElement(mel)) {
            if (mel instanceof Lifeline || mel instanceof ActorElement) {
                return new LifelineHandle(parent, getViewType(mel), mel, ec);
            }
            return new LazyElementHandle(parent, getViewType(mel));
        }
        // Invalid elements are stored in the extension node.
        XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(parent);
        // Elements that are not valid model elements are held under the parent's extension node,
        // as in the first check.
        return new ElementHolder(null, extNode, ec, mel, "jaltatorChildModels");
    }

    /**
     * Example: a first "State" under uml:Model creates ownedMember stateMachine_id with region
     * stateMachine_region_id and returns a new subvertex; a later "Transition2" reuses that region
     * and returns a new transition. Under any other parent, the parent itself is returned.
     */
    private XmlElement getStateContainer(XmlElement parent, String modelType) {
        if ("uml:Model".equals(parent.getName())) {
            if (stateMachineRegion == null) {
                XmlElement stateMachine = parent.addChild(getViewType(null));
                stateMachine.setAttribute("xmi:id", "stateMachine_id");
                stateMachine.setAttribute("xmi:type", "uml:StateMachine");
                stateMachineRegion = stateMachine.addChild("region");
                stateMachineRegion.setAttribute("xmi:id", "stateMachine_region_id");
                stateMachineRegion.setAttribute("xmi:type", "uml:Region");
                XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(stateMachine);
                extNode.addChild("diagram");
            }
            if (modelType.equals("Transition") || modelType.equals("Transition2")) {
                return stateMachineRegion.addChild("transition");
            }
            return stateMachineRegion.addChild("subvertex");
        } else {
            return parent;
        }
    }

    /**
     * Under uml:Model, the child name under the owning activity follows the type: flows and edge
     * types give edge, "NOTE" gives ownedComment, InterruptibleActivityRegion and group types give
     * group, ActivityParameter gives ownedParameter, and anything else gives node. Under another
     * parent, the parent is returned unchanged.
     */
    private XmlElement getNodeContainer(XmlElement parent, ModelElement3 mel, ExportContext ec) {
        if ("uml:Model".equals(parent.getName())) {
            XmlElement ret = getOwningElement(parent, mel, ec);
            String rawType = mel.getModelType();
            if (rawType.equals("ControlFlow") || rawType.equals("ObjectFlow") || rawType.equals("ActivityObjectFlow") || this.isEdgeType(rawType)) {
                ret = ret.addChild("edge");
            } else if (rawType.equals("NOTE")) {
                ret = ret.addChild("ownedComment");
            } else {
                if (rawType.equals("InterruptibleActivityRegion") || this.isGroupType(rawType)) {
                    ret = ret.addChild("group");
                } else if (rawType.equals("ActivityParameter")) {
                    ret = ret.addChild("ownedParameter");
                } else {
                    ret = ret.addChild("node");
                }
            }
            return ret;
        } else {
            return parent;
        }
    }

    /**
     * For relationships, climbs from the source and then from the target to the first
     * ActivityElement2 that has a registered exporter, and uses its node. An ActivityElement2
     * without an exporter does not stop the climb. Non-relationships, and relationships with no
     * match, use the shared fallback activity.
     */
    protected XmlElement getOwningElement(XmlElement parent, ModelElement3 mel, ExportContext ec) {
        XmlElement ret = null;
        if (mel instanceof ModelRelationship) {
            if (ret == null) {
                ModelElement3 from = ((ModelRelationship) mel).getFromModelElement();
                if (from != null) {
                    for (ModelElement3 model = from; model != null; model = model.getParent()) {
                        if (model instanceof ActivityElement2) {
                            ModelElementExporter exporter = ec.getExporter().getElementHandler(model.getId());
                            if (exporter != null) {
                                ret = exporter.getNode();
                                break;
                            }
                        }
                    }
                }
            }
            if (ret == null) {
                ModelElement3 to = ((ModelRelationship) mel).getToModelElement();
                if (to != null) {
                    for (ModelElement3 model = to; model != null; model = model.getParent()) {
                        if (model instanceof ActivityElement2) {
                            ModelElementExporter exporter = ec.getExporter().getElementHandler(model.getId());
                            if (exporter != null) {
                                ret = exporter.getNode();
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (ret == null) {
            // Its id is fixed at activity_id, so one document holds at most one such fallback
            // activity.
            if (activityElement == null) {
                activityElement = parent.addChild(getViewType(null));
                activityElement.setAttribute("xmi:id", "activity_id");
                activityElement.setAttribute("xmi:type", "uml:Activity");
                XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(activityElement);
                extNode.addChild("diagram");
            }
            ret = activityElement;
        }
        return ret;
    }

    protected ImportOptions getContext() {
        return context;
    }

    protected ImportOptions getOptions() {
        return getContext();
    }

    @Override
    public ExportContext createElementFor(XmiExporter exporter, Project2 p, int namespaceLanguage) {
        // Passes ownedMember, from getViewType(null), as the view type for primitive types.
        return new PrimitiveTypeExporter(exporter, p, namespaceLanguage, getViewType(null), context);
    }

    /**
     * Intentionally empty; this exporter keeps no per-id registry.
     */
    @Override
    public void registerElement(String id, ExportContext ec) {
    }

    /**
     * All three type hooks return false here, so only the listed strings reach the activity
     * containers.
     */
    protected boolean isExtendedType(String rawType) {
        return false;
    }

    protected boolean isEdgeType(String rawType) {
        return false;
    }

    protected boolean isGroupType(String rawType) {
        return false;
    }
}
