package teamwork.ui;

import app.change.RefGroup;

/**
 * Diagram element updates from the server: the node's state.
 */
class ElementAccessor1 implements DiagramNodeNames {
    final ProjectViewPanel owner;

    ElementAccessor1(ProjectViewPanel owner) {
        this.owner = owner;
    }

    public String getDiagramId(Object item) {
        return ((RefGroup) item).getDiagramId();
    }

    public String getElementId(Object item) {
        return ((RefGroup) item).getElementId();
    }

    public void attach(CompareNode node, Object item) {
        node.setState((RefGroup) item);
    }
}
