/*
 * A mutable node of the compare tree that holds a diagram element, a rule, a reference group and a
 * detail item, plus its child nodes. Everything is set after construction through setters.
 */
package teamwork.ui;

import app.diff.DescribableItem;
import app.change.RefGroup;
import app.model.RuleB;
import app.diagram.DiagramElement;

class CompareNode {
    private DiagramElement diagram;
    private RuleB element;
    private RefGroup state;
    private DescribableItem detail;
    /**
     * This is null until setChildren is called. CompareNodeChildren reads and writes it, while
     * CachedChildAccessor keeps diagram children in its own table instead.
     */
    private CompareNode[] children;
    final ProjectViewPanel controller;

    CompareNode(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public RefGroup getState() {
        return state;
    }

    public void setState(RefGroup state) {
        this.state = state;
    }

    public DescribableItem getDetail() {
        return detail;
    }

    public void setDetail(DescribableItem detail) {
        this.detail = detail;
    }

    public RuleB getElement() {
        return element;
    }

    public void setElement(RuleB element) {
        this.element = element;
    }

    public DiagramElement getDiagram() {
        return diagram;
    }

    public void setDiagram(DiagramElement diagram) {
        this.diagram = diagram;
    }

    public CompareNode[] getChildren() {
        return children;
    }

    public void setChildren(CompareNode[] children) {
        this.children = children;
    }
}
