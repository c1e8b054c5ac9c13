package app2.choreography;

import java.util.ArrayList;
import java.util.List;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.shapes.LaneShape;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;
import v.diagram.BpMessageFlowConnector;

/**
 * The invoke and return message flows of a choreography: a message flow (the invoke) may name the
 * message flow that answers it (its return), which leads back between the same two participants.
 */
public final class ChoreographyUtilities {

    private ChoreographyUtilities() {
    }

    /** The message flow whose return the flow is; null when it returns none. */
    public static BpMessageFlowConnector getInvokeFlow(BpMessageFlowConnector flow) {
        for (BpMessageFlowConnector other : messageFlows(flow)) {
            if (other != flow && other.getReturnMessageFlow() == flow) {
                return other;
            }
        }
        return null;
    }

    /**
     * The return of the flow; with onDiagram, only while it is still on the flow's diagram. Null
     * when it has none.
     */
    public static BpMessageFlowConnector getReturnFlow(BpMessageFlowConnector flow, boolean onDiagram) {
        BpMessageFlowConnector returned = flow.getReturnMessageFlow();
        if (returned != null && onDiagram && !messageFlows(flow).contains(returned)) {
            return null;
        }
        return returned;
    }

    /**
     * The message flows of the flow's diagram that may be its return: those that lead back from the
     * participant the flow leads to to the one it leaves, and that neither return another flow nor
     * have a return of their own; with includeLinked, also those that do.
     */
    public static BpMessageFlowConnector[] getReturnFlows(BpMessageFlowConnector flow, boolean includeLinked) {
        Object from = side(flow.getFromNode());
        Object to = side(flow.getToNode());
        List<BpMessageFlowConnector> returns = new ArrayList<BpMessageFlowConnector>();
        for (BpMessageFlowConnector other : messageFlows(flow)) {
            if (other != flow && side(other.getFromNode()) == to && side(other.getToNode()) == from
                    && (includeLinked || other == flow.getReturnMessageFlow()
                            || (getInvokeFlow(other) == null && other.getReturnMessageFlow() == null))) {
                returns.add(other);
            }
        }
        return returns.toArray(new BpMessageFlowConnector[0]);
    }

    /** The name of the flow's model element, else "from -> to" by the names of its ends. */
    public static String getLabel(BpMessageFlowConnector flow) {
        String name = flow.getModelElement() == null ? null : flow.getModelElement().getName();
        if (name != null && name.trim().length() > 0) {
            return name;
        }
        return nameOf(flow.getFromNode()) + " -> " + nameOf(flow.getToNode());
    }

    /**
     * Lets returned be the return of invoke (null clears it). With keepOthers false, a flow that
     * returned returned before lets go of it, as a return answers one flow. With undoable, each
     * change is recorded in the undo history.
     */
    public static void linkInvokeReturn(BpMessageFlowConnector invoke, BpMessageFlowConnector returned,
            boolean keepOthers, boolean undoable) {
        if (!keepOthers && returned != null) {
            BpMessageFlowConnector former = getInvokeFlow(returned);
            if (former != null && former != invoke) {
                setReturn(former, null, undoable);
            }
        }
        setReturn(invoke, returned, undoable);
    }

    private static void setReturn(BpMessageFlowConnector flow, BpMessageFlowConnector returned, boolean undoable) {
        if (undoable) {
            UndoManager2.getCurrent().remember(
                    new DiagramElementChange((DiagramElement) flow, "returnMessageFlow", BpMessageFlowConnector.class));
        }
        flow.setReturnMessageFlow(returned);
    }

    /** The message flows on the diagram of the flow. */
    private static List<BpMessageFlowConnector> messageFlows(BpMessageFlowConnector flow) {
        List<BpMessageFlowConnector> flows = new ArrayList<BpMessageFlowConnector>();
        Diagram2 diagram = flow.getDiagram();
        if (diagram != null) {
            for (Connector connector : diagram.getConnectors()) {
                if (connector instanceof BpMessageFlowConnector) {
                    flows.add((BpMessageFlowConnector) connector);
                }
            }
        }
        return flows;
    }

    /** The participant of the node: the nearest pool or lane that holds it, else the node itself. */
    private static Object side(DiagramNode node) {
        for (DiagramElement element = node; element != null;
                element = element instanceof DiagramNode ? ((DiagramNode) element).getParentElement() : null) {
            if (element instanceof LaneShape) {
                return element;
            }
        }
        return node;
    }

    private static String nameOf(DiagramNode node) {
        if (node == null) {
            return "";
        }
        return node.getModelElement() != null && node.getModelElement().getName() != null
                ? node.getModelElement().getName() : String.valueOf(node.getName());
    }
}
