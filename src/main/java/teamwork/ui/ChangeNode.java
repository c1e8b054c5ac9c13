/*
 * A mutable node of the change tree that holds a descriptor, a source, a target and a current
 * item, plus its child nodes and an expanded flag. All of these are filled after construction
 * through setters. ChangeNodeTextAdapter sets the target or the current item. NicknameComparator
 * sorts nodes by the descriptor's nickname, so a node needs a descriptor before it is sorted.
 */
package teamwork.ui;

import app.diff.DescribableItem;
import app.change.RefTarget;
import app.model.ModelElement3;

class ChangeNode {
    private ModelElement3 descriptor;
    private DescribableItem source;
    private RefTarget target;
    private DescribableItem current;
    private ChangeNode[] children;
    private boolean expanded;
    final ProjectViewPanel controller;

    ChangeNode(ProjectViewPanel controller) {
        this.controller = controller;
        // Nodes start collapsed.
        expanded = false;
    }

    public void setCurrent(DescribableItem example) {
        this.current = example;
    }

    public DescribableItem getCurrent() {
        return current;
    }

    public RefTarget getTarget() {
        return target;
    }

    public void setTarget(RefTarget target) {
        this.target = target;
    }

    public ModelElement3 getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(ModelElement3 descriptor) {
        this.descriptor = descriptor;
    }

    public DescribableItem getSource() {
        return source;
    }

    public void setSource(DescribableItem source) {
        this.source = source;
    }

    /**
     * This is null until setChildren is called, not an empty array.
     */
    public ChangeNode[] getChildren() {
        return children;
    }

    public void setChildren(ChangeNode[] children) {
        this.children = children;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
