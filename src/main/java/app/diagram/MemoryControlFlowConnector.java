package app.diagram;

import app.model.ModelElement3;
import app.undo.ChangeEvent2;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;

/**
 * A control flow of an activity diagram of the in-memory diagram model (connector type
 * "ControlFlow"). Its menu's Split with Decision Node ("0SptWhDcNd") and Split with Fork Node
 * ("1SptWhFkNd") take the two control flows selected, which leave the same node, and let them
 * leave a new decision or fork node instead, which a new control flow from that node leads to.
 */
public class MemoryControlFlowConnector extends MemoryConnector {

    /** The connector type of a control flow. */
    public static final String TYPE = "ControlFlow";

    /** How far below the node the flows leave the new decision or fork node stands. */
    private static final int GAP = 40;

    public MemoryControlFlowConnector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    @Override
    public void execute(String name) {
        if ("0SptWhDcNd".equals(name)) {
            split("DecisionNode");
        } else if ("1SptWhFkNd".equals(name)) {
            split("ForkNode");
        } else {
            super.execute(name);
        }
    }

    /**
     * Puts a node of the type between the node the two selected control flows leave and their
     * targets; nothing happens unless two control flows are selected and they leave the same node.
     */
    private void split(String nodeType) {
        DiagramElement[] selected = getDiagram().getSelectedElements();
        if (selected.length != 2 || !(selected[0] instanceof MemoryControlFlowConnector)
                || !(selected[1] instanceof MemoryControlFlowConnector)) {
            return;
        }
        MemoryControlFlowConnector first = (MemoryControlFlowConnector) selected[0];
        MemoryControlFlowConnector second = (MemoryControlFlowConnector) selected[1];
        DiagramNode source = first.getFrom();
        if (source == null || source != second.getFrom()) {
            return;
        }
        MemoryDiagram diagram = (MemoryDiagram) getDiagram();
        ModelElement3 sourceElement = source.getModelElement();
        ModelElement3 nodeElement = null;
        if (sourceElement != null) {
            nodeElement = sourceElement.getModelRepository().createElement(nodeType);
            UndoManager2.getCurrent().remember(new ChangeEvent2(nodeElement, true));
        }
        DiagramNode node = diagram.createShape(nodeType);
        node.setModelElement(nodeElement);
        int width = node.getWidth();
        int height = node.getHeight();
        node.setBounds(source.getX() + source.getWidth() / 2 - width / 2, source.getY() + source.getHeight() + GAP, width, height);
        added(node);

        MemoryConnector flow = (MemoryConnector) diagram.createConnector(TYPE, false);
        flow.setFrom(source);
        flow.setTo(node);
        if (sourceElement != null) {
            ModelElement3 flowElement = sourceElement.getModelRepository().createElement(TYPE);
            flowElement.setModelPropertyAsMetaModelElement("from", sourceElement);
            flowElement.setModelPropertyAsMetaModelElement("to", nodeElement);
            UndoManager2.getCurrent().remember(new ChangeEvent2(flowElement, true));
            flow.setModelElement(flowElement);
        }
        added(flow);

        for (MemoryControlFlowConnector split : new MemoryControlFlowConnector[] {first, second}) {
            UndoManager2.getCurrent().remember(new DiagramElementChange(split, "from", DiagramNode.class));
            split.setFrom(node);
            if (split.getModelElement() != null && nodeElement != null) {
                split.getModelElement().setModelPropertyAsMetaModelElement("from", nodeElement);
            }
        }
    }

    /** Records the element just added to the diagram: undo takes it out again, redo puts it back. */
    private static void added(DiagramElement element) {
        MemoryDiagramElement held = (MemoryDiagramElement) element;
        held.setRemoved(true);
        UndoManager2.getCurrent().remember(new DiagramElementChange(element, "removed", boolean.class));
        held.setRemoved(false);
    }
}
