/*
 * Wraps a SortState, paired with the ProjectDocument it was built with, as a fixed "(Comment
 * Table)" tree node. Its actions go to the anchor operations of the ModelContext obtained from the
 * owner dialog. The visitor receives both the schema and the sort state, but getUserObject exposes
 * only the sort state. The node always reports children and is never a leaf, so it stays
 * expandable whatever the sort state holds.
 */
package app.conflict;

import javax.swing.JLabel;
import app.model.merge.ProjectDocument;
import app.model.merge.SortState;
import app.model7.ModelContext;

class CommentTableNode extends ExplorerNode {
    private final ProjectDocument schema;
    private final SortState comment;
    private final ModelContext actions;

    public CommentTableNode(ProjectDocument schema, SortState comment, CommitDialog owner) {
        this.schema = schema;
        this.comment = comment;
        this.actions = owner.getRepository();
    }

    public SortState getComment() {
        return this.comment;
    }

    public ProjectDocument getSchema() {
        return this.schema;
    }

    @Override // java.lang.Object
    public String toString() {
        return "(Comment Table)";
    }

    @Override
    protected boolean isEnabled() {
        // Disabled only when the sort changed and the column is neither fixed nor using the saved
        // state. For example, a changed sort with a fixed column stays enabled.
        return !this.comment.isSortChanged() || this.comment.isColumnFixed() || this.comment.isUseSaved();
    }

    @Override
    protected void updateIcon(JLabel render, DecoratingTreeRenderer li) {
        // A false isEnabled already implies a changed sort, so the plain icon appears exactly when
        // the node is disabled; every enabled node shows the local-updated icon.
        if (this.comment.isSortChanged() && !isEnabled()) {
            render.setIcon(li.propertyPlainIcon);
        } else {
            render.setIcon(li.propertyLocalUpdatedIcon);
        }
    }

    @Override
    protected void applyTo(ElementVisitor lv) {
        lv.visit(getSchema(), getComment());
    }

    @Override
    protected void doAdd() {
        this.actions.addAnchor(this.comment);
    }

    @Override
    protected void doRemove() {
        this.actions.removeAnchor(this.comment);
    }

    @Override
    protected void doUpdate() {
        this.actions.purgeAnchor(this.comment);
    }

    @Override
    protected boolean canAdd() {
        return this.actions.canAddAnchor(this.comment);
    }

    @Override
    protected boolean canRemove() {
        return this.actions.canRemoveAnchor(this.comment);
    }

    @Override
    protected boolean canUpdate() {
        return this.actions.isAnchorLocked(this.comment);
    }

    @Override
    protected boolean hasChildren() {
        return true;
    }

    @Override
    protected boolean isLeafNode() {
        return false;
    }

    @Override
    protected boolean isCustomIcon() {
        return false;
    }

    @Override
    protected Object getUserObject() {
        return this.comment;
    }
}
