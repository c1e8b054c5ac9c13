package teamwork.ui;

import app.changes.ItemState;

/**
 * Diagram element updates from the server: the node's state.
 */
class ElementAccessor1 implements DiagramNodeNames {
    final ProjectViewPanel owner;

    ElementAccessor1(ProjectViewPanel owner) {
        this.owner = owner;
    }

    public String getDiagramId(Object item) {
        return ((ItemState) item).getDiagramId();
    }

    public String getElementId(Object item) {
        return ((ItemState) item).getElementId();
    }

    public void attach(CompareNode node, Object item) {
        node.setState((ItemState) item);
    }
}
