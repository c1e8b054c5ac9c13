package teamwork.ui;

import app.model.RuleB;

/**
 * Local diagram element changes: the node's element.
 */
class ElementAccessor2 implements DiagramNodeNames {
    final ProjectViewPanel owner;

    ElementAccessor2(ProjectViewPanel owner) {
        this.owner = owner;
    }

    public String getDiagramId(Object item) {
        return ((RuleB) item).getDocumentId();
    }

    public String getElementId(Object item) {
        return ((RuleB) item).getId();
    }

    public void attach(CompareNode node, Object item) {
        node.setElement((RuleB) item);
    }
}
