package app.diagram;

import java.awt.Point;

import app.model.ModelElement3;
import app.shapes.LaneShape;
import app.ui.menu.ElementPlacement;
import app.undo.ChangeEvent2;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;
import app2.choreography.ChoreographyUtilities;
import v.diagram.BpMessageFlowConnector;

/**
 * A message flow of a business process diagram of the in-memory diagram model (connector type
 * "BPMessageFlow"): the flow that returns it, the pool it links as partner and how its id and
 * message are shown are its properties. Its menu's Change to Sequence Flow ("0Chg2SqFw") puts a
 * sequence flow between its ends in its place; Create Choreography Task ("0CrCgAt", with the
 * ElementPlacement) adds a choreography task, sub-process or call choreography activity, named as
 * the flow, where the menu was opened. Each is one undo step.
 */
public class MemoryMessageFlowConnector extends MemoryConnector implements BpMessageFlowConnector {

    /** The connector type of a message flow. */
    public static final String TYPE = "BPMessageFlow";

    /** The type of the flow that takes a message flow's place. */
    private static final String SEQUENCE_FLOW = "BPSequenceFlow";

    public MemoryMessageFlowConnector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public BpMessageFlowConnector getReturnMessageFlow() {
        return (BpMessageFlowConnector) props.get("returnMessageFlow");
    }

    public void setReturnMessageFlow(BpMessageFlowConnector returnMessageFlow) {
        put("returnMessageFlow", returnMessageFlow);
    }

    public LaneShape getPartnerLinkPool() {
        return (LaneShape) props.get("partnerLinkPool");
    }

    public void setPartnerLinkPool(LaneShape partnerLinkPool) {
        put("partnerLinkPool", partnerLinkPool);
    }

    public int getShowIdOption() {
        return intValue("showIdOption");
    }

    public void setShowIdOption(int option) {
        put("showIdOption", option);
    }

    /** 0 do not show, 1 associated with the flow, 2 overlapping it, 3 as the diagram says. */
    public int getShowMessageOption() {
        return props.containsKey("showMessageOption") ? intValue("showMessageOption") : 3;
    }

    public void setShowMessageOption(int option) {
        put("showMessageOption", option);
    }

    public void setMessageVisibility(int visibility) {
        put("messageVisibility", visibility);
    }

    public int getZIndex() {
        return intValue("zOrder");
    }

    @Override
    public void execute(String name) {
        if ("0Chg2SqFw".equals(name)) {
            changeToSequenceFlow();
        } else {
            super.execute(name);
        }
    }

    @Override
    public void execute(String name, Object[] arguments) {
        if ("0CrCgAt".equals(name) && arguments != null && arguments.length > 0 && arguments[0] instanceof ElementPlacement) {
            createChoreography((ElementPlacement) arguments[0]);
        } else {
            super.execute(name, arguments);
        }
    }

    /** A sequence flow between the flow's ends, with its own model element, takes the flow's place. */
    private void changeToSequenceFlow() {
        MemoryDiagram diagram = (MemoryDiagram) getDiagram();
        MemoryConnector flow = (MemoryConnector) diagram.createConnector(SEQUENCE_FLOW, false);
        flow.setFrom(getFrom());
        flow.setTo(getTo());
        ModelElement3 element = getModelElement();
        if (element != null) {
            ModelElement3 flowElement = element.getModelRepository().createElement(SEQUENCE_FLOW);
            flowElement.setModelPropertyAsMetaModelElement("from", getFrom().getModelElement());
            flowElement.setModelPropertyAsMetaModelElement("to", getTo().getModelElement());
            UndoManager2.getCurrent().remember(new ChangeEvent2(flowElement, true));
            flow.setModelElement(flowElement);
        }
        added(flow);
        UndoManager2.getCurrent().remember(new DiagramElementChange(this, "removed", boolean.class));
        setRemoved(true);
    }

    /** A shape of the placement's type at its location, with a model element named as the flow. */
    private void createChoreography(ElementPlacement placement) {
        MemoryDiagram diagram = (MemoryDiagram) getDiagram();
        String type = placement.getName();
        DiagramNode node = diagram.createShape(type);
        ModelElement3 element = getModelElement();
        if (element != null) {
            ModelElement3 created = element.getModelRepository().createElement(type);
            created.setName(ChoreographyUtilities.getLabel(this));
            UndoManager2.getCurrent().remember(new ChangeEvent2(created, true));
            node.setModelElement(created);
        }
        Point location = placement.getLocation() != null ? placement.getLocation() : new Point(getFrom().getX(), getFrom().getY());
        node.setBounds(location.x, location.y, node.getWidth(), node.getHeight());
        added(node);
    }

    /** Records the element just added to the diagram: undo takes it out again, redo puts it back. */
    private static void added(DiagramElement element) {
        MemoryDiagramElement held = (MemoryDiagramElement) element;
        held.setRemoved(true);
        UndoManager2.getCurrent().remember(new DiagramElementChange(element, "removed", boolean.class));
        held.setRemoved(false);
    }
}
