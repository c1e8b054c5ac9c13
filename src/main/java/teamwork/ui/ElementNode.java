package teamwork.ui;

import app.change.RefEntry;
import app.change.SimpleItem;
import app.diagram.Diagram2;

/**
 * A plain holder that pairs an attribute item, a reference entry and a diagram for one tree row.
 * All three are set through setters after construction and are null until then.
 */
class ElementNode {
    private SimpleItem attribute;
    private RefEntry hierarchy;
    private Diagram2 diagram;
    final ProjectViewPanel controller;

    ElementNode(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public SimpleItem getAttribute() {
        return attribute;
    }

    public void setAttribute(SimpleItem attribute) {
        this.attribute = attribute;
    }

    public RefEntry getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(RefEntry hierarchy) {
        this.hierarchy = hierarchy;
    }

    public Diagram2 getDiagram() {
        return diagram;
    }

    public void setDiagram(Diagram2 diagram) {
        this.diagram = diagram;
    }
}
