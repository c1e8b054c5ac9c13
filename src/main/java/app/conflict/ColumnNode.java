/*
 * Wraps a ViewNode as a tree node whose add, remove and update requests go to the comment
 * operations of the ModelContext. That context is taken from the owner dialog's getRepository at
 * construction. The can* checks ask the same context about the same column, so each action can be
 * tested before its do* counterpart runs. Label, enablement and icon state are read from the
 * ViewNode on every call, so they follow its current state rather than a snapshot.
 */
package app.conflict;

import javax.swing.JLabel;
import app.model.merge.ViewNode;
import app.model7.ModelContext;

class ColumnNode extends ExplorerNode {
    private final ViewNode column;
    private final ModelContext actions;

    public ColumnNode(ViewNode column, CommitDialog owner) {
        this.column = column;
        this.actions = owner.getRepository();
    }

    public ViewNode getColumn() {
        return this.column;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.column.getDisplayName();
    }

    @Override
    protected boolean isEnabled() {
        // Leaf columns are disabled; any non-leaf column is enabled.
        return !this.column.isLeaf();
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        char c;
        char c2;
        ViewNode col = getColumn();
        boolean added = col.isShown();
        boolean deleted = col.isHidden();
        boolean visible = col.isLeaf();
        // A shown column passes its change kind first and its secondary kind second. Otherwise the
        // change kind moves to the second slot and the first becomes 'N', so a hidden column with
        // change kind x passes ('N', x).
        if (col.isShown()) {
            c = col.getChangeKind();
            c2 = col.getSecondaryChangeKind();
        } else {
            c2 = col.getChangeKind();
            c = 'N';
        }
        // The null type name and depth 1 are fixed for every column; the three booleans come from
        // isShown, isHidden and isLeaf in that order.
        render.setIcon(li.labelDecorator.createIcon(null, 1, c, c2, added, deleted, visible));
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(getColumn());
    }

    @Override
    protected void doAdd() {
        this.actions.addComment(getColumn());
    }

    @Override
    protected void doRemove() {
        this.actions.removeComment(getColumn());
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeComment(getColumn());
    }

    @Override
    protected boolean canAdd() {
        return this.actions.canAddComment(getColumn());
    }

    @Override
    protected boolean canRemove() {
        return this.actions.canRemoveComment(getColumn());
    }

    @Override
    protected boolean canUpdate() {
        return this.actions.isCommentLocked(getColumn());
    }

    @Override
    protected boolean hasChildren() {
        return this.column.isVisible();
    }

    @Override
    protected boolean isLeafNode() {
        return this.column.isHidden();
    }

    @Override
    protected boolean isCustomIcon() {
        return true;
    }

    @Override
    protected Object getUserObject() {
        return getColumn();
    }
}
