package teamwork.ui;

import app.change.ModelElementRef;
import app.change.ModelLocation;

/**
 * A mutable tree node that carries a name, a model element reference, a location kind and child
 * nodes. KeyNodeAdapter fills in the element and TypeNodeAdapter fills in the kind.
 * NodeNameComparator sorts these nodes by name, so setName should be called before sorting.
 */
class NamedNode {
    private String name;
    private ModelElementRef element;
    private ModelLocation kind;
    private NamedNode[] children;
    final ProjectViewPanel controller;

    NamedNode(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ModelLocation getKind() {
        return kind;
    }

    public void setKind(ModelLocation kind) {
        this.kind = kind;
    }

    public ModelElementRef getElement() {
        return element;
    }

    public void setElement(ModelElementRef element) {
        this.element = element;
    }

    public NamedNode[] getChildren() {
        return children;
    }

    public void setChildren(NamedNode[] children) {
        this.children = children;
    }
}
